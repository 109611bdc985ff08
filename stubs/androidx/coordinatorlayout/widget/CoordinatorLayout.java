// Stand-in for the androidx CoordinatorLayout (an AAR): a frame whose children its behaviors lay out through
// `onLayoutChild`; the behavior of a child is a CoordinatorLayout.Behavior.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    /** Lays the child out at this layout's padding, at its measured size. */
    public void onLayoutChild(View child, int layoutDirection) {
        // Ignores gravity, margins, anchors and keylines, which the real CoordinatorLayout applies
        // when placing a child.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    public abstract static class Behavior {

        /** Lays the child out itself and answers true, or answers false to leave it to the parent. */
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            return false;
        }
    }
}
