// Stand-in for the androidx core window-insets animation compat (an AAR): wraps the platform animation (API 30+).
package compat;

import android.view.WindowInsetsAnimation;

public final class AnimationState {

    public final Progress animation;

    public AnimationState(WindowInsetsAnimation platform) {
        this.animation = new Progress(platform);
    }

    /** The animation whose progress runs from 0 to 1. */
    public static final class Progress {

        public final WindowInsetsAnimation platform;

        Progress(WindowInsetsAnimation platform) {
            this.platform = platform;
        }

        public void setProgress(float progress) {
            platform.setFraction(progress);
        }
    }
}
