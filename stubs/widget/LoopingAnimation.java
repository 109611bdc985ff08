// Stand-in for a material looping animation (an AAR): its animator, put back to the start before each round.
package widget;

import android.animation.ValueAnimator;

public class LoopingAnimation {

    public final ValueAnimator animator;

    public LoopingAnimation(ValueAnimator animator) {
        this.animator = animator;
    }

    public void reset() {
        animator.setCurrentFraction(0f);
    }
}
