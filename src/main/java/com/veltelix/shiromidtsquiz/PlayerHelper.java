/*
 * Holds one static step for the YouTube player view: clearing its automatic-initialization flag.
 * The screen must call it before it initializes the player itself.
 */
package com.veltelix.shiromidtsquiz;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Prepares a player view for manual initialization.
 */
public final class PlayerHelper {

    /**
     * Turns the view's automatic initialization off, so the screen may initialize it itself.
     */
    public static void attach(YouTubePlayerView playerView) {
        playerView.enableAutomaticInitialization = false;
    }
}
