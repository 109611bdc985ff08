/*
 * Routes network and sign-in callbacks to different screens, choosing the behaviour from kind and
 * casting the stored host and extra at call time. onResponse() has three success paths: the home
 * notification badge, a lesson list refill and the quiz details screen. onErrorResponse() shows
 * the empty state on the quiz scores screen. onFailure() turns a sign-in failure into a
 * GetCredentialException handed to the controller's executor. An instance built with a mismatched
 * host or extra fails with a ClassCastException only when the matching callback runs.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Toast;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.BeginSignIn.AnswerDelivery;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.CredentialProviderBaseController;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

import com.veltelix.shiromidtsquiz.HomeActivity;
import com.veltelix.shiromidtsquiz.LessonListActivity;
import com.veltelix.shiromidtsquiz.QuizDetailsActivity;
import com.veltelix.shiromidtsquiz.QuizScoresActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The kind picks the success branch. Kind 0 expects a HomeActivity with SharedPreferences, kind 1
 * a LessonListActivity with SharedPreferences, and anything else a QuizDetailsActivity with a
 * language code. onErrorResponse() and onFailure() cast host and extra to other types, so each instance only
 * works for the paths that match its host.
 */
public final class ApiResponseHandler implements network.SuccessListener, network.ErrorListener, OnFailureListener {
    /**
     * Read only by onResponse(); the error and failure paths ignore it.
     */
    public final int kind;
    /**
     * Screen or controller the callbacks act on. The type it must have depends on which callback
     * fires.
     */
    public final Object host;
    public final Object extra;

