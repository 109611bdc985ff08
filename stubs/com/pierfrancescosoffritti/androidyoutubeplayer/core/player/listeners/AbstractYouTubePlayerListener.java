// Stand-in for the YouTube player listener (an AAR): told when the player is ready.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener {

    /**
     * Abstract here; the library gives an empty default.
     */
    public abstract void onReady(YouTubePlayer player);
}
