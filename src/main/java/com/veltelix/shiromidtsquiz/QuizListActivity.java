/*
 * Lists the available quizzes and, for a logged-in user, logs an activity entry. onCreate sets a
 * localized title and binds a RecyclerView to a HomeContentAdapter that shares quizItems. It
 * requests the quiz list in the saved language, with ActivityCallbacks code 8 handling the
 * response and ActivityLogCallback code 22 handling errors. When APP_LOGIN marks the user as
 * logged in with a non-empty user_id, it queues an ActivityLogRequest whose constructor and
 * callback codes depend on whether the login provider is "qr".
 */
package com.veltelix.shiromidtsquiz;

import app.core.ActivityCallbacks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transition.ActivityLogCallback;

import listeners.BackClickListener;

import network.RequestQueue;

import base.ActivityTarget;

import app.handlers.HomeContentAdapter;
import app.handlers.ActivityLogRequest;

import java.util.ArrayList;

import requests.JsonRequest;

public class QuizListActivity extends ActivityTarget {

    public ImageView backButton;

    public TextView titleView;

    public RecyclerView quizRecycler;

    public HomeContentAdapter quizAdapter;

    /**
     * The adapter's items field refers to this same list object, so entries added here are the
     * ones the adapter shows.
     */
    public ArrayList quizItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_list);
        getWindow().setFlags(

                android.view.WindowManager.LayoutParams.FLAG_SECURE,

                android.view.WindowManager.LayoutParams.FLAG_SECURE
        );

        quizRecycler = findViewById(R.id.recyclerQuizzes);
        backButton = findViewById(R.id.btnBack);
        titleView = findViewById(R.id.txtTitle);

        SharedPreferences pref = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);
        String language = pref.getString("language", "en");

        // Set localized title
        if (language.equals("si")) {
            titleView.setText("\u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1\u0dcf\u0dc0\u0dbd\u0dd2");
        } else if (language.equals("ta")) {
            // Any language other than "si" or "ta" gets the English title.
            titleView.setText("வினாடி வினா");
        } else {
            titleView.setText("Quiz");
        }

        quizRecycler.setLayoutManager(new LinearLayoutManager(this));
        quizItems = new ArrayList();
        HomeContentAdapter homeContentAdapter =
                new HomeContentAdapter(3);
        // The adapter is configured through its public fields after construction; context and
        // items must be set before it is attached and asked to bind rows.
        homeContentAdapter.context = this;
        homeContentAdapter.items = quizItems;
        quizAdapter = homeContentAdapter;
        quizRecycler.setAdapter(quizAdapter);

        String currentLanguage =
                getSharedPreferences("APP_SETTINGS", MODE_PRIVATE)
                        .getString("language", "en");

        String url =
                "https://quiz-api.example/quiz-list?language="
                        + currentLanguage;

        // Success is handled by ActivityCallbacks with code 8 and failure by ActivityLogCallback
        // with code 22.
        JsonRequest request = new JsonRequest(
                url,
                null,

                new ActivityCallbacks(

                        8,


                        this
                ),

                new ActivityLogCallback(

                        22
                )
        );
        RequestQueue.of(this).add(request);

        SharedPreferences preferences = getSharedPreferences("APP_LOGIN", MODE_PRIVATE);

        // Logging needs both the is_logged_in flag and a non-empty user_id; if either is missing,
        // no log request is sent.
        boolean isLoggedIn = preferences.getBoolean("is_logged_in", false);

        if (isLoggedIn) {

            String userId = preferences.getString("user_id", "");

            if (!userId.isEmpty()) {

                // A missing provider defaults to "google" and takes the second branch; only "qr"
                // in any letter case, as written by QRLoginActivity.saveLogin, takes the first.
                String loginProvider = preferences.getString("login_provider", "google");

                if (loginProvider.equalsIgnoreCase("qr")) {

                    // The QR path uses the constructor that takes the callbacks first (codes 20
                    // and 21), then the user id, 6 and false.
                    ActivityLogRequest request1 = new ActivityLogRequest(
                            new ActivityLogCallback(
                                    20
                            ),

                            new ActivityLogCallback(
                                    21
                            ),

                            userId,

                            6,

                            false
                    );

                    RequestQueue.of(this).add(request1);

                } else {

                    ActivityLogCallback firstCallback = new ActivityLogCallback(23);

                    ActivityLogCallback secondCallback = new ActivityLogCallback(24);

                    // This form takes 5 and the user id first; the callback with code 24 is passed
                    // ahead of the one with code 23.
                    ActivityLogRequest request2 = new ActivityLogRequest(
                            5,
                            userId,
                            secondCallback,
                            firstCallback
                    );

                    RequestQueue.of(this).add(request2);
                }
            }
        }

        // Code 11 selects this screen's back behaviour in the shared BackClickListener.
        backButton.setOnClickListener(new BackClickListener(11, this));
    }
}
