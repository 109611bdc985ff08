// Stand-in for the YouTube player (an AAR): keeps the video it holds and whether it plays.
package h7;

public final class e_2 {

    public String videoId;
    public float startSeconds;
    public boolean playing;

    /** Loads the video and plays it. */
    public void load(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        playing = true;
    }

    /** Loads the video without playing it. */
    public void cue(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        playing = false;
    }
}
