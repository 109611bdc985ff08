/*
 * Shows a vertical list of lesson categories, with the title chosen from the saved language
 * setting. The RecyclerView's HomeContentAdapter shares the same list object as the categories
 * field. A POST-style JSON request sends that same language to the category-list endpoint and
 * hands its result to an ActivityCallbacks bound to this activity. When the login preferences mark
 * a user as logged in with a non-empty user id, it also queues an ActivityLogRequest, built with a
 * different constructor depending on whether the login provider is "qr".
 */
package com.veltelix.shiromidtsquiz;

import app.core.ActivityCallbacks;

import android.app.Activity;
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

import java.util.ArrayList;

import org.json.JSONObject;

import network.RequestQueue;

import requests.JsonRequest;

public class CategoryListActivity extends ActivityTarget {

    public RecyclerView recyclerCategories;
    /**
     * The adapter's items field refers to this same instance, so changing this list changes what
     * the adapter holds.
     */
    public ArrayList categories;
    public HomeContentAdapter adapter;
    public ImageView backButton;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        // FLAG_SECURE stops screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        recyclerCategories = findViewById(R.id.recyclerCategories);
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.txtTitle);

        // A missing setting reads as "en", and any value other than "si" or "ta" gets the English
        // title.
        String language = getSharedPreferences("APP_SETTINGS", Activity.MODE_PRIVATE)
                .getString("language", "en");
        if (language.equals("si")) {
            titleText.setText("පාඩම් කාණ්ඩ");
        } else if (language.equals("ta")) {
            titleText.setText("பாட வகைகள்");
        } else {
            titleText.setText("Lesson Categories");
        }
        
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal,
        // non-reversed order.
        recyclerCategories.setLayoutManager(new LinearLayoutManager(this, 1, false));

        categories = new ArrayList<>();

        // Context and items are assigned as fields before setAdapter, so the adapter already has
        // both when the RecyclerView first asks it for rows.
        adapter = new HomeContentAdapter(1);
        adapter.context = this;
        adapter.items = categories;

        recyclerCategories.setAdapter(adapter);

        // The request is asynchronous, so the list starts out empty and is shown empty until the
        // response is handled.
        fetchCategoriesFromAPI();

        SharedPreferences loginPrefs =
                getSharedPreferences("APP_LOGIN", MODE_PRIVATE);
        
        boolean isLoggedIn = loginPrefs.getBoolean("is_logged_in", false);

        if (isLoggedIn) {

            String userId = loginPrefs.getString("user_id", "");

            if (!userId.isEmpty()) {

                // A missing provider reads as "google", so only an explicit "qr", in any letter
                // case, takes the first branch.
                String provider = loginPrefs.getString("login_provider", "google");

                // QR provider check
                if (provider.equalsIgnoreCase("qr")) {

                    RequestQueue queue = RequestQueue.of(this);

                    // This overload takes the two callbacks first, then the user id, 1 and false.
                    ActivityLogRequest request = new ActivityLogRequest(
                            new ActivityLogCallback(6),

                            new ActivityLogCallback(7),

                            userId,

                            1,

                            false
                    );

                    queue.add(request);

                } else {

                    RequestQueue queue = RequestQueue.of(this);

                    ActivityLogCallback firstCallback = new ActivityLogCallback(8);

                    ActivityLogCallback secondCallback = new ActivityLogCallback(9);

                    // This overload takes 0 and the user id first, then secondCallback before
                    // firstCallback. Keep that order if these arguments are rearranged.
                    ActivityLogRequest request = new ActivityLogRequest(
                            0,
                            userId,

                            secondCallback,

                            firstCallback
                    );

                    queue.add(request);

                }

            }

        }

        backButton.setOnClickListener(new BackClickListener(4, this));

    }

    // API CALL
    private void fetchCategoriesFromAPI() {

        // The language is read again here rather than passed in from onCreate, so this method
        // always uses the currently stored value.
        SharedPreferences prefs =
                getSharedPreferences("APP_SETTINGS", Activity.MODE_PRIVATE);

        String language = prefs.getString("language", "en");

        RequestQueue queue = RequestQueue.of(this);

        JSONObject jsonBody = new JSONObject();

        // A failure to build the body is only printed. The request is still sent with whatever the
        // body holds.
        try {
            jsonBody.put("language", language);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body carries only the language field. ActivityCallbacks receives this activity,
        // which lets it reach the adapter and the list.
        JsonRequest request = new JsonRequest(

                "https://api.quiz.example/category-list",

                jsonBody,

                new ActivityCallbacks(4, this),

                new ActivityLogCallback(10)
        );

        queue.add(request);
    }

}
