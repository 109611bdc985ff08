/*
 * Lists a user's past attempts at one quiz. onCreate reads quiz_id and quiz_title from the intent
 * and user_id from APP_LOGIN. It stops early when the user id is blank or the quiz id is not
 * positive. Otherwise it sends both ids in a JSON body to the history endpoint, with
 * QuizHistoryResponseHandler handling the response and the error. addHistoryCard builds one card
 * per attempt from a JSON object, and showEmptyMessage replaces the list with a notice. dpToPx
 * converts density-independent sizes to pixels for all of these views.
 */
package com.veltelix.shiromidtsquiz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import listeners.BackClickListener;

import base.ActivityTarget;

import app.handlers.QuizHistoryResponseHandler;

import org.json.JSONObject;

import network.RequestQueue;

import requests.JsonRequest;

public class QuizHistoryActivity extends ActivityTarget {
    public static final int DEFAULT_CODE = 0;

    public ImageView backButton;

    public TextView titleView;

    public LinearLayout historyContainer;

    public int quizId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_history);

        backButton = findViewById(R.id.btnBack);

        titleView = findViewById(R.id.txtTitle);

        historyContainer = findViewById(R.id.historyContainer);

        quizId = getIntent().getIntExtra("quiz_id", DEFAULT_CODE);

        String quizTitle = getIntent().getStringExtra("quiz_title");

        titleView.setText(quizTitle);

        // Code 10 selects this screen's back behaviour in the shared BackClickListener.
        backButton.setOnClickListener(new BackClickListener(10, this));

        // user_id is written by QRLoginActivity.saveLogin.
        SharedPreferences preferences = getSharedPreferences("APP_LOGIN", MODE_PRIVATE);

        String userId = preferences.getString("user_id", "");

        // No user id means nothing is shown and no request is made; the container keeps whatever
        // the layout defines.
        if (userId == null || userId.trim().isEmpty()) {
            Log.e("QUIZ_RESULT", "User ID not found");

            return;
        }

        // The missing-extra default of 0 and any negative id end here with the empty message
        // instead of a request.
        if(quizId <= 0){
            Log.e("QUIZ_HISTORY","INVALID QUIZ ID");

            showEmptyMessage();

            return;
        }

        RequestQueue queue = RequestQueue.of(this);
        JSONObject jsonBody = new JSONObject();

        // JSONObject.put declares JSONException, so a failure here returns before any request is
        // queued.
        try {

            jsonBody.put("user_id", userId);

            jsonBody.put("quiz_id", quizId);

        } catch(Exception e){

            e.printStackTrace();

            return;
        }

        Log.d("QUIZ_HISTORY","REQUEST USER ID = " + userId);
        Log.d("QUIZ_HISTORY","REQUEST QUIZ ID = " + quizId);

        // Two QuizHistoryResponseHandler instances serve as the success and the error listener.
        JsonRequest request = new JsonRequest(
                "https://quiz-api.example/quiz-history",
                jsonBody,
                new QuizHistoryResponseHandler(this),
                new QuizHistoryResponseHandler(this));

        queue.add(request);
    }

    /**
     * Appends a card without clearing earlier ones, so the caller controls the order and the
     * attempt numbers. Missing JSON fields fall back to an empty date, zero counts, a score of 0
     * and "fail".
     */
    public final void addHistoryCard(int attemptNumber, JSONObject obj) {
        CardView cardView = new CardView(this);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 0, 0, dpToPx(12));
        cardView.setLayoutParams(cardParams);
        cardView.setRadius(dpToPx(16));
        cardView.setCardElevation(dpToPx(2));
        cardView.setCardBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));

        TextView attemptTxt = new TextView(this);
        attemptTxt.setText("Attempt " + attemptNumber);
        attemptTxt.setTextSize(15);
        attemptTxt.setTypeface(null, Typeface.BOLD);
        attemptTxt.setTextColor(Color.parseColor("#222222"));
        content.addView(attemptTxt);

        TextView dateTxt = new TextView(this);
        dateTxt.setText("Date: " + obj.optString("created_at", ""));
        dateTxt.setTextSize(12);
        dateTxt.setTextColor(Color.GRAY);
        LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        dateParams.setMargins(0, dpToPx(4), 0, 0);
        dateTxt.setLayoutParams(dateParams);
        content.addView(dateTxt);

        TextView scoreTxt = new TextView(this);
        // optDouble yields a double, so a score of 80 prints as "Score: 80.0%".
        scoreTxt.setText("Score: " + obj.optDouble("score_percentage", 0) + "%");
        scoreTxt.setTextSize(20);
        scoreTxt.setTypeface(null, Typeface.BOLD);
        scoreTxt.setTextColor(Color.parseColor("#2E7D32"));
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        scoreParams.setMargins(0, dpToPx(8), 0, 0);
        scoreTxt.setLayoutParams(scoreParams);
        content.addView(scoreTxt);

        TextView statsTxt = new TextView(this);
        int correct = obj.optInt("correct_answers", 0);
        int wrong = obj.optInt("wrong_answers", 0);
        int total = obj.optInt("total_questions", 0);
        statsTxt.setText("Correct: " + correct + " / " + total + "    Wrong: " + wrong);
        statsTxt.setTextSize(12);
        statsTxt.setTextColor(Color.parseColor("#666666"));
        content.addView(statsTxt);

        TextView resultTxt = new TextView(this);
        // Only "pass", in any letter case, counts as passed; a missing or different value shows
        // FAIL in red.
        String result = obj.optString("result", "fail");
        if (result.equalsIgnoreCase("pass")) {
            resultTxt.setText("PASS");
            resultTxt.setTextColor(Color.parseColor("#2E7D32"));
        } else {
            resultTxt.setText("FAIL");
            resultTxt.setTextColor(Color.parseColor("#D32F2F"));
        }
        resultTxt.setTextSize(13);
        resultTxt.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        resultParams.setMargins(0, dpToPx(6), 0, 0);
        resultTxt.setLayoutParams(resultParams);
        content.addView(resultTxt);

        cardView.addView(content);
        historyContainer.addView(cardView);
    }

    public final void showEmptyMessage() {
        // Clearing first means the notice never sits below earlier history cards.
        historyContainer.removeAllViews();

        TextView emptyTxt = new TextView(this);

        emptyTxt.setText("No quiz history available.");

        emptyTxt.setTextSize(15);

        emptyTxt.setTextColor(Color.GRAY);

        emptyTxt.setGravity(android.view.Gravity.CENTER);

        emptyTxt.setPadding(dpToPx(20), dpToPx(60), dpToPx(20), dpToPx(20));

        historyContainer.addView(emptyTxt);
    }

    /**
     * The cast truncates: at density 2.625, 12dp is 31.5 and becomes 31 px; at density 2.0, 16dp
     * becomes 32 px.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
}
