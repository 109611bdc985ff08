/*
 * Handles both success and failure of a quiz history request for QuizHistoryActivity. Only a reply
 * whose status is true and whose data array is non-empty produces cards, numbered in array order.
 * Every other outcome, whether status false or missing, an empty or absent array, a parse error or
 * a request error, ends in showEmptyMessage. Replies and errors are logged under the QUIZ_HISTORY
 * tag.
 */
package app.handlers;

import android.util.Log;

import com.veltelix.shiromidtsquiz.QuizHistoryActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import network.ErrorListener;
import network.NetworkResponse;
import network.RequestError;
import network.SuccessListener;

public final class QuizHistoryResponseHandler implements SuccessListener, ErrorListener {
    public final QuizHistoryActivity activity;

    public QuizHistoryResponseHandler(QuizHistoryActivity quizHistoryActivity) {
        this.activity = quizHistoryActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        QuizHistoryActivity quizHistoryActivity = this.activity;
        JSONObject reply = (JSONObject) obj;
        try {
            Log.d("QUIZ_HISTORY", "RESPONSE = " + reply.toString());
            // A missing status counts as failure here, so old cards are left in place and the
            // empty message is shown.
            if (!reply.optBoolean("status", false)) {
                quizHistoryActivity.showEmptyMessage();
                return;
            }
            JSONArray attempts = reply.optJSONArray("data");
            // Cards are cleared before the emptiness check, so an empty but successful reply also
            // removes stale cards.
            quizHistoryActivity.historyContainer.removeAllViews();
            if (attempts == null || attempts.length() == 0) {
                quizHistoryActivity.showEmptyMessage();
                return;
            }
            for (int index = 0; index < attempts.length(); index++) {
                JSONObject attempt = attempts.getJSONObject(index);
                // Card numbers start at 1: the attempt at index 0 is shown as number 1.
                quizHistoryActivity.addHistoryCard(index + 1, attempt);
            }
        } catch (Exception e) {
            Log.e("QUIZ_HISTORY", "Response parsing error", e);
            quizHistoryActivity.showEmptyMessage();
        }
    }

    @Override
    public final void onErrorResponse(RequestError requestError) {
        QuizHistoryActivity quizHistoryActivity = this.activity;
        Log.e("QUIZ_HISTORY", "API ERROR", requestError);
        NetworkResponse networkResponse = requestError.networkResponse;
        // The status code is logged only when the error carries a response object.
        if (networkResponse != null) {
            Log.e("QUIZ_HISTORY", "HTTP STATUS = " + networkResponse.statusCode);
        }
        quizHistoryActivity.showEmptyMessage();
    }
}
