/*
 * Lists the lessons of one category. The title comes from the intent, or from a localized default
 * when none is given. The RecyclerView is wired to a HomeContentAdapter whose items field is the
 * same lessons list this activity holds. The screen then posts a JSON body with the language, plus
 * the category id when it is positive, to the lesson-list endpoint through RequestQueue.
 * ApiResponseHandler gets this activity, the preferences and code 1 for the response, and
 * ActivityLogCallback code 13 is the request's other callback. The adapter is attached before the
 * request is queued, so it exists when the asynchronous response arrives.
 */
package com.veltelix.shiromidtsquiz;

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

import app.handlers.ApiResponseHandler;
import app.handlers.HomeContentAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

import network.RequestQueue;

import requests.JsonRequest;

public class LessonListActivity extends ActivityTarget {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView lessonsRecycler;

    public ImageView btnBack;

    public TextView txtTitle;

    /**
     * Raw list that the adapter's items field points to, so both refer to one list object.
     */
    public ArrayList lessons;

    public HomeContentAdapter lessonAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lesson_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        lessonsRecycler = findViewById(R.id.recyclerLessons);

        btnBack = findViewById(R.id.btnBack);

        txtTitle = findViewById(R.id.txtTitle);

        SharedPreferences preferences =
                getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        String language =
                preferences.getString("language", "en");

        // Title
        String title =
                getIntent().getStringExtra("category_title");

        // A null or empty category title falls back to the localized word for "Lessons".
        if(title != null && !title.isEmpty()) {

            txtTitle.setText(title);

        }

        else {

            if(language.equals("si")) {

                txtTitle.setText("පාඩම්");

            }

            else if(language.equals("ta")) {

                txtTitle.setText("பாடங்கள்");

            }

            else {

                txtTitle.setText("Lessons");
            }
        }

        lessonsRecycler.setLayoutManager(
                new LinearLayoutManager(1)
        );

        // The list is created before the adapter is built, so adapter.items below receives this
        // exact instance.
        lessons = new ArrayList();

        HomeContentAdapter adapter =
                new HomeContentAdapter(2);

        adapter.context = this;

        adapter.items = lessons;

        // Kept in a field so code holding this activity can reach the adapter after onCreate
        // returns.
        lessonAdapter = adapter;

        lessonsRecycler.setAdapter(adapter);

        // Reads the same file and key again, so language ends up with the same value as above.
        preferences =
                getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        language =
                preferences.getString("language", "en");

        // A missing "category_id" extra gives 0, which the check below treats as no category.
        int categoryId =
                getIntent().getIntExtra(
                        "category_id",
                        DEFAULT_VALUE
                );

        RequestQueue requestQueue =
                RequestQueue.of(
                        this
                );

        JSONObject body =
                new JSONObject();

        try {

            body.put("language", language);

            // For example, category 3 in English sends {"language":"en","category_id":3}. An id of
            // 0 or below sends only {"language":"en"}.
            if(categoryId > 0) {

                body.put("category_id", categoryId);
            }

        } catch(Exception e) {

            // If building the body fails, the error is only logged, and the request below is still
            // queued with whatever fields were set.
            e.printStackTrace();
        }

        JsonRequest request =
                new JsonRequest(
                        "https://quiz-api.example/lesson-list",

                        body,

                        new ApiResponseHandler(
                                this,
                                preferences,
                                1
                        ),

                        new ActivityLogCallback(
                                13
                        )
                );

        // Queuing returns at once. The handlers run later, when the response or error arrives.
        requestQueue.add(
                request
        );

        // Back Button
        btnBack.setOnClickListener(
                new BackClickListener(7, this)
        );
    }
}
