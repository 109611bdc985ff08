// Stand-in for the androidx SavedStateRegistry (an AAR): keeps the actions handed to it.
package androidx.savedstate;

import java.util.ArrayList;

public final class SavedStateRegistry {

    private final ArrayList<SavedStateAction> actions = new ArrayList<>();

    public void addAction(SavedStateAction action) {
        actions.add(action);
    }
}
