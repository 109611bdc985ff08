/*
 * Shows the outcome of a finished quiz using numbers passed in the launching Intent, records
 * attempt and score history in the APP_SETTINGS preferences, and queues a LoginRequest when
 * APP_LOGIN holds a non-blank user id. All the work happens in onCreate, in a fixed order: bind
 * views, read extras, write history, queue the request, fill in counts and pass-or-fail styling,
 * choose texts by the stored language, wire the two buttons, then run the celebration and the
 * staggered entrance animations. The pass decision is the comparison score >= pass percentage,
 * written out again at several points rather than reusing isPassed, so changing the rule means
 * changing every copy together.
 */
package com.veltelix.shiromidtsquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.transition.ActivityLogCallback;

import com.airbnb.lottie.LottieAnimationView;
import network.RequestQueue;

import base.ActivityTarget;

import app.handlers.LoginRequest;

/**
 * Every field is assigned in onCreate; counts and percentages come straight from Intent extras and
 * are never recomputed from one another, so the shown percentage need not match correct over
 * total.
 */
public class QuizResultActivity extends ActivityTarget {
    /**
     * Keys all per-quiz preference entries; a missing extra gives 0, so every launch without it
     * shares the quiz_0_ keys.
     */
    public int quizId;
    public CardView scoreCircleCard;
    public TextView percentageText, resultStatusText;
    public int correctCount;
    public int wrongCount;
    public int totalCount;
    public int scorePercentage;
    /**
     * Threshold that defaults to 50 when the extra is missing; a score equal to it counts as a
     * pass, so 50 against 50 passes and 49 fails.
     */
    public int passPercentage;
    public LottieAnimationView celebrationLeftView, celebrationRightView;
    public TextView correctText, wrongText, totalText, resultTitleText,correctTitleText,wrongTitleText,totalTitleText,resultSubtitleText;
    public Button tryAgainButton, homeButton;
    public ProgressBar resultProgressBar;
    public TextView performanceTitleText, performanceBadgeText, performancePercentageText, performanceMessageText, scoreLabelText;
    public CardView statisticsCard, performanceCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_result);
        // Read once for the language choice and used again later for the quiz_best_score_ entry;
        // any stored value other than "si" or "ta", including the default "en", selects the
        // English texts.
        SharedPreferences langPrefs = getSharedPreferences(
                "APP_SETTINGS",
                MODE_PRIVATE
        );
        String language = langPrefs.getString(
                "language",
                "en"
        );

        // Each lookup must come after setContentView, since findViewById searches the inflated
        // layout; an id absent from that layout would return null and fail at its first use below.
        percentageText =
                findViewById(R.id.txtPercentage);

        resultStatusText =
                findViewById(R.id.txtResultStatus);

        correctText =
                findViewById(R.id.txtCorrect);

        wrongText =
                findViewById(R.id.txtWrong);

        totalText =
                findViewById(R.id.txtTotal);
        resultSubtitleText =
                findViewById(R.id.txtResultSubtitle);

        tryAgainButton =
                findViewById(R.id.btnTryAgain);

        homeButton =
                findViewById(R.id.btnHome);
        resultTitleText =
                findViewById(R.id.txtResultTitle);

        correctTitleText =
                findViewById(R.id.txtCorrectTitle);

        wrongTitleText =
                findViewById(R.id.txtWrongTitle);

        totalTitleText =
                findViewById(R.id.txtTotalTitle);

        LottieAnimationView trophyView =
                findViewById(R.id.lottieTrophy);

        scoreCircleCard =
                findViewById(R.id.cardScoreCircle);

        statisticsCard =
                findViewById(R.id.cardStatistics);

        scoreLabelText =
                findViewById(R.id.txtScoreLabel);

        performanceTitleText =
                findViewById(R.id.txtPerformanceTitle);

        performanceBadgeText =
                findViewById(R.id.txtPerformanceBadge);

        performancePercentageText =
                findViewById(R.id.txtPerformancePercentage);

        performanceMessageText =
                findViewById(R.id.txtPerformanceMessage);

        resultProgressBar =
                findViewById(R.id.resultProgress);

        performanceCard =
                findViewById(R.id.cardPerformance);

        celebrationLeftView =
                findViewById(R.id.lottieCelebrationLeft);

        celebrationRightView =
                findViewById(R.id.lottieCelebrationRight);

        quizId = getIntent().getIntExtra(
                "quiz_id", 0
        );

        correctCount =
                getIntent().getIntExtra(
                        "correct",
                        0
                );

        wrongCount =
                getIntent().getIntExtra(
                        "wrong",
                        0
                );

        totalCount =
                getIntent().getIntExtra(
                        "total",
                        0
                );

        // The percentage is taken as sent and not derived from correctCount and totalCount; it
        // drives the progress bar, both percentage labels, the pass test and the stored scores.
        scorePercentage =
                getIntent().getIntExtra(
                        "percentage",
                        0
                );
        passPercentage = getIntent().getIntExtra(
                "pass_percentage",
                50
        );
        // Set before the language branch, which writes the same percentage text again in each of
        // its three arms.
        resultProgressBar.setProgress(scorePercentage);
        performancePercentageText.setText(
                scorePercentage + "%"
        );
        // Same preference file as langPrefs, opened through a second handle, so both read and
        // write one store.
        SharedPreferences pref = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        // With quizId 7 the keys become quiz_7_attempts, quiz_7_last_score, quiz_7_best_score and
        // quiz_7_last_passed; with stored attempts 3, a first creation writes 4.
        String baseKey = "quiz_" + quizId + "_";

        // Counted on the first creation only; a screen recreated from saved state adds no attempt.
        int attempts = pref.getInt(baseKey + "attempts", 0) + (savedInstanceState == null ? 1 : 0);
        // Worked case: a stored best of 70 with a score of 60 keeps 70, while a score of 85 raises
        // it to 85; a tie leaves it unchanged.
        int bestScore = pref.getInt(baseKey + "best_score", 0);

        // update best score
        if (scorePercentage > bestScore) {
            bestScore = scorePercentage;
        }

        // PASS rule
        boolean isPassed = scorePercentage >= passPercentage;

        // One editor writes all four values together; apply updates memory at once and disk in the
        // background, so later reads in this process see them. On a recreation the attempt count
        // is rewritten unchanged, and last score and pass flag are rewritten from the same extras.
        pref.edit()
                .putInt(baseKey + "attempts", attempts)
                .putInt(baseKey + "last_score", scorePercentage)
                .putInt(baseKey + "best_score", bestScore)
                .putBoolean(baseKey + "last_passed", isPassed)
                .apply();



        SharedPreferences loginPref =
                getSharedPreferences(
                        "APP_LOGIN",
                        MODE_PRIVATE
                );

        // The empty default means a missing id and a whitespace-only id both take the logging
        // branch below and queue nothing.
        String userId =
                loginPref.getString(
                        "user_id",
                        ""
                );

        // A blank id is only logged; the result screen still renders normally.
        if (userId == null || userId.trim().isEmpty()) {

            Log.e(
                    "QUIZ_RESULT",
                    "User ID not found"
            );

        } else if (savedInstanceState == null) {

            // Built only when APP_LOGIN holds a non-blank user id, and sent once per result.
            LoginRequest request = new LoginRequest(
                    this,
                    new ActivityLogCallback(25),
                    new ActivityLogCallback(26),
                    userId
            );

            // Nothing here waits for or reads the outcome of the request; rendering continues
            // straight after it is added.
            RequestQueue
                    .of(this)
                    .add(request);
        }

        // ================= SAVE BEST SCORE =================

        String bestKey =
                "quiz_best_score_" + quizId;

        // A second best-score entry, keyed quiz_best_score_<id> in the same file, kept alongside
        // quiz_<id>_best_score; it is written only when strictly higher, so an old 80 and a score
        // of 80 leave it untouched.
        int oldBest =
                langPrefs.getInt(
                        bestKey,
                        0
                );

        if (scorePercentage > oldBest) {

            langPrefs.edit()
                    .putInt(
                            bestKey,
                            scorePercentage
                    )
                    .apply();
        }

        // Counts are shown as raw integers; nothing checks that correct plus wrong equals total.
        percentageText.setText(scorePercentage + "%");

        correctText.setText(String.valueOf(correctCount));

        wrongText.setText(String.valueOf(wrongCount));

        totalText.setText(String.valueOf(totalCount));

        // These colors only tint the status text; its background comes from the two drawables
        // chosen below, so a restyle must change both.
        int greenColor =
                Color.parseColor("#2E7D32");

        int redColor =
                Color.parseColor("#D32F2F");

        if (scorePercentage >= passPercentage) {

            resultStatusText.setTextColor(
                    greenColor
            );

            resultStatusText.setBackgroundResource(
                    R.drawable.bg_result_status
            );

        } else {

            resultStatusText.setTextColor(
                    redColor
            );

            resultStatusText.setBackgroundResource(
                    R.drawable.bg_result_status_failed
            );
        }

        // ================= LANGUAGE =================

        if (language.equals("si")) {

            // Each language arm sets the same views with the same pass test and badge drawables,
            // so a view added to one arm must be added to the other two or it keeps its layout
            // text in those languages.
            if (scorePercentage >= passPercentage) {
                resultStatusText.setText(
                        "\u0dc3\u0db8\u0dad\u0dca \u2713"
                );

                resultSubtitleText.setText(
                        "\u0dc3\u0dd4\u0db7 \u0db4\u0dd0\u0dad\u0dd4\u0db8\u0dca! \u0d94\u0db6 \u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1\u0dcf\u0dc0\u0dbd\u0dd2\u0dba \u0dc3\u0db8\u0dad\u0dca \u0dc0\u0dd2\u0dba."
                );

                performanceBadgeText.setText(
                        "\u2b50 \u0dc4\u0ddc\u0db3\u0dba\u0dd2!"
                );

                performanceMessageText.setText(
                        "\u0d94\u0db6 \u0dc4\u0ddc\u0db3 \u0db4\u0dca\u200d\u0dbb\u0d9c\u0dad\u0dd2\u0dba\u0d9a\u0dca \u0dbd\u0db6\u0dcf\u0d9c\u0dd9\u0db1 \u0dad\u0dd2\u0db6\u0dda! \ud83d\udc9a"
                );

                // The badge background is chosen together with its text, so pass and fail badges
                // never mix drawable and wording.
                performanceBadgeText.setBackgroundResource(
                        R.drawable.bg_performance_badge
                );

            } else {

                resultStatusText.setText(
                        "\u0d85\u0dc3\u0db8\u0dad\u0dca"
                );

                resultSubtitleText.setText(
                        "\u0daf\u0dd2\u0d9c\u0da7\u0db8 \u0d89\u0d9c\u0dd9\u0db1\u0d9c\u0dd9\u0db1 \u0db1\u0dd0\u0dc0\u0dad \u0d8b\u0dad\u0dca\u0dc3\u0dcf\u0dc4 \u0d9a\u0dbb\u0db1\u0dca\u0db1."
                );

                performanceBadgeText.setText(
                        "\ud83d\udcaa \u0db1\u0dd0\u0dc0\u0dad \u0d8b\u0dad\u0dca\u0dc3\u0dcf\u0dc4 \u0d9a\u0dbb\u0db1\u0dca\u0db1"
                );

                performanceMessageText.setText(
                        "\u0dad\u0dc0 \u0da7\u0dd2\u0d9a\u0d9a\u0dca \u0db4\u0dd4\u0dc4\u0dd4\u0dab\u0dd4 \u0dc0\u0dd3 \u0db1\u0dd0\u0dc0\u0dad \u0d8b\u0dad\u0dca\u0dc3\u0dcf\u0dc4 \u0d9a\u0dbb\u0db1\u0dca\u0db1! \ud83d\udc9a"
                );

                performanceBadgeText.setBackgroundResource(
                        R.drawable.bg_performance_badge_failed
                );
            }

            resultTitleText.setText(
                    "\u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1\u0dcf\u0dc0\u0dbd\u0dd2\u0dba \u0d85\u0dc0\u0dc3\u0db1\u0dca"
            );

            correctTitleText.setText(
                    "\u0db1\u0dd2\u0dc0\u0dd0\u0dbb\u0daf\u0dd2 \u0db4\u0dd2\u0dc5\u0dd2\u0dad\u0dd4\u0dbb\u0dd4"
            );

            wrongTitleText.setText(
                    "\u0dc0\u0dd0\u0dbb\u0daf\u0dd2 \u0db4\u0dd2\u0dc5\u0dd2\u0dad\u0dd4\u0dbb\u0dd4"
            );

            totalTitleText.setText(
                    "\u0db8\u0dd4\u0dc5\u0dd4 \u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1"
            );

            tryAgainButton.setText(
                    "\u0db1\u0dd0\u0dc0\u0dad \u0d8b\u0dad\u0dca\u0dc3\u0dcf\u0dc4 \u0d9a\u0dbb\u0db1\u0dca\u0db1"
            );

            homeButton.setText(
                    "\u0db8\u0dd4\u0dbd\u0dca \u0db4\u0dd2\u0da7\u0dd4\u0dc0\u0da7"
            );

            scoreLabelText.setText(
                    "\u0dbd\u0d9a\u0dd4\u0dab"
            );

            performanceTitleText.setText(
                    "\u0d94\u0db6\u0d9c\u0dda \u0d9a\u0dca\u200d\u0dbb\u0dd2\u0dba\u0dcf\u0d9a\u0dcf\u0dbb\u0dd2\u0dad\u0dca\u0dc0\u0dba"
            );

            // Repeats the value set right after the progress bar, so the label reads the same
            // whichever arm runs.
            performancePercentageText.setText(
                    scorePercentage + "%"
            );
        }

        else if (language.equals("ta")) {

            // Mirrors the previous arm view for view, differing only in the literal texts.
            if (scorePercentage >= passPercentage) {
                resultStatusText.setText(
                        "\u0ba4\u0bc7\u0bb0\u0bcd\u0b9a\u0bcd\u0b9a\u0bbf \u2713"
                );

                resultSubtitleText.setText(
                        "\u0bb5\u0bbe\u0bb4\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bcd! \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bbf\u0ba9\u0bbe\u0b9f\u0bbf \u0bb5\u0bbf\u0ba9\u0bbe\u0bb5\u0bbf\u0bb2\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0b9a\u0bcd\u0b9a\u0bbf \u0baa\u0bc6\u0bb1\u0bcd\u0bb1\u0bc1\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd."
                );

                performanceBadgeText.setText(
                        "\u2b50 \u0ba8\u0ba9\u0bcd\u0bb1\u0bc1!"
                );

                performanceMessageText.setText(
                        "\u0b9a\u0bbf\u0bb1\u0baa\u0bcd\u0baa\u0bbe\u0ba9 \u0bb5\u0bc7\u0bb2\u0bc8! \u0ba4\u0bca\u0b9f\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bb1\u0bcd\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd! \ud83d\udc9a"
                );

                performanceBadgeText.setBackgroundResource(
                        R.drawable.bg_performance_badge
                );

            } else {

                resultStatusText.setText(
                        "\u0ba4\u0bcb\u0bb2\u0bcd\u0bb5\u0bbf"
                );

                resultSubtitleText.setText(
                        "\u0ba4\u0bca\u0b9f\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bb1\u0bcd\u0bb1\u0bc1 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd."
                );

                performanceBadgeText.setText(
                        "\ud83d\udcaa \u0ba4\u0bca\u0b9f\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc1 \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd"
                );

                performanceMessageText.setText(
                        "\u0ba4\u0bca\u0b9f\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc1 \u0baa\u0baf\u0bbf\u0bb1\u0bcd\u0b9a\u0bbf \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd! \ud83d\udc9a"
                );

                performanceBadgeText.setBackgroundResource(
                        R.drawable.bg_performance_badge_failed
                );
            }

            resultTitleText.setText(
                    "\u0bb5\u0bbf\u0ba9\u0bbe\u0b9f\u0bbf \u0bb5\u0bbf\u0ba9\u0bbe \u0bae\u0bc1\u0b9f\u0bbf\u0ba8\u0bcd\u0ba4\u0ba4\u0bc1"
            );

            correctTitleText.setText(
                    "\u0b9a\u0bb0\u0bbf\u0baf\u0bbe\u0ba9 \u0baa\u0ba4\u0bbf\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"
            );

            wrongTitleText.setText(
                    "\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0baa\u0ba4\u0bbf\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"
            );

            totalTitleText.setText(
                    "\u0bae\u0bca\u0ba4\u0bcd\u0ba4 \u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf\u0b95\u0bb3\u0bcd"
            );

            tryAgainButton.setText(
                    "\u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd"
            );

            homeButton.setText(
                    "\u0bae\u0bc1\u0b95\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0ba4\u0bcd \u0ba4\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1"
            );

            scoreLabelText.setText(
                    "\u0bae\u0ba4\u0bbf\u0baa\u0bcd\u0baa\u0bc6\u0ba3\u0bcd"
            );

            performanceTitleText.setText(
                    "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0bc6\u0baf\u0bb2\u0bcd\u0ba4\u0bbf\u0bb1\u0ba9\u0bcd"
            );

            performancePercentageText.setText(
                    scorePercentage + "%"
            );
        }

        else {

            // Reached for "en" and for any unrecognised code, making English the fallback for
            // every other stored value.
            if (scorePercentage >= passPercentage) {
                resultStatusText.setText(
                        "PASSED \u2713"
                );

                resultSubtitleText.setText(
                        "Congratulations! You passed the quiz."
                );
                performanceBadgeText.setText("\u2b50 Good!");
                performanceMessageText.setText("Great work! Keep learning! \ud83d\udc9a");
                performanceBadgeText.setBackgroundResource(R.drawable.bg_performance_badge);

            } else {

                resultStatusText.setText(
                        "FAILED"
                );

                resultSubtitleText.setText(
                        "Keep learning and try again."
                );
                performanceBadgeText.setText("\ud83d\udcaa Keep Trying");
                performanceMessageText.setText("Keep practicing and try again! \ud83d\udc9a");
                performanceBadgeText.setBackgroundResource(R.drawable.bg_performance_badge_failed);
            }

            resultTitleText.setText(
                    "Quiz Completed"
            );

            correctTitleText.setText(
                    "Correct Answers"
            );

            wrongTitleText.setText(
                    "Wrong Answers"
            );

            totalTitleText.setText(
                    "Total Questions"
            );

            tryAgainButton.setText(
                    "Try Again"
            );

            homeButton.setText(
                    "Back to Home"
            );

            scoreLabelText.setText(
                    "Score"
            );

            performanceTitleText.setText(
                    "Your Performance"
            );

            performancePercentageText.setText(
                    scorePercentage + "%"
            );
        }

        // Just closes this screen, uncovering whatever activity lies beneath it in the task; no
        // result or extras are sent back.
        tryAgainButton.setOnClickListener(view -> finish());

        homeButton.setOnClickListener(
                v -> {
                    Intent intent =
                            new Intent(
                                    QuizResultActivity.this,
                                    HomeActivity.class
                            );
                    // CLEAR_TOP removes activities above an existing HomeActivity in the task, and
                    // SINGLE_TOP lets that instance receive the intent instead of being recreated;
                    // if none exists a new one starts.
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                    );
                    startActivity(intent);
                    // Finishing afterwards also drops this screen when HomeActivity was not
                    // already in the stack and was started fresh above it.
                    finish();
                }
        );

        // Same comparison as isPassed, so the celebration appears exactly when the status reads as
        // passed.
        if (scorePercentage >= passPercentage) {

            // Show
            celebrationLeftView.setVisibility(View.VISIBLE);
            celebrationRightView.setVisibility(View.VISIBLE);

            // Set same animation
            celebrationLeftView.setAnimation(R.raw.celebration);
            celebrationRightView.setAnimation(R.raw.celebration);

            // Same repeat count
            celebrationLeftView.setRepeatCount(6);
            // A repeat count of 6 means Lottie plays the clip seven times in total before
            // stopping, on both views alike.
            celebrationRightView.setRepeatCount(6);

            // Play together
            celebrationLeftView.playAnimation();
            celebrationRightView.playAnimation();

        } else {

            // Hide on fail
            celebrationLeftView.cancelAnimation();
            // Cancelled and set GONE so neither view runs or takes space after a failed result.
            celebrationRightView.cancelAnimation();
            celebrationLeftView.setVisibility(View.GONE);
            celebrationRightView.setVisibility(View.GONE);
        }

        // ================= ANIMATIONS =================

        // Hide all initially

        resultTitleText.setAlpha(0f);
        // Each view is put in its start state before any animator runs; without these lines the
        // animations would begin from the layout values and nothing would visibly fade or slide
        // in.
        resultSubtitleText.setAlpha(0f);

        scoreCircleCard.setAlpha(0f);
        // Scaling from 0.4 back to 1 makes the score circle grow to full size as it fades in.
        scoreCircleCard.setScaleX(0.4f);
        scoreCircleCard.setScaleY(0.4f);

        resultStatusText.setAlpha(0f);
        resultStatusText.setTranslationY(30f);

        statisticsCard.setAlpha(0f);
        statisticsCard.setTranslationY(50f);

        performanceCard.setAlpha(0f);
        performanceCard.setTranslationY(50f);

        tryAgainButton.setAlpha(0f);
        tryAgainButton.setTranslationY(50f);
        // Clearing the tint lets each button draw its background drawable's own colors instead of
        // a theme tint.
        tryAgainButton.setBackgroundTintList(null);
        homeButton.setBackgroundTintList(null);

        homeButton.setAlpha(0f);
        homeButton.setTranslationY(50f);
        // Sequence

        resultTitleText.animate()
                .alpha(1f)
                .setStartDelay(250)
                .setDuration(450)
                .start();

        // Delays stagger the entrance: title at 250 ms, subtitle at 350, circle at 450 lasting 700
        // ms, so the circle is still growing when the status starts at 900.
        resultSubtitleText.animate()
                .alpha(1f)
                .setStartDelay(350)
                .setDuration(450)
                .start();

        scoreCircleCard
                .animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(450)
                .setDuration(700)
                .setInterpolator(
                        new AccelerateDecelerateInterpolator()
                )
                .start();

        // The status slides up 30 px into place, a shorter move than the 50 px used by the cards
        // and buttons.
        resultStatusText
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(900)
                .setDuration(450)
                .start();

        // Cards follow 100 ms apart, statistics at 1000 ms and performance at 1100 ms, each
        // lasting 500 ms.
        statisticsCard
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(1000)
                .setDuration(500)
                .start();

        performanceCard
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(1100)
                .setDuration(500)
                .start();

        tryAgainButton
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(1200)
                .setDuration(500)
                .start();

        // Last step of the sequence: starting at 1300 ms and lasting 500 ms, it ends about 1800 ms
        // after the animators start, when every view is fully shown; the buttons already accept
        // taps while transparent, since alpha does not disable clicks.
        homeButton
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(1300)
                .setDuration(500)
                .start();
    }
}
