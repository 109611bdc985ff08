/*
 * Turns three kinds of server reply into screen updates, choosing the branch by kind. With kind 0,
 * a lessons array becomes a completion percentage and localized progress text on HomeActivity.
 * With kind 1, a profile reply body is saved to preferences and bound to ProfileActivity views.
 * Any other kind lists quiz scores on QuizScoresActivity for the quizzes the reply names.
 * Completion flags and scores are read from the shared SharedPreferences, and the activity cast
 * must match the kind, so each constructor call has to pair a kind with the right activity.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.veltelix.shiromidtsquiz.HomeActivity;
import com.veltelix.shiromidtsquiz.ProfileActivity;
import com.veltelix.shiromidtsquiz.QuizScoresActivity;
import com.veltelix.shiromidtsquiz.R;

import org.json.JSONArray;
import org.json.JSONObject;

import base.ActivityTarget;
import imaging.BaseImageOptions;
import network.SuccessListener;
import imaging.ProfileTransform;
import imaging.ScaleMode;

/**
 * A single SuccessListener type serves three screens, so the declared type of obj and of context
 * depends on kind: JSONObject for kind 0 and the default branch, String for kind 1.
 */
public final class HomeDataResponseHandler implements SuccessListener {
    /**
     * Only 0 and 1 have their own branches; every other value, including negative ones, takes the
     * quiz scores branch.
     */
    public final int kind;
    /**
     * Held as ActivityTarget and cast in onResponse to HomeActivity, ProfileActivity or
     * QuizScoresActivity according to kind.
     */
    public final ActivityTarget context;
    public final SharedPreferences prefs;
    /**
     * The code is compared with "si" and "ta" to pick the progress text in kind 0; any other value
     * gives English there, and the scores branch passes it on to the card and empty-state
     * builders.
     */
    public final String language;

    /**
     * Fixes kind at 0, so a handler built this way always updates home progress.
     */
    public HomeDataResponseHandler(HomeActivity homeActivity, SharedPreferences sharedPreferences, String language) {
        this.kind = 0;
        this.context = homeActivity;
        this.prefs = sharedPreferences;
        this.language = language;
    }

