/*
 * Switches a video between its normal layout and a fullscreen container, and back again. In the
 * activity mode, enterFullscreen moves the supplied view into the activity's fullscreen container
 * and hides both the normal layout and the system bars; exitFullscreen undoes each of these steps.
 * The activity's fullscreenView field is the state the two calls share, and exit still works when
 * no view was stored. In the other mode, both calls pass the work on to every registered listener,
 * and they throw when there are none.
 */
package app.handlers;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import com.veltelix.shiromidtsquiz.R;
import com.veltelix.shiromidtsquiz.VideoPlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import compat.InsetsControllerHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// mode 0 acts on a VideoPlayerActivity, any other mode forwards to the listeners of a YouTubePlayerView
public final class FullscreenToggler {

    /**
     * Each branch casts this object without checking, so its runtime type must match mode; a
     * mismatch throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    /**
     * Fixed at construction, so a given instance always takes the same branch in both methods.
     */
    public final int mode;

    public FullscreenToggler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void enterFullscreen(final View fullscreenView, Function0<Unit> exitFullScreen) {
        switch (this.mode) {
            case 0: {
                final VideoPlayerActivity activity = (VideoPlayerActivity) this.target;
                // Stored on the activity so that exitFullscreen can later find and remove this
                // same view.
                activity.fullscreenView = fullscreenView;
                activity.fullscreenContainer.setVisibility(View.VISIBLE);
                // MATCH_PARENT in both directions makes the video view fill the container.
                activity.fullscreenContainer.addView(fullscreenView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // GONE hides the normal layout and also frees its space, so it leaves no blank gap
                // beside the container.
                activity.findViewById(R.id.normalVideoLayout).setVisibility(View.GONE);
                final Window value = activity.getWindow();
                // Hide the system bars
                if (Build.VERSION.SDK_INT >= 30) {
                    // From API 30 the insets controller is used; the null check leaves the bars as
                    // they are when the window has no controller.
                    final WindowInsetsController insetsController = value.getInsetsController();
                    if (insetsController != null) {
                        insetsController.hide(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
                        InsetsControllerHelper.applyBarsBehavior(insetsController);
                    }
                } else {
                    // Below API 30, system-UI flags are set on the decor view instead.
                    value.getDecorView().setSystemUiVisibility(4102);
                }
                return;
            }
            default: {
                final YouTubePlayerView playerView = (YouTubePlayerView) this.target;
                final ArrayList listeners = playerView.fullscreenListeners;
                // An empty list throws before any listener runs, so a caller must register a
                // listener before entering fullscreen.
                if (listeners.isEmpty()) {
                    throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
                }
                // The size is read once before the loop, so a listener added during a callback is
                // not called in this pass.
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((FullscreenToggler) listener).enterFullscreen(fullscreenView, exitFullScreen);
                }
                return;
            }
        }
    }

    public final void exitFullscreen() {
        switch (this.mode) {
            case 0: {
                final VideoPlayerActivity activity = (VideoPlayerActivity) this.target;
                final View fullscreenView = activity.fullscreenView;
                // The view is removed and the field cleared together, so a second exit call skips
                // the removal instead of acting on a stale view.
                if (fullscreenView != null) {
                    activity.fullscreenContainer.removeView(fullscreenView);
                    activity.fullscreenView = null;
                }
                // The container is hidden and the bars restored even when no view was stored, so
                // exit always returns the screen to its normal layout.
                activity.fullscreenContainer.setVisibility(View.GONE);
                activity.findViewById(R.id.normalVideoLayout).setVisibility(View.VISIBLE);

                final Window window = activity.getWindow();

                // Restore the system bars
                if (Build.VERSION.SDK_INT >= 30) {
                    final WindowInsetsController insetsController2 = window.getInsetsController();
                    if (insetsController2 != null) {
                        insetsController2.show(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
                    }
                } else {
                    // Zero clears every system-UI flag set on entry, which brings the bars back.
                    window.getDecorView().setSystemUiVisibility(0);
                }
                return;
            }
            default: {
                final YouTubePlayerView playerView = (YouTubePlayerView) this.target;
                final ArrayList listeners = playerView.fullscreenListeners;
                // Same check as on entry: exiting with no listeners registered throws.
                if (listeners.isEmpty()) {
                    throw new IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.");
                }
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((FullscreenToggler) listener).exitFullscreen();
                }
                return;
            }
        }
    }
}
