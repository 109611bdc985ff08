/*
 * Shows a view in the scene root's overlay while an animation runs and takes it out again once the
 * animation or its transition ends. It listens both to the animator and to the SceneTransition.
 * Animator start, pause, resume and end add or remove the view, and transition end does the final
 * removal. Adding the view also tags tagView with it; removing clears that tag, and overlayAdded
 * records which of the two happened last.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.veltelix.shiromidtsquiz.R;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter implements SceneTransitionListener{

    public OverlayAnimatorListener(SceneChanger sharedElementTransition, ViewGroup parentView, View view, View endValuesView) {

        this.host = sharedElementTransition;
        this.sceneRoot = parentView;
        this.overlayView = view;
        this.tagView = endValuesView;
    }

    @Override
    public final void onTransitionStart(SceneTransition transition) {

    }

    @Override
    public final void onTransitionPause() {

    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {

        // The check keeps a removal already done by an animation end from being repeated.
        if (overlayAdded) {

            removeOverlayView();
        }
    }

    @Override
    public final void onTransitionResume() {

    }

    @Override
    public final void onTransitionDetached(SceneTransition transition) {

        // Once the transition is detached this listener unregisters itself, so it gets no later
        // callbacks.
        transition.removeListener(this);
    }

    public final SceneChanger host;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View tagView;
    /**
     * Starts true, so a transition end removes the overlay even when no start callback has added
     * it.
     */
    public boolean overlayAdded = true;

    public final void removeOverlayView() {

        tagView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        overlayAdded = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        removeOverlayView();
    }

    @Override
    public final void onAnimationPause(Animator animator) {

        // Pausing removes the view but keeps the tag and overlayAdded, so a later resume or end
        // can still find and clean it up.
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animator) {

        // A view that already has a parent cannot be re-added to the overlay, so the host change
        // is cancelled instead.
        if (overlayView.getParent() == null) {

            sceneRoot.getOverlay().add(overlayView);

        } else {

            host.cancel();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean b) {

        // Only a start with the flag set adds the view again and restores the tag.
        if (b) {

            tagView.setTag(R.id.save_overlay_view, overlayView);
            sceneRoot.getOverlay().add(overlayView);
            overlayAdded = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean b) {

        // The mirror of the start rule: only an end with the flag cleared removes the view.
        if (!b) {

            removeOverlayView();
        }
    }
}
