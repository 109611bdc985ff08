// Stand-in for the YouTube player helpers (an AAR): load or cue as allowed.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public final class YouTubePlayerUtils {

    /** Loads the video when it may play now, else cues it. */
    public static void loadOrCueVideo(YouTubePlayer player, boolean canPlay, String videoId, float startSeconds) {
        // A flag here where the library takes a Lifecycle and plays only when resumed.
        if (canPlay) {
            player.loadVideo(videoId, startSeconds);
        } else {
            player.cueVideo(videoId, startSeconds);
        }
    }
}
