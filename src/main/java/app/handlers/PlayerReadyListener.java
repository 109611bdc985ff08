/*
 * Loads the given video once the YouTube player reports ready. It starts playback only if the
 * activity is resumed at that moment, and otherwise just cues the video.
 */
package app.handlers;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.veltelix.shiromidtsquiz.VideoPlayerActivity;

public final class PlayerReadyListener extends AbstractYouTubePlayerListener {
    public final String videoId;
    public final VideoPlayerActivity activity;

    public PlayerReadyListener(VideoPlayerActivity activity_arg, String videoId_arg) {
        this.activity = activity_arg;
        this.videoId = videoId_arg;
    }

    @Override
    public final void onReady(YouTubePlayer player) {
        // The state is checked when onReady fires, not when the listener is created, so a screen
        // paused in between gets the video cued from 0 seconds instead of playing.
        androidx.lifecycle.LifecycleRegistry lifecycle = activity.lifecycleRegistry;
        // Autoplay only while the screen is resumed
        YouTubePlayerUtils.loadOrCueVideo(player, lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED, this.videoId, 0.0f);
    }
}
