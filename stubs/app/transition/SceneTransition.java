// Stand-in for the androidx transition (an AAR): its running animators and its listeners.
package app.transition;

import android.animation.Animator;

import java.util.ArrayList;

public class SceneTransition {

    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
    private final ArrayList<SceneTransitionListener> listeners = new ArrayList<>();

    /** Ends the transition: every listener is told. */
    public void end() {
        for (SceneTransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    public void removeListener(SceneTransitionListener listener) {
        listeners.remove(listener);
    }
}
