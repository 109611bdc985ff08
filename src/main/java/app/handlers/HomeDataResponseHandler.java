package app.handlers;

import android.content.SharedPreferences;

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
 * One listener type for three screens. Kind 0 is home lesson progress, kind 1 is the profile, and
 * any other kind is quiz scores. The `context` must be the matching activity type, or the casts
 * below throw.
 */
public final class HomeDataResponseHandler implements SuccessListener {
    public final int kind;
    public final ActivityTarget context;
    public final SharedPreferences prefs;
    public final String language;

    /**
     * Home-only constructor. Kind is fixed to 0.
     */
    public HomeDataResponseHandler(HomeActivity homeActivity, SharedPreferences sharedPreferences, String str) {
        this.kind = 0;
        this.context = homeActivity;
        this.prefs = sharedPreferences;
        this.language = str;
    }

    /**
     * Note the argument order here: the language string comes before the preferences.
     */
    public HomeDataResponseHandler(ActivityTarget activityTarget, String str, SharedPreferences sharedPreferences, int i) {
        this.kind = i;
        this.context = activityTarget;
        this.language = str;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onResponse(Object obj) {
        int i = 0;
        switch (this.kind) {
            case 0:
                ((HomeActivity) this.context).getClass();
                try {
                    JSONArray jSONArray = ((JSONObject) obj).getJSONArray("data");
                    int length = jSONArray.length();
                    int i3 = 0;
                    for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                        // A lesson counts as done when the local flag `lesson_<id>` is true.
                        // Completion is tracked on the device, not in the response.
                        if (this.prefs.getBoolean("lesson_" + jSONArray.getJSONObject(i4).getInt("id"), false)) {
                            i3++;
                        }
                    }
                    // The guard avoids division by zero on an empty list. Integer division
                    // truncates: 3 of 8 lessons gives 300 / 8 = 37%.
                    if (length > 0) {
                        i = (i3 * 100) / length;
                    }
                    HomeActivity homeActivity = (HomeActivity) this.context;
                    homeActivity.lessonProgressBar.setProgress(i);
                    homeActivity.percentageText.setText(i + "%");
                    // The total is cached so other screens can read the lesson count without
                    // refetching.
                    this.prefs.edit().putInt("total_lessons", length).apply();
                    // Only "si" and "ta" have their own text. Every other language value gets the
                    // English strings.
                    if (this.language.equals("si")) {
                        HomeActivity homeActivity2 = (HomeActivity) this.context;
                        homeActivity2.progressTitleText.setText("ඉගෙනුම් ප්\u200dරගතිය");
                        homeActivity2.progressText.setText(i3 + " / " + length + " පාඩම් සම්පූර්ණයි");
                        return;
                    }
                    if (this.language.equals("ta")) {
                        HomeActivity homeActivity3 = (HomeActivity) this.context;
                        homeActivity3.progressTitleText.setText("கற்றல் முன்னேற்றம்");
                        homeActivity3.progressText.setText(i3 + " / " + length + " பாடங்கள் முடிந்தது");
                        return;
                    }
                    HomeActivity homeActivity4 = (HomeActivity) this.context;
                    homeActivity4.progressTitleText.setText("Learning Progress");
                    homeActivity4.progressText.setText(i3 + " / " + length + " Lessons Completed");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ProfileActivity profileActivity = (ProfileActivity) this.context;
                // Unlike the other kinds, this response arrives as a raw string and is parsed
                // here.
                String str = (String) obj;
                int i5 = ProfileActivity.DEFAULT_MODE;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A false `status` or a missing "data" object returns silently and leaves the
                    // profile views untouched.
                    if (jSONObject.optBoolean("status", false)) {
                        JSONObject optJSONObject = jSONObject.optJSONObject("data");
                        if (optJSONObject != null) {
                            String optString = optJSONObject.optString("surname", "");
                            String optString2 = optJSONObject.optString("phone", "");
                            String optString3 = optJSONObject.optString("photo", "");
                            String optString4 = optJSONObject.optString("registration_number", this.language);
                            // Profile fields are written to preferences before the views are
                            // filled, so they persist even if a later step throws.
                            this.prefs.edit().putString("surname", optString).putString("phone", optString2).putString("profile_image", optString3).putString("registration_number", optString4).apply();
                            profileActivity.studentNameText.setText(optString);
                            profileActivity.phoneText.setText(optString2);
                            profileActivity.registrationNumberText.setText(optString4);
                            profileActivity.userIdText.setText(optString4);
                            // The remote photo is requested only for a non-empty path; otherwise
                            // the current image stays.
                            if (optString3 != null && !optString3.isEmpty()) {
                                BaseImageOptions m = Glide.with(profileActivity).load(optString3);
                                m.getClass();
                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) m.transform(ScaleMode.PROFILE_FIT, new ProfileTransform())).placeholder(R.drawable.ic_profile)).error(R.drawable.ic_profile)).into(profileActivity.profileImage);
                            }
                            // Each missing field comes back from getJsonStringOrDash as a dash, so
                            // every row can always be bound.
                            JSONObject optJSONObject2 = optJSONObject.optJSONObject("exam_details");
                            if (optJSONObject2 != null) {
                                String jsonStringOrDash = ProfileActivity.getJsonStringOrDash(optJSONObject2, "trial_date_1");
                                String jsonStringOrDash2 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "trial_date_1_result");
                                String jsonStringOrDash3 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "trial_date_2");
                                String jsonStringOrDash4 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "trial_date_2_result");
                                String jsonStringOrDash5 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "trial_date_3");
                                String jsonStringOrDash6 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "trial_date_3_result");
                                String jsonStringOrDash7 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_1");
                                String jsonStringOrDash8 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_1_result");
                                String jsonStringOrDash9 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_1_marks");
                                String jsonStringOrDash10 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_2");
                                String jsonStringOrDash11 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_2_result");
                                String jsonStringOrDash12 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_2_marks");
                                String jsonStringOrDash13 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_3");
                                String jsonStringOrDash14 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_3_result");
                                String jsonStringOrDash15 = ProfileActivity.getJsonStringOrDash(optJSONObject2, "exam_date_3_marks");
                                ProfileActivity.bindTrialRow(profileActivity.trialLayout1, profileActivity.trial1TitleText, profileActivity.trialDate1Text, profileActivity.trialResult1Text, 1, jsonStringOrDash, jsonStringOrDash2);
                                ProfileActivity.bindTrialRow(profileActivity.trialLayout2, profileActivity.trial2TitleText, profileActivity.trialDate2Text, profileActivity.trialResult2Text, 2, jsonStringOrDash3, jsonStringOrDash4);
                                ProfileActivity.bindTrialRow(profileActivity.trialLayout3, profileActivity.trial3TitleText, profileActivity.trialDate3Text, profileActivity.trialResult3Text, 3, jsonStringOrDash5, jsonStringOrDash6);
                                ProfileActivity.bindExamRow(profileActivity.examLayout1, profileActivity.exam1TitleText, profileActivity.examDate1Text, profileActivity.examResult1Text, profileActivity.examMarks1Text, 1, jsonStringOrDash7, jsonStringOrDash8, jsonStringOrDash9);
                                ProfileActivity.bindExamRow(profileActivity.examLayout2, profileActivity.exam2TitleText, profileActivity.examDate2Text, profileActivity.examResult2Text, profileActivity.examMarks2Text, 2, jsonStringOrDash10, jsonStringOrDash11, jsonStringOrDash12);
                                ProfileActivity.bindExamRow(profileActivity.examLayout3, profileActivity.exam3TitleText, profileActivity.examDate3Text, profileActivity.examResult3Text, profileActivity.examMarks3Text, 3, jsonStringOrDash13, jsonStringOrDash14, jsonStringOrDash15);
                                // The card is shown only if at least one trial or exam date is
                                // meaningful. Results and marks alone do not make it visible.
                                boolean z = ProfileActivity.isMeaningfulText(jsonStringOrDash) || ProfileActivity.isMeaningfulText(jsonStringOrDash3) || ProfileActivity.isMeaningfulText(jsonStringOrDash5) || ProfileActivity.isMeaningfulText(jsonStringOrDash7) || ProfileActivity.isMeaningfulText(jsonStringOrDash10) || ProfileActivity.isMeaningfulText(jsonStringOrDash13);
                                if (!z) {
                                    // 8 is View.GONE, which hides the card and takes no layout
                                    // space. 0 below is View.VISIBLE.
                                    profileActivity.examDetailsCard.setVisibility(8);
                                } else {
                                    profileActivity.examDetailsCard.setVisibility(0);
                                }
                            } else {
                                // With no "exam_details" object, the card is hidden rather than
                                // showing only dashes.
                                profileActivity.examDetailsCard.setVisibility(8);
                            }
                            profileActivity.showPayment(optJSONObject);
                            profileActivity.showAttendance(optJSONObject);
                            profileActivity.showPaymentHistory(optJSONObject);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                QuizScoresActivity quizScoresActivity = (QuizScoresActivity) this.context;
                String str2 = this.language;
                JSONObject jSONObject2 = (JSONObject) obj;
                int i6 = QuizScoresActivity.DEFAULT_VALUE;
                try {
                    // Here a missing `status` defaults to true, so only an explicit false shows
                    // the empty state.
                    if (!jSONObject2.optBoolean("status", true)) {
                        quizScoresActivity.showEmptyState(str2);
                        return;
                    }
                    JSONArray jSONArray2 = jSONObject2.getJSONArray("data");
                    quizScoresActivity.scoreContainer.removeAllViews();
                    boolean z2 = false;
                    for (int i8 = 0; i8 < jSONArray2.length(); i8++) {
                        JSONObject jSONObject3 = jSONArray2.getJSONObject(i8);
                        int i9 = jSONObject3.getInt("id");
                        String optString5 = jSONObject3.optString("title", "Quiz");
                        // Per-quiz stats live in preferences under this prefix. For example, quiz
                        // 7 reads "quiz_7_attempts", "quiz_7_best_score", "quiz_7_last_score" and
                        // "quiz_7_last_passed".
                        String str3 = "quiz_" + i9 + "_";
                        int i10 = this.prefs.getInt(str3 + "attempts", 0);
                        // Quizzes never attempted on this device get no card.
                        if (i10 > 0) {
                            int i11 = this.prefs.getInt(str3 + "best_score", 0);
                            int i12 = this.prefs.getInt(str3 + "last_score", 0);
                            quizScoresActivity.addScoreCard(i9, optString5, i11, i12, i10, this.prefs.getBoolean(str3 + "last_passed", false), str2);
                            z2 = true;
                        }
                    }
                    // The empty state is shown when no quiz has attempts, even if the server list
                    // is non-empty.
                    if (!z2) {
                        quizScoresActivity.showEmptyState(str2);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    quizScoresActivity.showEmptyState(str2);
                    return;
                }
        }
    }
}
