// Stand-in for the appcompat action-bar overlay layout (an AAR): its running bar animation in `x`, `k` while it hides the bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {

    public ViewPropertyAnimator x;
    public boolean k;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
