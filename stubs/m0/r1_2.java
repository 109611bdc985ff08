// Stand-in for the androidx core window-insets implementation (an AAR): reads insets by type mask from the platform.
package m0;

import android.view.WindowInsets;

public final class r1_2 {

    private final WindowInsets insets;

    public r1_2(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the given types as they are now. */
    public e0.c_2 h(int typeMask) {
        return new e0.c_2(insets.getInsets(typeMask));
    }

    /** The insets of the given types whether the bars show or not. */
    public e0.c_2 i(int typeMask) {
        return new e0.c_2(insets.getInsetsIgnoringVisibility(typeMask));
    }
}
