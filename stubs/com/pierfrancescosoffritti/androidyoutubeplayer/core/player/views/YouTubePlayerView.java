// Stand-in for the YouTube player view (an AAR around a web player): initializing makes a player
// and reports it ready on the main looper; it shows no video, only a plain surface, which its
// fullscreen button hands to the fullscreen listeners and takes back.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.handlers.FullscreenToggler;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;

import options.PlayerOptions;

public class YouTubePlayerView extends FrameLayout {

    /** Fullscreen listeners. */
    public final ArrayList<Object> fullscreenListeners = new ArrayList<>();
    /** Starts the player (the library's legacy player view). */
    public final Starter legacyTubePlayerView = new Starter();
    /** Whether the view initializes itself. */
    public boolean enableAutomaticInitialization = true;
    /** The player once initialized; null after release. */
    public YouTubePlayer player;
    /** Where the video shows; it leaves this view while fullscreen. */
    public final View surface;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        super(context);
        surface = new View(context);
        addView(surface);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new View(context);
        addView(surface);
    }

    /** The user taps the fullscreen button: enters fullscreen, or leaves it when in it. */
    public void tapFullscreen() {
        FullscreenToggler listeners = new FullscreenToggler(this, 1);
        if (surface.getParent() == this) {
            removeView(surface);
            listeners.enterFullscreen(surface, null);
        } else {
            listeners.exitFullscreen();
            addView(surface);
        }
    }

    /** Releases the player. */
    public void release() {
        player = null;
        handler.removeCallbacksAndMessages(null);
    }

    public final class Starter {

        /** Makes a player and then calls the listener's ready method with it. */
        public void initialize(AbstractYouTubePlayerListener listener, boolean handleNetworkEvents, PlayerOptions options, String videoId) {
            YouTubePlayer made = new YouTubePlayer();
            player = made;
            // handleNetworkEvents, options and videoId are ignored and onReady is posted at once,
            // whereas the library's view first loads its web player.
            handler.post(() -> listener.onReady(made));
        }
    }
}
