/*
 * Serves LearnerRegistrationActivity in two roles: listener for the registration request, and
 * callback for activity results. onResponse and onErrorResponse ignore kind; they report the
 * outcome in a toast and close the screen only on success. onResult uses kind: 2 takes a picked
 * image Uri, 3 takes a capture-success flag, and any other value takes a camera permission result.
 */
package app.handlers;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.veltelix.shiromidtsquiz.LearnerRegistrationActivity;

import org.json.JSONObject;

import network.ErrorListener;
import network.NetworkResponse;
import network.RequestError;
import network.SuccessListener;
import result.ResultCallback;

public final class RegistrationCallback implements SuccessListener, ErrorListener, ResultCallback {
    /**
     * Used only by onResult; the submit code builds the network instances with kinds 0 and 1.
     */
    public final int kind;
    public final LearnerRegistrationActivity activity;

    public RegistrationCallback(LearnerRegistrationActivity learnerRegistrationActivity, int kind) {
        this.kind = kind;
        this.activity = learnerRegistrationActivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject reply = (JSONObject) obj;
        LearnerRegistrationActivity learnerRegistrationActivity = this.activity;
        try {
            // Both keys are required: a reply with status true but no message throws and shows
            // "Invalid server response." instead of closing the screen.
            boolean success = reply.getBoolean("status");
            String message = reply.getString("message");
            // The server message is shown in both cases; only success finishes the registration
            // screen.
            if (success) {
                Toast.makeText(learnerRegistrationActivity, message, Toast.LENGTH_LONG).show();
                learnerRegistrationActivity.finish();
            } else {
                Toast.makeText(learnerRegistrationActivity, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(learnerRegistrationActivity, "Invalid server response.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(RequestError requestError) {
        LearnerRegistrationActivity learnerRegistrationActivity = this.activity;
        requestError.printStackTrace();
        NetworkResponse networkResponse = requestError.networkResponse;
        // Kept when no HTTP response exists, as with a connection failure.
        String message = "Unable to connect to the server.";
        if (networkResponse != null) {
            int statusCode = networkResponse.statusCode;
            Log.e("LEARNER_REGISTER", "HTTP Status: " + statusCode);
            // Codes map to fixed messages: 422 asks the user to check their details, any code of
            // 500 or above such as 503 gives the server error, and others such as 409 fall back to
            // the generic failure.
            if (statusCode == 400) {
                message = "Invalid registration request.";
            } else if (statusCode == 401) {
                message = "You are not authorized to register.";
            } else if (statusCode == 403) {
                message = "QR users cannot request learner registration.";
            } else if (statusCode == 404) {
                message = "Registration service not found.";
            } else if (statusCode == 422) {
                message = "Please check your registration details.";
            } else if (statusCode >= 500) {
                message = "Server error. Please try again later.";
            } else {
                message = "Registration failed. Please try again.";
            }
        } else {
            Log.e("LEARNER_REGISTER", "No network response received.");
        }
        // The screen stays open on every error, so the user can retry.
        Toast.makeText(learnerRegistrationActivity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(Object obj) {
        LearnerRegistrationActivity learnerRegistrationActivity = this.activity;
        switch (this.kind) {
            case 2:
                // A null Uri leaves the current photo and photoUri unchanged.
                Uri uri = (Uri) obj;
                if (uri != null) {
                    learnerRegistrationActivity.photoUri = uri;
                    learnerRegistrationActivity.learnerPhotoView.setImageURI(uri);
                    return;
                } else {
                    return;
                }
            case 3:
                // True redisplays the photoUri already held by the activity; false leaves the view
                // as it was.
                if ((Boolean) obj) {
                    learnerRegistrationActivity.learnerPhotoView.setImageURI(learnerRegistrationActivity.photoUri);
                    return;
                }
                return;
            default:
                // Treated as the camera permission answer: granted opens the camera, refused shows
                // a toast and opens nothing.
                if ((Boolean) obj) {
                    learnerRegistrationActivity.openCamera();
                    return;
                } else {
                    Toast.makeText(learnerRegistrationActivity, "Camera permission is required.", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
