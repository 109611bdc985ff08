// Stand-in for the material hide-bottom-view-on-scroll behavior (an AAR): its running animation in `currentAnimator`,
// its state in `currentState`.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * No slide methods here; the library animates the view.
 */
public class HideBottomViewOnScrollBehavior extends CoordinatorLayout.Behavior {

    public static final int STATE_SCROLLED_DOWN = 1;

    public ViewPropertyAnimator currentAnimator;
    public int currentState;
}
