// Stand-in for the androidx SavedStateHandleSupport (an AAR): one state map per owner.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class SavedStateHandleSupport {

    private static final WeakHashMap<ViewModelStoreOwner, HashMap<String, Object>> states = new WeakHashMap<>();

    /** The owner's state map, made on first use. */
    public static HashMap<String, Object> getSavedStateHandlesVM(ViewModelStoreOwner owner) {
        return states.computeIfAbsent(owner, key -> new HashMap<>());
    }
}
