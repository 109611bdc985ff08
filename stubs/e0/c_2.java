// Stand-in for the androidx core insets value (an AAR): left, top, right and bottom, compared by value.
package e0;

import android.graphics.Insets;

public final class c_2 {

    private final Insets insets;

    public c_2(Insets insets) {
        this.insets = insets;
    }

    /** The larger of the two on each side. */
    public static c_2 b(c_2 first, c_2 second) {
        return new c_2(Insets.max(first.insets, second.insets));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof c_2 && insets.equals(((c_2) obj).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