    /**
     * The argument order differs from the home constructor: language comes before the preferences
     * here.
     */
    public HomeDataResponseHandler(ActivityTarget activityTarget, String language, SharedPreferences sharedPreferences, int kind) {
        this.kind = kind;
        this.context = activityTarget;
        this.language = language;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onResponse(Object obj) {
        int percent = 0;
        switch (this.kind) {
            case 0:
                try {
                    // A missing "data" key or a non-object obj throws here, and the catch below
                    // only logs it, so the home views keep their old values.
                    JSONArray lessons = ((JSONObject) obj).getJSONArray("data");
                    int length = lessons.length();
                    int completed = 0;
                    for (int index = 0; index < lessons.length(); index++) {
                        // A lesson counts as completed only when the boolean "lesson_<id>" is
                        // stored as true; a lesson id with no stored key counts as not completed.
                        if (this.prefs.getBoolean("lesson_" + lessons.getJSONObject(index).getInt("id"), false)) {
                            completed++;
                        }
                    }
                    // Integer division truncates the percentage: 3 of 7 lessons gives 300 / 7 =
                    // 42%. An empty array skips the division and leaves percent at 0, avoiding
                    // division by zero.
                    if (length > 0) {
                        percent = (completed * 100) / length;
                    }
                    HomeActivity homeActivity = (HomeActivity) this.context;
                    homeActivity.lessonProgressBar.setProgress(percent);
                    homeActivity.percentageText.setText(percent + "%");
                    // The lesson count is saved after every successful parse, even when it is 0;
                    // apply writes without blocking the UI thread.
                    this.prefs.edit().putInt("total_lessons", length).apply();
                    // Each language branch returns after setting its two texts, so exactly one
                    // localized pair is applied, and English is the fallback.
                    if (this.language.equals("si")) {
                        HomeActivity homeActivity2 = (HomeActivity) this.context;
                        homeActivity2.progressTitleText.setText("ඉගෙනුම් ප්\u200dරගතිය");
                        homeActivity2.progressText.setText(completed + " / " + length + " පාඩම් සම්පූර්ණයි");
                        return;
                    }
                    if (this.language.equals("ta")) {
                        HomeActivity homeActivity3 = (HomeActivity) this.context;
                        homeActivity3.progressTitleText.setText("கற்றல் முன்னேற்றம்");
                        homeActivity3.progressText.setText(completed + " / " + length + " பாடங்கள் முடிந்தது");
                        return;
                    }
                    HomeActivity homeActivity4 = (HomeActivity) this.context;
                    homeActivity4.progressTitleText.setText("Learning Progress");
                    homeActivity4.progressText.setText(completed + " / " + length + " Lessons Completed");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                // Both casts come before the try, so a wrong activity or a non-String obj throws
                // to the caller instead of being caught.
                ProfileActivity profileActivity = (ProfileActivity) this.context;
                String body = (String) obj;
                try {
                    JSONObject reply = new JSONObject(body);
                    // A reply with status false or missing, or without a data object, returns
                    // without touching preferences or views.
                    if (reply.optBoolean("status", false)) {
                        JSONObject data = reply.optJSONObject("data");
                        if (data != null) {
                            // optString with "" as the default means absent fields are stored and
                            // shown as empty strings, not as nulls.
                            String surname = data.optString("surname", "");
                            String phone = data.optString("phone", "");
                            String photo = data.optString("photo", "");
                            String registrationNumber = data.optString("registration_number", this.language);
                            // All four values are written in a single edit before any view
                            // changes, so they are saved even if binding later fails.
                            this.prefs.edit().putString("surname", surname).putString("phone", phone).putString("profile_image", photo).putString("registration_number", registrationNumber).apply();
                            profileActivity.studentNameText.setText(surname);
                            profileActivity.phoneText.setText(phone);
                            profileActivity.registrationNumberText.setText(registrationNumber);
                            // The same registration number is shown in two views.
                            profileActivity.userIdText.setText(registrationNumber);
                            // Glide is called only when a photo address is present; the
                            // placeholder and the error drawable are the same icon, so a failed
                            // load still shows the default profile image.
                            if (photo != null && !photo.isEmpty()) {
                                BaseImageOptions m = Glide.with(profileActivity).load(photo);
                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) m.transform(ScaleMode.PROFILE_FIT, new ProfileTransform())).placeholder(R.drawable.ic_profile)).error(R.drawable.ic_profile)).into(profileActivity.profileImage);
                            }
                            JSONObject examDetails = data.optJSONObject("exam_details");
                            if (examDetails != null) {
                                // Fifteen exam fields, six trial and nine exam, are each read
                                // through the same helper and then bound to three trial rows and
                                // three exam rows numbered 1 to 3.
                                String trial1Date = ProfileActivity.getJsonStringOrDash(examDetails, "trial_date_1");
                                String trial1Result = ProfileActivity.getJsonStringOrDash(examDetails, "trial_date_1_result");
                                String trial2Date = ProfileActivity.getJsonStringOrDash(examDetails, "trial_date_2");
                                String trial2Result = ProfileActivity.getJsonStringOrDash(examDetails, "trial_date_2_result");
                                String trial3Date = ProfileActivity.getJsonStringOrDash(examDetails, "trial_date_3");
                                String trial3Result = ProfileActivity.getJsonStringOrDash(examDetails, "trial_date_3_result");
                                String exam1Date = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_1");
                                String exam1Result = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_1_result");
                                String exam1Marks = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_1_marks");
                                String exam2Date = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_2");
                                String exam2Result = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_2_result");
                                String exam2Marks = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_2_marks");
                                String exam3Date = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_3");
                                String exam3Result = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_3_result");
                                String exam3Marks = ProfileActivity.getJsonStringOrDash(examDetails, "exam_date_3_marks");
                                ProfileActivity.bindTrialRow(profileActivity.trialLayout1, profileActivity.trial1TitleText, profileActivity.trialDate1Text, profileActivity.trialResult1Text, 1, trial1Date, trial1Result);
                                ProfileActivity.bindTrialRow(profileActivity.trialLayout2, profileActivity.trial2TitleText, profileActivity.trialDate2Text, profileActivity.trialResult2Text, 2, trial2Date, trial2Result);
                                ProfileActivity.bindTrialRow(profileActivity.trialLayout3, profileActivity.trial3TitleText, profileActivity.trialDate3Text, profileActivity.trialResult3Text, 3, trial3Date, trial3Result);
                                ProfileActivity.bindExamRow(profileActivity.examLayout1, profileActivity.exam1TitleText, profileActivity.examDate1Text, profileActivity.examResult1Text, profileActivity.examMarks1Text, 1, exam1Date, exam1Result, exam1Marks);
                                ProfileActivity.bindExamRow(profileActivity.examLayout2, profileActivity.exam2TitleText, profileActivity.examDate2Text, profileActivity.examResult2Text, profileActivity.examMarks2Text, 2, exam2Date, exam2Result, exam2Marks);
                                ProfileActivity.bindExamRow(profileActivity.examLayout3, profileActivity.exam3TitleText, profileActivity.examDate3Text, profileActivity.examResult3Text, profileActivity.examMarks3Text, 3, exam3Date, exam3Result, exam3Marks);
                                // The card's visibility depends only on the six dates; results and
                                // marks are not checked, so marks without any date still hide the
                                // card.
                                boolean anyDateSet = ProfileActivity.isMeaningfulText(trial1Date) || ProfileActivity.isMeaningfulText(trial2Date) || ProfileActivity.isMeaningfulText(trial3Date) || ProfileActivity.isMeaningfulText(exam1Date) || ProfileActivity.isMeaningfulText(exam2Date) || ProfileActivity.isMeaningfulText(exam3Date);
                                if (!anyDateSet) {
                                    // GONE hides the card and takes no layout space.
                                    profileActivity.examDetailsCard.setVisibility(View.GONE);
                                } else {
                                    profileActivity.examDetailsCard.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A reply with no exam_details object hides the card as well.
                                profileActivity.examDetailsCard.setVisibility(View.GONE);
                            }
                            // The payment, attendance and payment history sections each receive
                            // the whole data object, after the exam section is done.
                            profileActivity.showPayment(data);
                            profileActivity.showAttendance(data);
                            profileActivity.showPaymentHistory(data);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    // Profile parse failures are logged only; the views keep whatever was bound
                    // before the exception.
                    e2.printStackTrace();
                    return;
                }
            default:
                // Both casts come before the try, so a mismatch throws to the caller without
                // showing the empty state.
                QuizScoresActivity quizScoresActivity = (QuizScoresActivity) this.context;
                JSONObject reply = (JSONObject) obj;
                try {
                    // Here status defaults to true, so a reply without a status key is treated as
                    // a success; only an explicit false shows the empty state.
                    if (!reply.optBoolean("status", true)) {
                        quizScoresActivity.showEmptyState(language);
                        return;
                    }
                    JSONArray quizzes = reply.getJSONArray("data");
                    // Old cards are cleared before rebuilding, so a repeated reply does not
                    // duplicate them.
                    quizScoresActivity.scoreContainer.removeAllViews();
                    boolean anyAttempted = false;
                    for (int index = 0; index < quizzes.length(); index++) {
                        JSONObject quiz = quizzes.getJSONObject(index);
                        // A quiz without an integer "id" throws, and the catch shows the empty
                        // state even if earlier cards were already added; a missing title falls
                        // back to "Quiz".
                        int quizId = quiz.getInt("id");
                        String title = quiz.optString("title", "Quiz");
                        String keyPrefix = "quiz_" + quizId + "_";
                        // Scores come only from preferences: quiz 12 reads "quiz_12_attempts",
                        // "quiz_12_best_score", "quiz_12_last_score" and "quiz_12_last_passed".
                        // Quizzes with zero attempts get no card.
                        int attempts = this.prefs.getInt(keyPrefix + "attempts", 0);
                        if (attempts > 0) {
                            int bestScore = this.prefs.getInt(keyPrefix + "best_score", 0);
                            int lastScore = this.prefs.getInt(keyPrefix + "last_score", 0);
                            quizScoresActivity.addScoreCard(quizId, title, bestScore, lastScore, attempts, this.prefs.getBoolean(keyPrefix + "last_passed", false), language);
                            anyAttempted = true;
                        }
                    }
                    // An empty data array, or one whose quizzes were never attempted, ends in the
                    // empty state.
                    if (!anyAttempted) {
                        quizScoresActivity.showEmptyState(language);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    // Any parse failure also shows the empty state, so the screen is never left
                    // without feedback.
                    quizScoresActivity.showEmptyState(language);
                    return;
                }
        }
    }
}
