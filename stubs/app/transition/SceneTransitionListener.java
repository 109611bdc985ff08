// Stand-in for the androidx transition listener (an AAR).
package app.transition;

public interface SceneTransitionListener {

    void onTransitionStart(SceneTransition transition);

    void onTransitionPause();

    void onTransitionEnd(SceneTransition transition);

    void onTransitionResume();

    void onTransitionDetached(SceneTransition transition);
}
