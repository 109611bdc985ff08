// Stand-in for the androidx coordinator layout's child behavior (an AAR).
package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class LayoutBehavior {

    /** Lays the child out itself and answers true, or answers false to leave it to the parent. */
    public boolean layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }
}
