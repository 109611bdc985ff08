/*
 * Runs one timed multiple-choice quiz. onCreate reads the quiz id, title, time limit and pass
 * percentage from the intent. It queues a request for the questions in the language saved in
 * APP_SETTINGS, with QuizLoadCallback handling both the response and the error. showQuestion
 * renders the item at currentIndex and resets the four option views, attaching an
 * AnswerClickListener for each. The navigation and answer listeners share this activity's public
 * fields (questions, currentIndex, correctCount, wrongCount, answered). finishQuiz turns the
 * counts into a percentage and hands them to QuizResultActivity.
 */
package com.veltelix.shiromidtsquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import network.RequestQueue;

import base.ActivityTarget;

import app.handlers.ContentGroup;
import app.handlers.QuizNavigationClickListener;
import app.handlers.QuizLoadCallback;
import app.handlers.AnswerClickListener;
import app.handlers.QuizCountdownTimer;
import app.handlers.PendingItem;

import java.util.ArrayList;

import requests.JsonRequest;

public class QuizActivity extends ActivityTarget {

    public static final int DEFAULT_CODE = 0;

    public TextView titleView, timerView, questionNumberView, questionView;
    public TextView selectAnswerView;
    public CardView questionImageCard;
    public ImageView questionImageView;
    public TextView option1View, option2View, option3View, option4View;
    /**
     * The array order matches the option index i that showQuestion passes to AnswerClickListener
     * and uses to read the entries list.
     */
    public TextView[] optionViews;

    public Button nextButton;
    public ImageView backButton;


    /**
     * When the extras are missing, the limit defaults to 10 and the pass mark to 50, and quizId
     * defaults to 0.
     */
    public int quizId, timeLimit, passPercentage;
    public String quizTitle;

    /**
     * A raw list whose elements showQuestion casts to ContentGroup; any other element type fails
     * there with ClassCastException.
     */
    public final ArrayList questions = new ArrayList();

    /**
     * Zero-based; the on-screen number is currentIndex + 1.
     */
    public int currentIndex = DEFAULT_CODE;
    public int correctCount = DEFAULT_CODE;
    public int wrongCount   = DEFAULT_CODE;
    public boolean answered = false;

