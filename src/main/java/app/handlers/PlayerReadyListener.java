package app.handlers;

import com.veltelix.shiromidtsquiz.VideoPlayerActivity;

public final class PlayerReadyListener extends i7.a_2 {
    public final String videoId;
    public final VideoPlayerActivity activity;

    public PlayerReadyListener(VideoPlayerActivity activity_arg, String videoId_arg) {
        this.activity = activity_arg;
        this.videoId = videoId_arg;
    }

    @Override
    public final void c(h7.e_2 player) {
        // The resumed check uses the lifecycle state at call time, so a player that becomes ready
        // after the screen paused gets false.
        androidx.lifecycle.LifecycleRegistry lifecycle = activity.lifecycleRegistry;
        String str = this.videoId;
        // Autoplay only while the screen is resumed
        n7.g.u(player, lifecycle.c == androidx.lifecycle.Lifecycle.State.RESUMED, str, 0.0f);
    }
}
