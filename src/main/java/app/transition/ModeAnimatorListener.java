/*
 * Serves several unrelated animation jobs from one listener class, with the int mode choosing both
 * the branch and the type the target object is cast to. Mode 0 ends a scene transition and
 * detaches itself. Mode 1 restarts a looping animation. Mode 2 reapplies tints from a multi-tint
 * drawable. Mode 3 clears an action-bar overlay's animator state, mode 4 forwards start, cancel
 * and end to a view callback, and mode 5 completes a focus ring on cancel. Unlisted mode and event
 * pairs fall to the adapter's empty defaults, and a target of the wrong type for its mode throws
 * ClassCastException.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.ArrayList;

import compat.ViewAnimationCallback;
import drawable.MultiTintDrawable;
import tint.TintEntry;
import tint.TintSource;
import widget.LoopingAnimation;

public final class ModeAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Together with target this is final, so one listener instance keeps a single job for every
     * event it receives.
     */
    public final int mode;
    public final Object target;

    @Override
    public void onAnimationStart(Animator animator) {

        switch (mode) {

            case 2:

                MultiTintDrawable tint = (MultiTintDrawable) target;
                // The loop runs over a copy of the entry list, so setTint calls made in the loop
                // do not disturb the iteration.
                ArrayList<TintEntry> entries = new ArrayList<>(tint.entries);

                for (int count = entries.size(), j = 0; j < count; j++) {

                    TintSource state = entries.get(j).source;
                    ColorStateList tintList = state.tintList;

                    if (tintList != null) {

                        // Each entry's tint list is resolved against its own state set and falls
                        // back to the list's default color; entries with no tint list are skipped.
                        tint.setTint(tintList.
                                getColorForState(state.stateSet, tintList.getDefaultColor()));
                    }
                }

                break;

            case 4:
                ((ViewAnimationCallback) target).onStart();
                break;

            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

        switch (mode) {

            case 3:

                // Cancel resets both fields the same way end does, so both exits leave the layout in
                // the same state.
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.mCurrentActionBarTopAnimator = null;
                overlayLayout.mAnimatingForFling = false;
                break;

            case 4:
                ((ViewAnimationCallback) target).onCancel();
                break;

            case 5:

                // Only cancellation sets progress to 1.0 and redraws. A normal end does nothing here.
                super.onAnimationCancel(animator);
                FocusRingDrawable drawable = (FocusRingDrawable) target;
                drawable.progress = 1.0f;
                drawable.invalidateSelf();
                break;

            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        switch (mode) {

            case 0:

                ((SceneTransition) target).end();
                // Removing itself after end() keeps a reused animator from ending the same
                // transition again.
                animator.removeListener(this);
                break;

            case 1:

                LoopingAnimation controller = (LoopingAnimation) target;
                // reset() runs before start() so each loop begins from the controller's reset
                // state.
                controller.reset();
                controller.animator.start();
                break;

                case 2:

                MultiTintDrawable tint = (MultiTintDrawable) target;
                ArrayList<TintEntry> entries = new ArrayList<>(tint.entries);

                for (int count = entries.size(), j = 0; j < count; j++) {

                    ColorStateList tintList = entries.get(j).source.tintList;

                    if (tintList != null) {

                        // At the end the whole state list is applied rather than one resolved
                        // color, so later state changes keep tinting the drawable.
                        tint.setTintList(tintList);
                    }
                }

                break;

            case 3:

                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.mCurrentActionBarTopAnimator = null;
                overlayLayout.mAnimatingForFling = false;
                break;

            case 4:
                ((ViewAnimationCallback) target).onEnd();
                break;

            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    public ModeAnimatorListener(int mode, Object target) {

        this.mode = mode;
        this.target = target;
    }

    /**
     * Fixes mode 4 with the callback as target; the view argument is not stored.
     */
    public ModeAnimatorListener(ViewAnimationCallback callback, View view) {

        this.mode = 4;
        this.target = callback;
    }
}
