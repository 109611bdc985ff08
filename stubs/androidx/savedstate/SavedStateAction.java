// Stand-in for an androidx saved-state action (an AAR): its owner and its kind.
package androidx.savedstate;

public final class SavedStateAction {

    private final SavedStateRegistryOwner owner;
    private final int kind;

    public SavedStateAction(SavedStateRegistryOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
