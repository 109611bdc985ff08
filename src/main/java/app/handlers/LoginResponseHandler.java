/*
 * Handles the result of the Google login request. On success it saves the returned profile in
 * login preferences, queues an activity-log request for that user, shows a localized toast and
 * restarts into the home screen. A false status, a missing data object, an unparsable body or a
 * network error each end in a log entry or a toast, and the user stays on the login screen. Toast
 * texts follow the activity's language, and any language other than si or ta gets English.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.transition.ActivityLogCallback;
import com.veltelix.shiromidtsquiz.HomeActivity;
import com.veltelix.shiromidtsquiz.LoginActivity;
import org.json.JSONObject;

// Handles the server response of the Google login request
public final class LoginResponseHandler implements network.SuccessListener, network.ErrorListener {
    public final LoginActivity activity_ref;

    public LoginResponseHandler(LoginActivity activity_arg) {
        this.activity_ref = activity_arg;
    }

    @Override
    public void onResponse(Object response) {
        LoginActivity activity = this.activity_ref;
        String responseText = (String) response;
        try {
            JSONObject json = new JSONObject(responseText);
            // A missing status counts as false, so a response without one gets the failure toast.
            if (json.optBoolean("status", false)) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // Each field defaults to an empty string, except provider, which defaults to
                    // google, so no stored value is ever null.
                    String userId = data.optString("id", "");
                    String name = data.optString("name", "");
                    String email = data.optString("email", "");
                    String profileImage = data.optString("profile_image", "");
                    String googleId = data.optString("google_id", "");
                    String provider = data.optString("provider", "google");

                    // One edit stores the login flag together with every profile field; apply()
                    // commits it asynchronously.
                    activity.getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).putString("user_id", userId).putString("name", name).putString("email", email).putString("google_id", googleId).putString("profile_image", profileImage).putString("login_provider", provider).apply();
                    ActivityLogCallback fail_callback = new ActivityLogCallback(14);
                    ActivityLogCallback success_callback = new ActivityLogCallback(15);
                    // The log request carries separate success and failure callbacks; its outcome
                    // has no effect on the navigation below.
                    ActivityLogRequest logRequest = new ActivityLogRequest(2, userId, success_callback, fail_callback);
                    // It is queued without waiting, so the move to home goes ahead whether or not
                    // the log succeeds.
                    network.RequestQueue.of(activity).add(logRequest);
                    String language = activity.getLanguage();
                    Toast.makeText(activity, language.equals("si") ? "Login \u0dc3\u0dcf\u0dbb\u0dca\u0dae\u0d9a\u0dba\u0dd2" : language.equals("ta") ? "Login \u0bb5\u0bc6\u0bb1\u0bcd\u0bb1\u0bbf\u0b95\u0bb0\u0bae\u0bbe\u0b95 \u0bae\u0bc1\u0b9f\u0bbf\u0ba8\u0bcd\u0ba4\u0ba4\u0bc1" : "Login Successful", Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(activity, HomeActivity.class);
                    // These flags clear the existing task, so pressing back from home cannot
                    // return to login; finish() also closes this screen.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent2);
                    activity.finish();
                    return;
                }
                // Reached when status is true but data is missing or is not a JSON object.
                String language = activity.getLanguage();
                Toast.makeText(activity, language.equals("si") ? "Server response \u0d91\u0d9a \u0dc0\u0dbd\u0d82\u0d9c\u0dd4 \u0db1\u0ddc\u0dc0\u0dda" : language.equals("ta") ? "Server response \u0b9a\u0bc6\u0bb2\u0bcd\u0bb2\u0bc1\u0baa\u0b9f\u0bbf\u0baf\u0bbe\u0b95\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8" : "Invalid server response", Toast.LENGTH_LONG).show();
                return;
            }
            String language = activity.getLanguage();
            // The server's message is shown when present; the localized failure text is used only
            // when the response has no message.
            Toast.makeText(activity, json.optString("message", language.equals("si") ? "Login \u0d85\u0dc3\u0dcf\u0dbb\u0dca\u0dae\u0d9a\u0dba\u0dd2" : language.equals("ta") ? "Login \u0ba4\u0bcb\u0bb2\u0bcd\u0bb5\u0bbf\u0baf\u0b9f\u0bc8\u0ba8\u0bcd\u0ba4\u0ba4\u0bc1" : "Login Failed"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any exception in parsing or in the success path lands here, including a body that is
            // not JSON.
            Log.e("GOOGLE_LOGIN", "Response parsing error", e);
            String language = activity.getLanguage();
            Toast.makeText(activity, language.equals("si") ? "Server response \u0d91\u0d9a \u0dc0\u0dbd\u0d82\u0d9c\u0dd4 \u0db1\u0ddc\u0dc0\u0dda" : language.equals("ta") ? "Server response \u0b9a\u0bc6\u0bb2\u0bcd\u0bb2\u0bc1\u0baa\u0b9f\u0bbf\u0baf\u0bbe\u0b95\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8" : "Invalid server response", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onErrorResponse(network.RequestError error) {
        // A network failure is logged with its error and shown as a connection toast; nothing is
        // retried.
        Log.e("GOOGLE_LOGIN", "Server error", error);
        LoginActivity activity = this.activity_ref;
        String language = activity.getLanguage();
        Toast.makeText(activity, language.equals("si") ? "Server \u0d91\u0d9a\u0da7 \u0dc3\u0db8\u0dca\u0db6\u0db1\u0dca\u0db0 \u0dc0\u0dd2\u0dba \u0db1\u0ddc\u0dc4\u0dd0\u0d9a" : language.equals("ta") ? "Server-\u0b90 \u0b87\u0ba3\u0bc8\u0b95\u0bcd\u0b95 \u0bae\u0bc1\u0b9f\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8" : "Unable to connect to server", Toast.LENGTH_LONG).show();
    }
}
