// Stand-in for the YouTube player parameter builder (an AAR): collects the player's parameters.
package params;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerParametersBuilder {

    public final JSONObject parameters = new JSONObject();

    /** The int argument is not used. */
    public PlayerParametersBuilder(Context context, int unused) {
    }

    public void put(String name, int value) {
        try {
            parameters.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
