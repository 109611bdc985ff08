// Stand-in for the androidx core WindowInsetsCompat (an AAR): its implementation in `mImpl` reads insets by type mask
// from the platform.
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {

    public final Impl mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.mImpl = new Impl(insets);
    }

    public static final class Impl {

        private final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the given types as they are now. */
        public Insets getInsets(int typeMask) {
            return new Insets(insets.getInsets(typeMask));
        }

        /** The insets of the given types whether the bars show or not. */
        public Insets getInsetsIgnoringVisibility(int typeMask) {
            return new Insets(insets.getInsetsIgnoringVisibility(typeMask));
        }
    }
}
