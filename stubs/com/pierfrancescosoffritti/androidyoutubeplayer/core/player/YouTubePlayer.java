// Stand-in for the YouTube player (an AAR): keeps the video it holds and whether it plays.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public final class YouTubePlayer {

    public String videoId;
    public float startSeconds;
    public boolean playing;

    /** Loads the video and plays it. */
    public void loadVideo(String videoId, float startSeconds) {
        // Only stores the request and a flag; the library's player sends it to its web player.
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        playing = true;
    }

    /** Loads the video without playing it. */
    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        playing = false;
    }
}
