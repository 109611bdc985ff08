/*
 * Shows a list of videos. It localises the title from the saved language, sets up a RecyclerView
 * whose adapter holds the same videoList object, and posts the language as a JSON body to the
 * video-list endpoint, with an ActivityCallbacks success handler and a VideoListErrorListener.
 * When the APP_LOGIN preferences mark the user as logged in with a non-empty user_id, it also
 * queues one activity-log request. The login provider decides which form of that request is built.
 */
package com.veltelix.shiromidtsquiz;

import app.core.ActivityCallbacks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transition.ActivityLogCallback;

import listeners.BackClickListener;

import base.ActivityTarget;

import app.handlers.HomeContentAdapter;
import app.handlers.ActivityLogRequest;
import app.handlers.VideoListErrorListener;

import java.util.ArrayList;

import org.json.JSONObject;

import network.RequestQueue;

import requests.JsonRequest;

public class VideoListActivity extends ActivityTarget {

    public RecyclerView recyclerView;
    public HomeContentAdapter videoAdapter;
    /**
     * This is a raw ArrayList, and the adapter's items field points at this same object, so
     * entries placed in it are what the adapter holds.
     */
    public ArrayList videoList;

    public ImageView backButton;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView = findViewById(R.id.recyclerVideos);
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.txtTitle);

        SharedPreferences sp = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        String language = sp.getString("language", "en");

        // SET TITLE LANGUAGE
        if (language.equals("si")) {
            titleText.setText("වීඩියෝ");
        } else if (language.equals("ta")) {
            titleText.setText("வீடியோக்கள்");
        } else {
            titleText.setText("Videos");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        videoList = new ArrayList();

        // context and items are assigned right after construction and before setAdapter, so the
        // adapter has both when the RecyclerView first queries it.
        videoAdapter = new HomeContentAdapter(4);
        videoAdapter.context = this;
        videoAdapter.items = videoList;
        recyclerView.setAdapter(videoAdapter);

        // Reads the same preference again, so this yields the same value as language above.
        String videoApiLanguage = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE).getString("language", "en");

        RequestQueue queue = RequestQueue.of(this);

        JSONObject videoJson = new JSONObject();
        // put declares the checked JSONException, hence the try. On failure the error is only
        // printed, and the request is still sent with whatever the object holds.
        try {
            videoJson.put("language", videoApiLanguage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonRequest videoRequest = new JsonRequest("https://learning-api.example/video-list", videoJson, new ActivityCallbacks(9, this), new VideoListErrorListener(1));

        queue.add(videoRequest);


        SharedPreferences loginPrefs = getSharedPreferences("APP_LOGIN", MODE_PRIVATE);
        boolean isLogged = loginPrefs.getBoolean("is_logged_in", false);
        // Both checks must pass, the logged-in flag and a non-empty user_id, or no log request is
        // queued.
        if (isLogged) {
            final String userId = loginPrefs.getString("user_id", "");
            if (!userId.isEmpty()) {
                // The provider defaults to "google" when unset. Only "qr", compared ignoring case,
                // takes the first constructor form, and every other value takes the second.
                String provider = loginPrefs.getString("login_provider", "google");
                if (provider.equalsIgnoreCase("qr")) {
                    RequestQueue.of(this).add(new ActivityLogRequest(new ActivityLogCallback(27), new ActivityLogCallback(28), userId, 8, false));
                } else {
                    RequestQueue.of(this).add(new ActivityLogRequest(7, userId, new VideoListErrorListener(0), new ActivityLogCallback(29)));
                }
            }
        }

        // BACK BUTTON
        backButton.setOnClickListener(new BackClickListener(13, this));
    }
}
