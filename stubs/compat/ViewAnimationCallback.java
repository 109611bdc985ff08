// Stand-in for the androidx core view-animation listener (an AAR).
package compat;

public interface ViewAnimationCallback {

    void onStart();

    void onCancel();

    void onEnd();
}
