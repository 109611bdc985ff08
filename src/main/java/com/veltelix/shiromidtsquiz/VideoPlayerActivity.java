/*
 * Plays one YouTube video whose id, title and description arrive as intent extras, and closes at
 * once with a toast when the id is missing or blank. It builds YouTube IFrame player parameters,
 * wraps them in PlayerOptions, registers a fullscreen listener, and then initialises the player
 * view manually with a PlayerReadyListener that carries the video id. Automatic initialization
 * must be off on the view before that call. onDestroy releases the player before the activity is
 * torn down.
 */
package com.veltelix.shiromidtsquiz;

import options.PlayerOptions;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import listeners.BackClickListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import params.PlayerParametersBuilder;

import base.ActivityTarget;

import app.handlers.FullscreenToggler;
import app.handlers.PlayerReadyListener;

public class VideoPlayerActivity extends ActivityTarget {

    public ImageView backButton;
    public YouTubePlayerView playerView;
    public TextView titleText;
    public TextView descriptionText;
    public FrameLayout fullscreenContainer;
    public View fullscreenView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        backButton = findViewById(R.id.btnBack);
        playerView = findViewById(R.id.youtubePlayerView);
        titleText = findViewById(R.id.txtVideoTitle);
        descriptionText = findViewById(R.id.txtVideoDescription);

        FrameLayout rootContainer = findViewById(R.id.rootContainer);
        fullscreenContainer = findViewById(R.id.fullscreenContainer);

        // getStringExtra returns null for any extra the intent did not include, which the checks
        // below handle.
        String videoId = getIntent().getStringExtra("video_id");
        String videoTitle = getIntent().getStringExtra("video_title");
        String videoDescription = getIntent().getStringExtra("video_description");

        // trim makes an id of only spaces count as missing. finish plus return stops all further
        // setup, so the player is never initialised in that case.
        if (videoId == null || videoId.trim().isEmpty()) {
            Toast.makeText(this, "Video is not available", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // An absent or empty title leaves the layout's own text in place, and the description
        // below is handled the same way.
        if (videoTitle != null && !videoTitle.isEmpty()) {
            titleText.setText(videoTitle);
        }

        if (videoDescription != null && !videoDescription.isEmpty()) {
            descriptionText.setText(videoDescription);
        }

        PlayerParametersBuilder paramsBuilder = new PlayerParametersBuilder(getApplicationContext(), 14);
        paramsBuilder.put("controls", 1); // show player controls
        paramsBuilder.put("fs", 1); // allow fullscreen
        paramsBuilder.put("rel", 0); // avoid unrelated YouTube videos at the end
        paramsBuilder.put("iv_load_policy", 1); // show video annotations
        paramsBuilder.put("cc_load_policy", 1); // show subtitles/captions when available

        PlayerOptions playerOptions = new PlayerOptions(12, paramsBuilder.parameters);

        PlayerHelper.attach(playerView);

        // register the fullscreen listener
        playerView.fullscreenListeners.add(new FullscreenToggler(this, 0));

        // The video id reaches the player only through this listener.
        PlayerReadyListener readyListener = new PlayerReadyListener(this, videoId);
        // manual initialization is only allowed when automatic initialization is disabled
        if (playerView.enableAutomaticInitialization) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
        }
        playerView.legacyTubePlayerView.initialize(readyListener, true, playerOptions, null);

        backButton.setOnClickListener(new BackClickListener(14, this));
    }

    @Override
    public final void onDestroy() {
        if (playerView != null) {
            // playerView is assigned before the early finish path, so release also runs when no
            // video was loaded. The null check covers a failed view lookup.
            playerView.release();
        }
        super.onDestroy();
    }
}
