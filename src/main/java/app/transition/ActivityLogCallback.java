/*
 * Logs the outcome of activity-log and quiz-result network requests, acting as success listener,
 * error listener and result callback in one object. The int kind fixed at construction picks the
 * branch in both onResponse and onErrorResponse, and the two switches match different numbers.
 * Success branches write the returned text under a tag per activity. Most error branches log the
 * error with a message; several only print its stack trace. The quiz-result branches go further,
 * reading the JSON status flag or the HTTP status and body. Five shared instances, built with
 * kinds 0 to 4, are exposed as constants.
 */
package app.transition;

import android.util.Log;

import org.json.JSONObject;

import network.ErrorListener;
import network.RequestError;
import network.NetworkResponse;
import network.SuccessListener;
import widget.ResultCallback;

public final class ActivityLogCallback implements ResultCallback, SuccessListener, ErrorListener {

    /**
     * Selects the log branch in both callbacks; it is final, so one instance always reports the
     * same activity.
     */
    public final int kind;

    public ActivityLogCallback(int k){

        this.kind = k;
    }

    @Override
    public void onResponse(Object response) {

        String message = (String) response;

        // Kinds that no case matches, such as 0 to 4 of the shared instances, reach the default
        // and log as Google videos.
        switch (kind) {

            case 6: //for QR lessons

                Log.d("QR_ACTIVITY_LOG", "QR lessons activity saved: " + message);
                break;

            case 8: //for Google lessons

                Log.d("ACTIVITY_LOG", "Google lessons activity saved: " + message);
                break;

            case 14: //for login

                Log.d("ACTIVITY_LOG", "Login activity saved: " + message);
                break;

            case 18: //for QR login

                Log.d("QR_ACTIVITY_LOG", "QR Login activity saved: " + message);
                break;

            case 20: //for QR quiz

                Log.d("QR_ACTIVITY_LOG", "QR quiz activity saved: " + message);
                break;

            case 23: //for Google quiz

                Log.d("ACTIVITY_LOG", "Google quiz activity saved: " + message);
                break;

            case 25: //for quiz result

                // The server answers with a JSON object carrying a "status" flag
                try {
                    // A body that is not valid JSON throws here and is logged by the catch, so a
                    // parse failure never escapes the callback.
                    JSONObject object = new JSONObject(message);
                    // A missing or non-boolean status counts as failure because the default is
                    // false; for example, {"message":"denied"} logs "Quiz result save failed:
                    // denied".
                    if (object.optBoolean("status", false)) {
                        Log.d("QUIZ_RESULT", "Quiz result saved successfully");
                    } else {
                        Log.e("QUIZ_RESULT", "Quiz result save failed: " + object.optString("message"));
                    }
                } catch (Exception e) {
                    Log.e("QUIZ_RESULT", "Response parsing error", e);
                }
                break;

            case 27: //for QR videos

                Log.d("QR_ACTIVITY_LOG", "QR videos activity saved: " + message);
                break;

            default: //for Google videos

                Log.d("ACTIVITY_LOG", "Google videos activity saved: " + message);
                break;
        }
    }

    @Override
    public void onErrorResponse(RequestError response) {

        // This switch matches error kinds, so an instance built with 7 logs QR lessons failures
        // here, while on success it reaches the default Google videos message.
        switch (kind) {

            case 7: //for QR lessons

                Log.e("QR_ACTIVITY_LOG", "Failed to save QR lessons activity", response);
                break;

            case 9: //for Google lessons

                Log.e("ACTIVITY_LOG", "Failed to save Google lessons activity", response);
                break;

            case 10:

                // Kinds 10 to 13, 16, 17 and 22 only print the stack trace and write nothing under
                // a log tag.
                response.printStackTrace();
                break;

            case 11:

                response.printStackTrace();
                break;

            case 12:

                response.printStackTrace();
                break;

            case 13:

                response.printStackTrace();
                break;

            case 15: //for login

                Log.e("ACTIVITY_LOG", "Failed to save login activity", response);
                break;

            case 16:

                response.printStackTrace();
                break;

            case 17:

                response.printStackTrace();
                break;

            case 19: //for QR login

                Log.e("QR_ACTIVITY_LOG", "Failed to save QR login activity", response);
                break;

            case 21: //for QR quiz

                Log.e("QR_ACTIVITY_LOG", "Failed to save QR quiz activity", response);
                break;

            case 22:

                response.printStackTrace();
                break;

            case 24: //for Google quiz

                Log.e("ACTIVITY_LOG", "Failed to save Google quiz activity", response);
                break;

            case 26: //for quiz result

                // A null networkResponse is taken to mean no HTTP reply arrived, so the message
                // falls back to "Unknown error".
                NetworkResponse serverResponse = response.networkResponse;
                String status;
                if (serverResponse != null) {
                    status = "HTTP Status: " + serverResponse.statusCode;
                    byte[] data = serverResponse.data;
                    if (data != null) {
                        try {
                            // The body is decoded as UTF-8 and logged on its own line before the
                            // summary; a decoding failure is logged and does not stop the summary
                            // below.
                            Log.e("QUIZ_RESULT", "Server Response: ".concat(new String(data, "UTF-8")));
                        } catch (Exception e) {
                            Log.e("QUIZ_RESULT", "Unable to read server response", e);
                        }
                    }
                } else {
                    status = "Unknown error";
                }
                // With a reply of status 500 this logs "Failed to save quiz result: HTTP Status:
                // 500" together with the error.
                Log.e("QUIZ_RESULT", "Failed to save quiz result: " + status, response);
                break;

            default: //for QR videos

                // Every kind not listed above, including 0 to 4, reports a QR videos failure.
                Log.e("QR_ACTIVITY_LOG", "Failed to save QR videos activity", response);
                break;
        }
    }

    /**
     * Shared instances for callers that need no kind of their own; each one falls through to the
     * default branch in both callbacks.
     */
    public static final ActivityLogCallback primaryCallback = new ActivityLogCallback(0);
    public static final ActivityLogCallback secondaryCallback = new ActivityLogCallback(1);
    public static final ActivityLogCallback tertiaryCallback = new ActivityLogCallback(2);
    public static final ActivityLogCallback quaternaryCallback = new ActivityLogCallback(3);
    public static final ActivityLogCallback quinaryCallback = new ActivityLogCallback(4);
}
