// Stand-in for the androidx saved-state registry (an AAR): keeps the actions handed to it.
package x1;

import java.util.ArrayList;

public final class c_2 {

    private final ArrayList<a_2> actions = new ArrayList<>();

    public void a(a_2 action) {
        actions.add(action);
    }
}
