/*
 * CoordinatorLayout behavior that lets the parent lay the child out, records the child's laid-out
 * top and left in a ViewOffsetHelper, then moves the view by the gap between those and its current
 * position. Subclasses can override layoutChild to change the first layout step.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import views.ViewSupport;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetHelper offsetHelper;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        // The helper is made once, for the first child laid out, and reused afterwards, so each
        // behavior instance serves one view.
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }

        ViewOffsetHelper helper = this.offsetHelper;
        View helperView = (View)helper.view;
        helper.layoutTop = helperView.getTop();
        helper.layoutLeft = helperView.getLeft();
        ViewOffsetHelper current = this.offsetHelper;
        View offsetView = (View)current.view;
        int dy = 0 - (offsetView.getTop() - current.layoutTop);
        // the shared view map is read but not used
        WeakHashMap viewMap = ViewSupport.viewMap;
        offsetView.offsetTopAndBottom(dy);
        offsetView.offsetLeftAndRight(0 - (offsetView.getLeft() - current.layoutLeft));
        // Returning true tells CoordinatorLayout the child is laid out, so it skips its own layout
        // of that child.
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
