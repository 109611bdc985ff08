/*
 * Shows a quiz's summary before it starts. onCreate reads quiz_id from the intent and closes the
 * screen if it is 0. Otherwise it requests the quiz details in the saved language. The response
 * goes to ApiResponseHandler, given this activity, the language and code 2, and errors go to
 * ActivityCallbacks with code 7. The back and start buttons share QuizDetailsClickListener, told
 * apart by codes 0 and 1. The public fields hold the views and the quiz values that those handlers
 * work with.
 */
package com.veltelix.shiromidtsquiz;

import app.core.ActivityCallbacks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import network.RequestQueue;

import base.ActivityTarget;

import app.handlers.ApiResponseHandler;
import app.handlers.QuizDetailsClickListener;

import requests.JsonRequest;

public class QuizDetailsActivity extends ActivityTarget {

    public static final int DEFAULT_CODE = 0;

    public ImageView backButton;
    public ImageView quizImageView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView questionCountView;
    public TextView timeLimitView;
    public TextView passPercentageView;

    public TextView questionLabelView;
    public TextView timeLabelView;
    public TextView passLabelView;

    public Button startButton;
    public CardView quizImageCard;
    public TextView headerTitleView;

    /**
     * 0 is the missing-extra default and marks an invalid quiz; negative ids pass the check.
     */
    public int quizId;

    public String quizTitle = "";
    public String quizDescription =
            "";
    public String quizImage =
            "";

    /**
     * These start at the same 10 and 50 that QuizActivity uses when its extras are absent.
     */
    public int timeLimit = 10;
    public int passPercentage = 50;
    public int questionCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_details);

        getWindow().setFlags(

                android.view.WindowManager.LayoutParams.FLAG_SECURE,

                android.view.WindowManager.LayoutParams.FLAG_SECURE
        );

        backButton = findViewById(R.id.btnBack);
        quizImageView = findViewById(R.id.imgQuiz);

        titleView = findViewById(R.id.txtQuizTitle);
        descriptionView = findViewById(R.id.txtQuizDescription);

        questionCountView = findViewById(R.id.txtQuestionCount);
        timeLimitView = findViewById(R.id.txtTimeLimit);
        passPercentageView = findViewById(R.id.txtPassPercentage);

        questionLabelView = findViewById(R.id.txtQuestionLabel);
        timeLabelView = findViewById(R.id.txtTimeLabel);
        passLabelView = findViewById(R.id.txtPassLabel);

        startButton = findViewById(R.id.btnStartQuiz);
        quizImageCard = findViewById(R.id.cardQuizImage);
        headerTitleView = findViewById(R.id.txtHeaderTitle);

        // GET QUIZ ID FROM INTENT

        quizId = getIntent().getIntExtra(

                "quiz_id",

                DEFAULT_CODE
        );

        // INVALID QUIZ ID → CLOSE

        if (quizId == DEFAULT_CODE) {

            Toast.makeText(
                    this,
                    "Invalid Quiz",
                    Toast.LENGTH_SHORT

            ).show();

            // finish() does not stop this method, so the return is what keeps the listeners and
            // the request from being set up for an invalid id.
            finish();

            return;
        }

        backButton.setOnClickListener(new QuizDetailsClickListener(this, DEFAULT_CODE));

        SharedPreferences pref =

                getSharedPreferences(
                        "APP_SETTINGS",
                        MODE_PRIVATE
                )

                ;

        String language =

                pref.getString(
                        "language",
                        "en"
                )

                ;

        // For example, quiz 4 with language "ta" requests quiz-details?id=4&language=ta.
        String url =

                "https://quiz-api.example/quiz-details?id="

                        + quizId

                        + "&language="

                        + language;

        JsonRequest request =

                new JsonRequest(

                        url,

                        null,

                        new ApiResponseHandler(
                                this,
                                language,
                                2
                        )

                        ,

                        new ActivityCallbacks(

                                7,

                                this
                        )

                );

        RequestQueue.of(this)

                .add(request)

        ;

        // The start button is live as soon as onCreate returns, which can be before the details
        // response arrives.
        startButton.setOnClickListener(new QuizDetailsClickListener(this, 1));
    }
}
