/*
 * Builds the learner registration form: it binds the text fields, vehicle-type spinner, signature
 * pad and photo preview, and hands every click and activity result to RegistrationClickListener or
 * RegistrationCallback objects. Each of those objects gets this activity plus an integer code that
 * tells it which action to handle. The window is marked secure. openCamera creates a cache file,
 * turns it into a content URI stored in photoUri, and passes that URI to the camera launcher.
 */
package com.veltelix.shiromidtsquiz;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import result.ResultLauncher;

import com.github.gcacace.signaturepad.views.SignaturePad;

import contract.ResultContract;

import base.ActivityTarget;

import app.handlers.RegistrationCallback;
import app.handlers.RegistrationClickListener;

import java.io.File;
import java.io.IOException;

public class LearnerRegistrationActivity extends ActivityTarget {

    /**
     * These fields are public, so the listener and callback objects, which are given this
     * activity, can read the form's views directly.
     */
    public EditText fullNameInput, nicInput, dobInput, addressInput, phoneInput, whatsappInput;
    public Spinner vehicleTypeSpinner;

    public SignaturePad signaturePad;
    public TextView clearSignatureView;

    public ImageView learnerPhotoView;
    public Button cameraButton, galleryButton;

    public ImageView backButton;
    public Button submitButton;

    /**
     * Stays null until openCamera runs. After that it holds the content URI of the file the camera
     * writes into.
     */
    public Uri photoUri;

    public ResultLauncher pickImageLauncher;
    public ResultLauncher cameraLauncher;
    public ResultLauncher cameraPermissionLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learner_registration);
        // FLAG_SECURE stops screenshots and hides the window's content in the recent-apps preview
        // while the form holds personal details.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        backButton = findViewById(R.id.btnBack);
        TextView titleView = findViewById(R.id.txtTitle);

        fullNameInput = findViewById(R.id.etFullName);
        nicInput = findViewById(R.id.etNic);
        dobInput = findViewById(R.id.etDob);
        addressInput = findViewById(R.id.etAddress);
        phoneInput = findViewById(R.id.etPhone);
        whatsappInput = findViewById(R.id.etWhatsapp);
        vehicleTypeSpinner = findViewById(R.id.spinnerVehicleType);

        // Signature Pad
        signaturePad = findViewById(R.id.signaturePad);
        clearSignatureView = findViewById(R.id.btnClearSignature);

        submitButton = findViewById(R.id.btnSubmit);

        // Photo
        learnerPhotoView = findViewById(R.id.imgLearnerPhoto);
        cameraButton = findViewById(R.id.btnCamera);
        galleryButton = findViewById(R.id.btnGallery);

        // Vehicle Type Spinner
        String[] vehicleTypes = {
                "Select Vehicle Type",
                "Light Vehicle",
                "Heavy Vehicle"
        };

        // Position 0 holds the prompt text, not a vehicle type. The real choices sit at positions
        // 1 and 2.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                vehicleTypes
        );

        // The closed spinner uses simple_spinner_item, and the open list uses this separate
        // dropdown row layout.
        spinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
        );

        vehicleTypeSpinner.setAdapter(spinnerAdapter);

        // Date of birth field
        dobInput.setOnClickListener(new RegistrationClickListener(this, 0));

        // Clear Signature
        clearSignatureView.setOnClickListener(new RegistrationClickListener(this, 1));

        // Activity result launchers
        pickImageLauncher = registerLauncher(
                new RegistrationCallback(this, 2),
                new ResultContract(0)
        );

        // Contract 4 is paired with callback code 3. That callback receives the result of the
        // launch that openCamera starts with photoUri.
        cameraLauncher = registerLauncher(
                new RegistrationCallback(this, 3),
                new ResultContract(4)
        );

        // The permission request has its own launcher, and its result is routed to callback code
        // 4.
        cameraPermissionLauncher = registerLauncher(
                new RegistrationCallback(this, 4),
                new ResultContract(2)
        );

        // Camera
        cameraButton.setOnClickListener(new RegistrationClickListener(this, 2));

        // Gallery
        galleryButton.setOnClickListener(new RegistrationClickListener(this, 3));

        // Back
        backButton.setOnClickListener(new RegistrationClickListener(this, 4));

        // Submit
        submitButton.setOnClickListener(new RegistrationClickListener(this, 5));
    }

    // Camera: creates a temporary image file and launches the capture into it
    public final void openCamera() {
        try {
            // createTempFile puts a generated part between "learner_" and ".jpg", so each capture
            // gets a new file in the app cache. It throws IOException if the file cannot be
            // created.
            File photoFile = File.createTempFile("learner_", ".jpg", getCacheDir());

            // The authority must equal the one the FileProvider is registered under, here the
            // package name plus ".provider". Otherwise getUriForFile throws
            // IllegalArgumentException.
            photoUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    photoFile
            );

            // photoUri is assigned before the launch, so the field already points at the target
            // file when the capture result comes back.
            cameraLauncher.launch(photoUri);

        } catch (IOException e) {
            // If file creation fails, nothing is launched and photoUri keeps its previous value.
            // The user only sees the toast.
            e.printStackTrace();
            Toast.makeText(this, "Unable to open camera.", Toast.LENGTH_SHORT).show();
        }
    }
}
