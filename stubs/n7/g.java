// Stand-in for the YouTube player helpers (an AAR): load or cue as allowed.
package n7;

import h7.e_2;

public final class g {

    /** Loads the video when it may play now, else cues it. */
    public static void u(e_2 player, boolean canPlay, String videoId, float startSeconds) {
        if (canPlay) {
            player.load(videoId, startSeconds);
        } else {
            player.cue(videoId, startSeconds);
        }
    }
}
