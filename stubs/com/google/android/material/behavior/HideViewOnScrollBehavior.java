// Stand-in for the material hide-view-on-scroll behavior (an AAR): its running animation in `k`, its state in `j` (1 = scrolled out).
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

import coordinator.LayoutBehavior;

public class HideViewOnScrollBehavior extends LayoutBehavior {

    public ViewPropertyAnimator k;
    public int j;
}
