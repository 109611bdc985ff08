// Stand-in for the YouTube player options (an AAR): the parameters the player starts with.
package options;

import org.json.JSONObject;

public final class PlayerOptions {

    public final JSONObject parameters;

    /** The int argument is not used. */
    public PlayerOptions(int unused, JSONObject parameters) {
        this.parameters = parameters;
    }
}
