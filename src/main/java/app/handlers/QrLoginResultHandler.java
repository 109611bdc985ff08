/*
 * Runs the QR login flow for QRLoginActivity in two stages. onResult receives the scanner's
 * outcome, checks the scanned text against a registration-number pattern and queues a LoginRequest
 * whose success and error listeners are new instances of this class. onResponse or onErrorResponse
 * then handle the server's verdict. On success the student is saved, an activity log request is
 * queued, and the app opens HomeActivity on a fresh task.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.veltelix.shiromidtsquiz.HomeActivity;
import com.veltelix.shiromidtsquiz.QRLoginActivity;

import network.ErrorListener;
import network.RequestError;
import network.SuccessListener;

import org.json.JSONObject;

import result.ActivityOutcome;
import result.ResultCallback;

import app.transition.ActivityLogCallback;

public final class QrLoginResultHandler
        implements ResultCallback, SuccessListener, ErrorListener {

    public final QRLoginActivity activity;

    public QrLoginResultHandler(QRLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object raw) {
        QRLoginActivity activity = this.activity;
        String response = (String) raw;

        try {
            JSONObject json = new JSONObject(response);

            // A missing or false status is a refusal; the server's message is shown if it sent
            // one.
            if (!json.optBoolean("status", false)) {
                Toast.makeText(
                        activity,
                        json.optString("message", "Student verification failed."),
                        Toast.LENGTH_LONG
                ).show();
                return;
            }

            JSONObject data = json.optJSONObject("data");

            if (data == null) {
                Toast.makeText(activity, "Invalid student data.", Toast.LENGTH_LONG).show();
                return;
            }

            String registrationNumber = data.optString("registration_number", "");
            String surname = data.optString("surname", "");
            String phone = data.optString("phone", "");
            String photo = data.optString("photo", "");
            String id = data.optString("id", "");

            // SAVE LOGIN
            activity.saveLogin(registrationNumber, surname, phone, photo);

            // The log request is queued and not awaited; its outcome goes to the two
            // ActivityLogCallback instances and does not hold up the move to the home screen.
            ActivityLogRequest logReq = new ActivityLogRequest(
                    new ActivityLogCallback(18),
                    new ActivityLogCallback(19),
                    registrationNumber, 4, false
            );

            network.RequestQueue.of(activity).add(logReq);

            Toast.makeText(activity, "Login Successful", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(activity, HomeActivity.class);
            // Clearing the task drops the login screens from the back stack, so Back from the home
            // screen leaves instead of returning here.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            );

            activity.startActivity(intent);
            activity.finish();

        } catch (Exception e) {
            // Unparsable JSON, or any exception while saving or navigating, ends here with a
            // generic message.
            e.printStackTrace();
            Toast.makeText(activity, "Invalid server response.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onErrorResponse(RequestError error) {
        QRLoginActivity activity = this.activity;

        error.printStackTrace();

        Toast.makeText(activity, "Unable to connect to server.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(Object raw) {
        ActivityOutcome result = (ActivityOutcome) raw;

        // A cancelled scan or a result with no data is ignored silently.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return;
        }

        String scannedCode = result.data.getStringExtra("qr_data");

        QRLoginActivity activity = this.activity;
        if (scannedCode == null || scannedCode.trim().isEmpty()) {
            Toast.makeText(activity, "Invalid QR code", Toast.LENGTH_SHORT).show();
            return;
        }

        String registrationNumber = scannedCode.trim();
        if (registrationNumber == null || registrationNumber.trim().isEmpty()) {
            Toast.makeText(activity, "Invalid QR code", Toast.LENGTH_SHORT).show();
            return;
        }

        // Surrounding whitespace is dropped before matching, so " 1234/56/789 " is accepted as
        // 1234/56/789.
        String trimmed = registrationNumber.trim();

        // Only four digits, slash, two digits, slash, three digits pass, for example 1234/56/789;
        // 1234/5/789 or any letter is rejected before a request is sent.
        if (!trimmed.matches("\\d{4}/\\d{2}/\\d{3}")) {
            Toast.makeText(activity, "Invalid student QR code", Toast.LENGTH_LONG).show();
            return;
        }

        Toast.makeText(activity, "Verifying student...", Toast.LENGTH_SHORT).show();

        // Fresh handlers bound to the same activity receive the reply, so this instance holds no
        // per-request state.
        LoginRequest vendorReq = new LoginRequest(
                this.activity,
                new QrLoginResultHandler(this.activity),
                new QrLoginResultHandler(this.activity),
                trimmed
        );

        network.RequestQueue.of(activity).add(vendorReq);
    }
}
