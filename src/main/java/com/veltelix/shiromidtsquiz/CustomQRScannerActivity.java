/*
 * Opens a portrait-only QR scanner screen that needs camera permission before it decodes anything.
 * If permission is already granted, startScanning runs at once. Otherwise a request with code 1001
 * is made, and onRequestPermissionsResult either starts scanning or shows a toast and finishes.
 * startScanning wraps a QrScanCallback in a BarcodeCallback, sets it on the inner BarcodeView and
 * starts the decoder thread. onResume and onPause resume and pause the camera view, but resume is
 * skipped while scanningPaused is true.
 */
package com.veltelix.shiromidtsquiz;

import callback.BarcodeCallback;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import compat.PermissionCompat;

import listeners.BackClickListener;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import base.ActivityTarget;

import app.handlers.QrScanCallback;

public class CustomQRScannerActivity extends ActivityTarget {

    public DecoratedBarcodeView barcodeView;
    public ImageView backButton;
    /**
     * This starts false. In this class it is only read, in onResume, where a true value leaves the
     * inner view paused when the activity returns.
     */
    public boolean scanningPaused = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_custom_qr_scanner);

        barcodeView = findViewById(R.id.barcodeView);
        backButton = findViewById(R.id.btnBack);
        TextView titleText = findViewById(R.id.txtTitle);
        TextView instructionText = findViewById(R.id.txtInstruction);


        backButton.setOnClickListener(new BackClickListener(5, this));

        // The code 1001 must match the one checked in onRequestPermissionsResult, or the grant
        // will never start scanning.
        if (PermissionCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            PermissionCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1001);

        } else {

            startScanning();
        }

    }

    // Starts a single-scan decode on the inner barcode view
    private void startScanning() {

        DecoratedBarcodeView view = barcodeView;

        QrScanCallback callback = new QrScanCallback(this, 0);

        BarcodeView innerView = view.barcodeView;

        BarcodeCallback wrappedCallback = new BarcodeCallback(view, callback, 7);

        // Decode mode and callback are assigned directly on the inner view before
        // startDecoderThread, because that call begins decoding with whatever is set at that
        // moment.
        innerView.decodeMode = 3;
        innerView.callback = wrappedCallback;
        innerView.startDecoderThread();
    }

    @Override
    public final void onResume() {

        super.onResume();

        if (barcodeView != null

                && !scanningPaused) {

            DecoratedBarcodeView view = barcodeView;

            // The inner BarcodeView is resumed directly, while onPause pauses the decorated
            // wrapper.
            view.barcodeView.resume();
        }
    }

    @Override
    public final void onPause() {

        // The null check guards against a layout without the barcodeView id. The view is paused
        // before super.onPause runs.
        if (barcodeView != null) {
            barcodeView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        // Results for any other request code are ignored.
        if (requestCode == 1001) {

            // An empty grantResults array, which Android returns when the permission dialog is
            // interrupted, is treated as a denial: the user sees a toast and the screen closes.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startScanning();

            } else {

                Toast.makeText(

                        this,

                        "Camera permission is required to scan QR codes.",

                        Toast.LENGTH_LONG
                ).show();

                finish();

            }

        }

    }

}
