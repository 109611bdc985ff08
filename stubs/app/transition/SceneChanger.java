// Stand-in for the androidx visibility transition (an AAR): a transition that can be cancelled.
package app.transition;

import android.animation.Animator;

import java.util.ArrayList;

public class SceneChanger extends SceneTransition {

    /** Cancels every running animator. */
    public void cancel() {
        for (Animator animator : new ArrayList<>(currentAnimators)) {
            animator.cancel();
        }
    }
}
