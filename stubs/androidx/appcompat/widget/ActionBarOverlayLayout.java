// Stand-in for the appcompat action-bar overlay layout (an AAR): its running bar animation in `mCurrentActionBarTopAnimator`,
// `mAnimatingForFling` while it hides the bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {

    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    public boolean mAnimatingForFling;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