    public ApiResponseHandler(Object host, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public void onResponse(Object object) {
        // Every branch casts the response to JSONObject, so the network layer must deliver parsed
        // JSON here.
        JSONObject jsonObject;
        SharedPreferences preferences;
        Object host = ApiResponseHandler.this.host;
        Object extra = ApiResponseHandler.this.extra;


        switch (ApiResponseHandler.this.kind) {
            case 0:
                HomeActivity activity = (HomeActivity) host;
                preferences = (SharedPreferences) extra;

                jsonObject = (JSONObject) object;


                try {
                    // A false status, or a data array in which every id is marked read, hides the
                    // badge.
                    if (jsonObject.getBoolean("status")) {
                        JSONArray notifications = jsonObject.getJSONArray("data");

                        // Show the badge as soon as one notification is unread
                        for (int index = 0; index < notifications.length(); index++) {
                            // Read state is kept per id under notification_read_ followed by the
                            // id, e.g. notification_read_12, and a missing key counts as unread.
                            // The early return skips the GONE below.
                            int id = notifications.getJSONObject(index).getInt("id");

                            boolean read = preferences.getBoolean("notification_read_" + id,
                                    false);

                            if (!read) {
                                activity.notificationBadge.setVisibility(View.VISIBLE);
                                return;
                            }
                        }

                        activity.notificationBadge.setVisibility(View.GONE);
                    } else {
                        activity.notificationBadge.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // A parse failure, such as a missing id, leaves the badge in whatever state it
                    // already had.
                    e.printStackTrace();
                }
                break;
            case 1:
                LessonListActivity activity1 = (LessonListActivity) host;
                SharedPreferences sharedPreferences1 = (SharedPreferences) extra;

                JSONObject response1 = (JSONObject) object;


                try {
                    // The list is cleared before refilling, so a repeat response replaces the
                    // lessons instead of appending to them.
                    JSONArray json = response1.getJSONArray("data");
                    ArrayList lessonItems = activity1.lessons;
                    lessonItems.clear();

                    for (int index = 0; index < json.length(); index++) {
                        JSONObject localObject = json.getJSONObject(index);

                        ArrayList lessonList = activity1.lessons;
                        // Every one of these keys must be present. A missing key makes getInt or
                        // getString throw, which ends the loop with only the lessons added so far
                        // and skips both total_lessons and the adapter notice.
                        int lessonId = localObject.getInt("id");
                        int lessonOrder = localObject.getInt("lesson_order");
                        String category = localObject.getString("category");
                        String image = localObject.getString("image");
                        String title = localObject.getString("title");
                        String description = localObject.getString("description");

                        // The field contents differ from the names: title holds the image URL,
                        // subtitle the lesson title and detail the description.
                        // NavigationClickListener reads them back in the same crossed way.
                        IndexedRecord record = new IndexedRecord();
                        record.index = lessonId;
                        record.title = image;
                        record.subtitle = title;
                        record.detail = description;
                        lessonList.add(record);
                    }

                    // total_lessons records the list size after the refill. The adapter is
                    // notified only when the whole array parsed.
                    sharedPreferences1.edit().putInt("total_lessons", activity1.lessons.size()).apply();
                    activity1.lessonAdapter.mObservable.notifyChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            default:
                QuizDetailsActivity activity3 = (QuizDetailsActivity) host;
                String lang = (String) extra;

                JSONObject response3 = (JSONObject) object;

                try {

                    // A false status closes the screen after a toast. A missing status makes
                    // getBoolean throw, which lands in the catch and keeps the screen open.
                    boolean status = response3.getBoolean("status");

                    if (!status) {
                        Toast.makeText(activity3, "Unable to load quiz", Toast.LENGTH_SHORT).show();
                        activity3.finish();
                    } else {

                        JSONObject questionsObj = response3.getJSONObject("data");

                        // Missing fields fall back to an empty title, description and image, a 10
                        // minute limit, a 50 percent pass mark and 0 questions.
                        // QuizDetailsClickListener later forwards these fields to QuizActivity.
                        activity3.quizTitle = questionsObj.optString("title", "");
                        activity3.quizDescription = questionsObj.optString("description", "");
                        activity3.quizImage = questionsObj.optString("image", "");
                        activity3.timeLimit = questionsObj.optInt("time_limit", 10);
                        activity3.passPercentage = questionsObj.optInt("pass_percentage", 50);
                        activity3.questionCount = questionsObj.optInt("question_count", 0);

                        activity3.titleView.setText(activity3.quizTitle);
                        activity3.descriptionView.setText(activity3.quizDescription);
                        activity3.questionCountView.setText(String.valueOf(activity3.questionCount));
                        // Labels are built by concatenation, e.g. a time_limit of 15 shows "15
                        // min" and a pass_percentage of 60 shows "60%".
                        activity3.timeLimitView.setText(activity3.timeLimit + " min");
                        activity3.passPercentageView.setText(activity3.passPercentage + "%");

                        // The card is hidden for an empty or whitespace-only URL; otherwise Glide
                        // loads the image into the card's view.
                        if (activity3.quizImage != null && !activity3.quizImage.trim().isEmpty()) {

                            activity3.quizImageCard.setVisibility(View.VISIBLE);

                            com.bumptech.glide.Glide.with(activity3).load(activity3.quizImage).into(activity3.quizImageView);
                        } else {
                            activity3.quizImageCard.setVisibility(View.GONE);
                        }

                        // Static labels follow the language code. si and ta use fixed escaped
                        // strings, and any other code, en included, uses English. A null lang
                        // throws here and ends in the error toast.
                        if (lang.equals("si")) {
                            activity3.headerTitleView.setText("\u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1\u0dcf\u0dc0\u0dbd\u0dd2\u0dba");
                            activity3.questionLabelView.setText("\u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1");
                            activity3.timeLabelView.setText("\u0d9a\u0dcf\u0dbd \u0dc3\u0dd3\u0db8\u0dcf\u0dc0");
                            activity3.passLabelView.setText("\u0dc3\u0db8\u0dad\u0dca \u0dc0\u0dd3\u0db8\u0dda \u0db4\u0dca\u200d\u0dbb\u0dad\u0dd2\u0dc1\u0dad\u0dba");
                            activity3.startButton.setText("\u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1\u0dcf\u0dc0\u0dbd\u0dd2\u0dba \u0d86\u0dbb\u0db8\u0dca\u0db7 \u0d9a\u0dbb\u0db1\u0dca\u0db1");

                        } else if (lang.equals("ta")) {
                            activity3.headerTitleView.setText("\u0bb5\u0bbf\u0ba9\u0bbe\u0b9f\u0bbf \u0bb5\u0bbf\u0ba9\u0bbe");
                            activity3.questionLabelView.setText("\u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf\u0b95\u0bb3\u0bcd");
                            activity3.timeLabelView.setText("\u0ba8\u0bc7\u0bb0 \u0bb5\u0bb0\u0bae\u0bcd\u0baa\u0bc1");
                            activity3.passLabelView.setText("\u0ba4\u0bc7\u0bb0\u0bcd\u0b9a\u0bcd\u0b9a\u0bbf \u0b9a\u0ba4\u0bb5\u0bc0\u0ba4\u0bae\u0bcd");
                            activity3.startButton.setText("\u0bb5\u0bbf\u0ba9\u0bbe\u0b9f\u0bbf \u0bb5\u0bbf\u0ba9\u0bbe\u0bb5\u0bc8 \u0ba4\u0bca\u0b9f\u0b99\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");

                        } else {
                            activity3.headerTitleView.setText("Quiz Details");
                            activity3.questionLabelView.setText("Questions");
                            activity3.timeLabelView.setText("Time Limit");
                            activity3.passLabelView.setText("Pass Percentage");
                            activity3.startButton.setText("Start Quiz");
                        }
                    }
                } catch (Exception e) {

                    // Any parsing or view error leaves the screen open with whatever was already
                    // set and shows a toast.
                    e.printStackTrace();
                    Toast.makeText(activity3, "Error loading quiz", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onErrorResponse(network.RequestError error) {
        // Expects host to be a QuizScoresActivity and extra a language code, which is passed to
        // showEmptyState unchanged; no error details reach the screen.
        QuizScoresActivity activity = (QuizScoresActivity) host;
        String langCode = (String) extra;



        error.printStackTrace();

        activity.showEmptyState(langCode);
    }

    /**
     * Here host must be a CredentialProviderBeginSignInController and extra a CancellationSignal,
     * unlike in the other two paths.
     */
    @Override
    public void onFailure(Exception e) {
        CredentialProviderBeginSignInController activity = (CredentialProviderBeginSignInController) host;
        CancellationSignal cancellationSignal = (CancellationSignal) extra;

        String error_domain;
        GetCredentialException failure;

        // Only an ApiException with a retryable code counts as interrupted. Every other exception is
        // treated as no credentials.
        if (e instanceof ApiException && CredentialProviderBaseController.retryables.contains(((ApiException) e).mStatus.statusCode)) {
            error_domain = "GET_INTERRUPTED";
        } else {
            error_domain = "GET_NO_CREDENTIALS";
        }

        // The text appends the exception's own message, which appears as the word null when the
        // message is null.
        String error_message = "During begin sign in, failure response from one tap: " + e.getMessage();


        // Map the failure type to the credential exception's type code
        switch (error_domain.hashCode()) {
            // Each case acts only when equals confirms the exact string, so any other string falls
            // to type 4. For the two domains set above, GET_INTERRUPTED gives type 2 and
            // GET_NO_CREDENTIALS gives type 6.
            case -1567968963:
                if (error_domain.equals("GET_CANCELED_TAG")) {
                    failure = new GetCredentialException(error_message, 0);
                    break;
                }

                failure = new GetCredentialException(error_message, 4);

                break;
            case -154594663:
                if (error_domain.equals("GET_INTERRUPTED")) {
                    failure = new GetCredentialException(error_message, 2);
                    break;
                }

                failure = new GetCredentialException(error_message, 4);

                break;
            case 1996705159:
                if (error_domain.equals("GET_NO_CREDENTIALS")) {
                    failure = new GetCredentialException(error_message, 6);
                    break;
                }

                failure = new GetCredentialException(error_message, 4);

                break;
            default:
                failure = new GetCredentialException(error_message, 4);

                break;
        }

        CredentialProviderPlayServicesImpl.Companion.getClass();

        // When cancellationReviewer returns true for the signal, the failure is not delivered at
        // all.
        if (CredentialProviderPlayServicesImpl.cancellationReviewer(cancellationSignal)) {
            return;
        }

        // The failure is handed to the controller's executor rather than delivered on this thread.
        activity.getExecutor().execute(new AnswerDelivery(activity, failure, 0));
    }
}
