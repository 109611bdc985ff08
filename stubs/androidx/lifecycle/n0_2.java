// Stand-in for the androidx saved-state-handle support (an AAR): one state map per owner.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class n0_2 {

    private static final WeakHashMap<x0_2, HashMap<String, Object>> states = new WeakHashMap<>();

    /** The owner's state map, made on first use. */
    public static HashMap<String, Object> e(x0_2 owner) {
        return states.computeIfAbsent(owner, key -> new HashMap<>());
    }
}
