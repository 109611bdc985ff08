/*
 * Handles every button of the learner registration form, chosen by kind: the date picker, clearing
 * the signature, the camera with a permission check, picking from the gallery, cancelling, and by
 * default submitting. Submission checks the required fields in a fixed order and stops at the
 * first failure. It then encodes the signature as PNG and the photo as a downscaled JPEG, both in
 * Base64, into a JSON body, and queues the request with two RegistrationCallback instances
 * handling the reply.
 */
package app.handlers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.veltelix.shiromidtsquiz.LearnerRegistrationActivity;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import org.json.JSONObject;

import network.Request;
import network.RequestQueue;
import compat.PermissionCompat;
import requests.JsonRequest;
import retry.RetryPolicy;

public final class RegistrationClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 4 are the form's helper buttons; every other value submits.
     */
    public final int kind;
    public final LearnerRegistrationActivity activity;

    public RegistrationClickListener(LearnerRegistrationActivity learnerRegistrationActivity, int kind) {
        this.kind = kind;
        this.activity = learnerRegistrationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnerRegistrationActivity learnerRegistrationActivity = this.activity;
        switch (this.kind) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                // MONTH is zero-based, as the picker expects, so the picker opens on today.
                new DatePickerDialog(learnerRegistrationActivity, new LearnerDateListener(learnerRegistrationActivity), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            case 1:
                SignaturePad signaturePad = learnerRegistrationActivity.signaturePad;
                // Clearing also sets the pad's cleared field to TRUE right after the strokes are
                // removed.
                signaturePad.clear();
                signaturePad.cleared = Boolean.TRUE;
                return;
            case 2:
                // The camera opens directly only when the permission is granted. Otherwise the
                // launcher is started with the camera permission string.
                if (PermissionCompat.checkSelfPermission(learnerRegistrationActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    learnerRegistrationActivity.openCamera();
                    return;
                } else {
                    learnerRegistrationActivity.cameraPermissionLauncher.launch("android.permission.CAMERA");
                    return;
                }
            case 3:
                // The picker is limited to image MIME types; its result returns through the
                // launcher.
                learnerRegistrationActivity.pickImageLauncher.launch("image/*");
                return;
            case 4:
                learnerRegistrationActivity.finish();
                return;
            default:
                // Inputs are trimmed, so whitespace-only entries count as empty.
                String fullName = learnerRegistrationActivity.fullNameInput.getText().toString().trim();
                String nic = learnerRegistrationActivity.nicInput.getText().toString().trim();
                String address = learnerRegistrationActivity.addressInput.getText().toString().trim();
                String phone = learnerRegistrationActivity.phoneInput.getText().toString().trim();
                String vehicleType = learnerRegistrationActivity.vehicleTypeSpinner.getSelectedItem().toString();
                // Checks run in order: name, NIC, address, phone, vehicle type, photo, signature.
                // Text fields get an inline error and focus, the rest a toast, and only the first
                // failure is reported.
                if (fullName.isEmpty()) {
                    learnerRegistrationActivity.fullNameInput.setError("Enter your full name");
                    learnerRegistrationActivity.fullNameInput.requestFocus();
                    return;
                }
                if (nic.isEmpty()) {
                    learnerRegistrationActivity.nicInput.setError("Enter your NIC number");
                    learnerRegistrationActivity.nicInput.requestFocus();
                    return;
                }
                if (address.isEmpty()) {
                    learnerRegistrationActivity.addressInput.setError("Enter your address");
                    learnerRegistrationActivity.addressInput.requestFocus();
                    return;
                }
                if (phone.isEmpty()) {
                    learnerRegistrationActivity.phoneInput.setError("Enter your phone number");
                    learnerRegistrationActivity.phoneInput.requestFocus();
                    return;
                }
                // The spinner's placeholder is detected by its literal text, so renaming that
                // entry must change this comparison too.
                if (vehicleType.equals("Select Vehicle Type")) {
                    Toast.makeText(learnerRegistrationActivity, "Please select vehicle type", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (learnerRegistrationActivity.photoUri == null) {
                    Toast.makeText(learnerRegistrationActivity, "Please add your learner photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (learnerRegistrationActivity.signaturePad.isEmpty()) {
                    Toast.makeText(learnerRegistrationActivity, "Please add your signature", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Date of birth and WhatsApp are optional and are read only after validation
                // passes.
                String dob = learnerRegistrationActivity.dobInput.getText().toString().trim();
                String whatsapp = learnerRegistrationActivity.whatsappInput.getText().toString().trim();
                // `requested_by` is sent as an empty string when no user id is stored.
                String requestedBy = learnerRegistrationActivity.getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE).getString("user_id", "");
                Bitmap signatureBitmap = learnerRegistrationActivity.signaturePad.getSignatureBitmap();
                ByteArrayOutputStream signatureStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, signatureStream);
                // NO_WRAP keeps line breaks out of the JSON string value.
                String signatureBase64 = Base64.encodeToString(signatureStream.toByteArray(), Base64.NO_WRAP);
                String photoBase64 = "";
                try {
                    // Photos larger than 1200 px on either side are scaled by the smaller ratio,
                    // which keeps the aspect ratio. 3000×2000 gives min(0.4, 0.6) = 0.4, so
                    // 1200×800; 800×1600 gives 0.75, so 600×1200.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(learnerRegistrationActivity.getContentResolver(), learnerRegistrationActivity.photoUri);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (width > 1200 || height > 1200) {
                        float min = Math.min(1200f / width, 1200f / height);
                        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * min), Math.round(height * min), true);
                    }
                    ByteArrayOutputStream photoStream = new ByteArrayOutputStream();
                    // JPEG at quality 85 keeps the Base64 photo much smaller than a PNG would be.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, photoStream);
                    photoBase64 = Base64.encodeToString(photoStream.toByteArray(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(learnerRegistrationActivity, "Unable to read learner photo.", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("full_name", fullName);
                    jSONObject.put("nic", nic);
                    // Empty optional fields are sent as JSON null rather than as empty strings.
                    if (dob.isEmpty()) {
                        jSONObject.put("dob", JSONObject.NULL);
                    } else {
                        jSONObject.put("dob", dob);
                    }
                    jSONObject.put("address", address);
                    jSONObject.put("phone", phone);
                    if (whatsapp.isEmpty()) {
                        jSONObject.put("whatsapp", JSONObject.NULL);
                    } else {
                        jSONObject.put("whatsapp", whatsapp);
                    }
                    jSONObject.put("vehicle_type", vehicleType);
                    jSONObject.put("signature", signatureBase64);
                    jSONObject.put("learner_photo", photoBase64);
                    jSONObject.put("requested_by", requestedBy);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(learnerRegistrationActivity, "Unable to prepare registration.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both callbacks are the same class. onResponse and onErrorResponse do not look at kind,
                // so 0 and 1 only tell the instances apart.
                RegistrationCallback successCallback = new RegistrationCallback(learnerRegistrationActivity, 0);
                RegistrationCallback errorCallback = new RegistrationCallback(learnerRegistrationActivity, 1);
                // The JSON body and both callbacks go into a single request; the success callback
                // receives the reply that RegistrationCallback.onResponse parses.
                Request request = new JsonRequest("https://api.example/learner-registration", jSONObject, successCallback, errorCallback);
                RequestQueue requestQueue = RequestQueue.of(learnerRegistrationActivity);
                // The retry policy is attached before the request is queued, so it applies from
                // the first attempt.
                request.retryPolicy = new RetryPolicy(60000, 0);
                requestQueue.add(request);
                return;
        }
    }
}
