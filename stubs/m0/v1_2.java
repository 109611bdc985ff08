// Stand-in for the androidx core window-insets wrapper (an AAR): holds the platform insets in `a`.
package m0;

import android.view.WindowInsets;

public final class v1_2 {

    public final r1_2 a;

    public v1_2(WindowInsets insets) {
        this.a = new r1_2(insets);
    }
}
