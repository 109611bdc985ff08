// Stand-in for the androidx core window-insets animation dispatch (an AAR): tells a view tree an animation ended (API 30+).
package compat;

import android.view.View;

public final class AnimationDispatcher {

    public static void dispatchEnd(View view, AnimationState state) {
        view.dispatchWindowInsetsAnimationEnd(state.animation.platform);
    }
}
