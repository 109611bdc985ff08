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

/**
 * Handles the registration reply and error, plus activity results selected by kind: 2 is a picked
 * image, 3 is a camera capture, and any other kind is a permission answer.
 */
public final class RegistrationCallback implements SuccessListener, ErrorListener, ResultCallback {
    public final int kind;
    public final LearnerRegistrationActivity activity;

    public RegistrationCallback(LearnerRegistrationActivity learnerRegistrationActivity, int i) {
        this.kind = i;
        this.activity = learnerRegistrationActivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        int i = LearnerRegistrationActivity.DEFAULT_VALUE;
        LearnerRegistrationActivity learnerRegistrationActivity = this.activity;
        learnerRegistrationActivity.getClass();
        try {
            // Both "status" and "message" are required. If either is missing, the reply is
            // reported as invalid.
            boolean z = jSONObject.getBoolean("status");
            String string = jSONObject.getString("message");
            // Success closes the form. A refusal keeps it open so the user can correct the
            // details. Both show the server's message as a long toast.
            if (z) {
                Toast.makeText(learnerRegistrationActivity, string, 1).show();
                learnerRegistrationActivity.finish();
            } else {
                Toast.makeText(learnerRegistrationActivity, string, 1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(learnerRegistrationActivity, "Invalid server response.", 0).show();
        }
    }

    @Override
    public void onErrorResponse(RequestError requestError) {
        int i = LearnerRegistrationActivity.DEFAULT_VALUE;
        LearnerRegistrationActivity learnerRegistrationActivity = this.activity;
        learnerRegistrationActivity.getClass();
        requestError.printStackTrace();
        // With no network response, the generic connection message stays.
        NetworkResponse networkResponse = requestError.networkResponse;
        String str = "Unable to connect to the server.";
        if (networkResponse != null) {
            int i2 = networkResponse.statusCode;
            Log.e("LEARNER_REGISTER", "HTTP Status: " + i2);
            if (i2 == 400) {
                str = "Invalid registration request.";
            } else if (i2 == 401) {
                str = "You are not authorized to register.";
            } else if (i2 == 403) {
                str = "QR users cannot request learner registration.";
            } else if (i2 == 404) {
                str = "Registration service not found.";
            } else if (i2 == 422) {
                str = "Please check your registration details.";
            } else if (i2 >= 500) {
                str = "Server error. Please try again later.";
            } else {
                str = "Registration failed. Please try again.";
            }
        } else {
            Log.e("LEARNER_REGISTER", "No network response received.");
        }
        Toast.makeText(learnerRegistrationActivity, str, 1).show();
    }

    @Override
    public void onResult(Object obj) {
        int i = this.kind;
        LearnerRegistrationActivity learnerRegistrationActivity = this.activity;
        switch (i) {
            case 2:
                Uri uri = (Uri) obj;
                // A null Uri means the picker was cancelled. The current photo is then kept.
                if (uri != null) {
                    learnerRegistrationActivity.photoUri = uri;
                    learnerRegistrationActivity.learnerPhotoView.setImageURI(uri);
                    return;
                } else {
                    int i2 = LearnerRegistrationActivity.DEFAULT_VALUE;
                    learnerRegistrationActivity.getClass();
                    return;
                }
            case 3:
                // The capture result is only a success flag, so the image is shown from the
                // photoUri already held by the activity.
                if (((Boolean) obj).booleanValue()) {
                    learnerRegistrationActivity.learnerPhotoView.setImageURI(learnerRegistrationActivity.photoUri);
                    return;
                }
                return;
            default:
                // The camera opens only once the permission is granted. A denial just shows a
                // toast and does not ask again.
                if (((Boolean) obj).booleanValue()) {
                    learnerRegistrationActivity.openCamera();
                    return;
                } else {
                    Toast.makeText(learnerRegistrationActivity, "Camera permission is required.", 0).show();
                    return;
                }
        }
    }
}
