/*
 * Handles animator start and end for several owners, with the int mode choosing the branch and how
 * owner and target are cast. Mode 0 tracks a running animator in a SceneTransition and removes it
 * from an animator map when it ends. Modes 1 and 2 finish a hide-on-scroll animation for the two
 * behavior types. Every other mode, including the 3 set by the second constructor, completes an
 * AnimationState and dispatches its end to a view. Start events outside mode 0 use the adapter's
 * empty default.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import compat.AnimationDispatcher;
import compat.AnimationState;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object target;
    public final Object owner;

    @Override
    public void onAnimationStart(Animator animator) {

        switch (mode) {

            case 0:

                ((SceneTransition) owner).currentAnimators.add(animator);
                break;

            default:

                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        switch (mode) {

            case 0:

                ((collection.AnimatorMap) target).remove(animator);
                ((SceneTransition) owner).currentAnimators.remove(animator);
                break;

            case 1:

                View view = (View) target;
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) owner;
                // Clearing currentAnimator first lets the behavior start a new animation; the view
                // is hidden only if the state is still scrolled down and it is visible.
                behavior.currentAnimator = null;

                if (behavior.currentState == HideBottomViewOnScrollBehavior.STATE_SCROLLED_DOWN && view.getVisibility() == View.VISIBLE) {

                    view.setVisibility(View.INVISIBLE);
                }

                break;

            case 2:

                View hideView = (View) target;
                HideViewOnScrollBehavior hideBehavior = (HideViewOnScrollBehavior) owner;
                // Same rule as mode 1, using the scrolled-out state of the general behavior.
                hideBehavior.currentAnimator = null;

                if (hideBehavior.currentState == HideViewOnScrollBehavior.STATE_SCROLLED_OUT && hideView.getVisibility() == View.VISIBLE) {

                    hideView.setVisibility(View.INVISIBLE);
                }

                break;

            default:

                AnimationState state = (AnimationState) target;
                // Progress is forced to 1.0 before dispatching, so listeners of the end see a
                // finished animation.
                state.animation.setProgress(1.0f);
                AnimationDispatcher.dispatchEnd((View) owner, state);
                break;
        }
    }

    /**
     * Note the order: owner, then target, then mode.
     */
    public SwitchAnimatorListener(Object owner, Object target, int mode) {

        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Sets mode 3, which only the default branch of onAnimationEnd handles.
     */
    public SwitchAnimatorListener(View view, AnimationState state) {

        this.mode = 3;
        this.target = state;
        this.owner = view;
    }
}
