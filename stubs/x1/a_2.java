// Stand-in for an androidx saved-state action (an AAR): its owner and its kind.
package x1;

public final class a_2 {

    private final d_2 owner;
    private final int kind;

    public a_2(d_2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
