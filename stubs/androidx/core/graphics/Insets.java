// Stand-in for the androidx core Insets (an AAR): left, top, right and bottom, compared by value.
package androidx.core.graphics;

public final class Insets {

    /**
     * Only this wrapper; androidx Insets exposes public left, top, right and bottom fields.
     */
    private final android.graphics.Insets insets;

    public Insets(android.graphics.Insets insets) {
        this.insets = insets;
    }

    /** The larger of the two on each side. */
    public static Insets max(Insets first, Insets second) {
        return new Insets(android.graphics.Insets.max(first.insets, second.insets));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Insets && insets.equals(((Insets) obj).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