    /**
     * May still be null when the quiz ends or the screen closes, so both finishQuiz and onDestroy
     * check it before cancelling.
     */
    public QuizCountdownTimer countdownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE
        );

        SharedPreferences pref = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        String language = pref.getString("language", "en");

        backButton = findViewById(R.id.btnBack);
        titleView = findViewById(R.id.txtQuizTitle);
        timerView = findViewById(R.id.txtTimer);
        questionNumberView = findViewById(R.id.txtQuestionNumber);
        questionView = findViewById(R.id.txtQuestion);

        selectAnswerView = findViewById(R.id.txtSelectAnswer);

        option1View = findViewById(R.id.option1);
        option2View = findViewById(R.id.option2);
        option3View = findViewById(R.id.option3);
        option4View = findViewById(R.id.option4);
        nextButton = findViewById(R.id.btnNext);

        questionImageCard =
                findViewById(R.id.cardQuestionImage);

        questionImageView =
                findViewById(R.id.imgQuestion);
        optionViews = new TextView[]{
                option1View, option2View, option3View, option4View};

        quizId = getIntent().getIntExtra("quiz_id", DEFAULT_CODE);
        quizTitle = getIntent().getStringExtra("quiz_title");
        timeLimit = getIntent().getIntExtra("time_limit", 10);
        passPercentage = getIntent().getIntExtra("pass_percentage", 50);

        titleView.setText(quizTitle);

        backButton.setOnClickListener(new QuizNavigationClickListener(this, DEFAULT_CODE));

        // Next stays disabled until an answer enables it; showQuestion disables it again for every
        // new question.
        nextButton.setEnabled(false);
        String currentLanguage = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE).getString("language", "en");

        String url =

                "https://quiz-api.example/quiz-questions?id=" + quizId +

                        "&language=" +

                        currentLanguage;

        // Two separate QuizLoadCallback instances serve as the success and the error listener.
        JsonRequest request =

                new JsonRequest(

                        url,

                        null,

                        new QuizLoadCallback(this),

                        new QuizLoadCallback(this)

                );

        RequestQueue.of(this).add(request);

        nextButton.setOnClickListener(new QuizNavigationClickListener(this, 1));

        // Any language value other than "si" or "ta", including the default "en", falls through to
        // the English labels.
        if (language.equals("si")) {

            selectAnswerView.setText("පිළිතුරක් තෝරන්න");

            nextButton.setText("ඊළඟ");

        } else if (language.equals("ta")) {

            selectAnswerView.setText("ஒரு பதிலைத் தேர்ந்தெடுக்கவும்");

            nextButton.setText("அடுத்து");

        } else {

            selectAnswerView.setText("Select an answer");

            nextButton.setText("Next");
        }
    }

    /**
     * Requires currentIndex to be a valid index into questions, and each question to carry at
     * least four entries. Otherwise get() throws IndexOutOfBoundsException. The ContentGroup field
     * id is shown as the question text and title as the image source.
     */
    public final void showQuestion() {

        ContentGroup q =
                (ContentGroup) questions.get(currentIndex);

        answered = false;

        nextButton.setEnabled(false);

        SharedPreferences pref =
                getSharedPreferences(
                        "APP_SETTINGS",
                        MODE_PRIVATE
                );

        String language =
                pref.getString(
                        "language",
                        "en"
                );

        // For example, currentIndex 2 with 10 questions gives "Question 3 of 10" in English, or "3
        // / 10" after the prefix in the other two languages.
        int current =
                currentIndex + 1;

        int total =
                questions.size();

        if (language.equals("si")) {

            questionNumberView.setText(
                    "\u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1\u0dba "
                            + current
                            + " / "
                            + total
            );

        } else if (language.equals("ta")) {

            questionNumberView.setText(
                    "கேள்வி "
                            + current
                            + " / "
                            + total
            );

        } else {

            questionNumberView.setText(
                    "Question "
                            + current
                            + " of "
                            + total
            );
        }
        questionView.setText(q.id);

        String questionImage = q.title;

        // A blank or whitespace-only value hides the image card, so a question without an image
        // leaves no empty frame.
        if (questionImage != null &&
                !questionImage.trim().isEmpty()) {

            questionImageCard.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(questionImage)
                    .into(questionImageView);

        } else {

            questionImageCard.setVisibility(View.GONE);
        }

        // Clears the highlight, text colour and disabled state left on the options by the previous
        // question's answer.
        for (TextView tv : optionViews) {

            tv.setBackgroundResource(com.veltelix.shiromidtsquiz.R.drawable.bg_quiz_option);

            tv.setTextColor(Color.parseColor("#333333"));

            tv.setEnabled(true);
        }

        ArrayList options = q.entries;

        // Exactly four options are filled; extra entries are ignored.
        for (int i = DEFAULT_CODE; i < 4; i++) {

            PendingItem option = (PendingItem) options.get(i);

            optionViews[i].setText(option.name);

            optionViews[i].setOnClickListener(new AnswerClickListener(this, i));
        }
    }

    public final void finishQuiz(){
        if (countdownTimer != null) countdownTimer.cancel();

        int total = questions.size();
        // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77. An empty question
        // list gives 0 instead of dividing by zero.
        int percentage = total > 0 ? (correctCount * 100 / total) : 0;

        Intent intent = new Intent(this, QuizResultActivity.class);
        intent.putExtra("quiz_id", quizId);
        intent.putExtra("correct", correctCount);
        intent.putExtra("wrong", wrongCount);
        intent.putExtra("total", total);
        intent.putExtra("percentage", percentage);
        intent.putExtra("pass_percentage", passPercentage);
        startActivity(intent);
        // finish() removes the quiz from the back stack, so Back on the results screen does not
        // return to a finished quiz.
        finish();
    }

    @Override
    public final void onDestroy() {

        if (countdownTimer != null) {

            countdownTimer.cancel();
        }

        super.onDestroy();
    }
}
