// Stand-in for the androidx core insets-controller compat (an AAR): bar behaviour on the platform controller (API 30+).
package compat;

import android.view.WindowInsetsController;

public final class InsetsControllerHelper {

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public static void applyBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
