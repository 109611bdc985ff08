/*
 * Runs a camera QR scanner screen. The constructor registers a camera-permission launcher.
 * onCreate sets up the views and click listeners and limits decoding to QR codes. It then either
 * starts continuous decoding at once, if the camera permission is already granted, or launches the
 * permission request. The checkingCode flag ties onCreate to onResume: the decoding view is
 * resumed only while no scanned code is being checked. onPause and onDestroy both pause the
 * scanner, so the camera is released when the screen leaves the foreground.
 */
package com.veltelix.shiromidtsquiz;

import app.core.ActivityCallbacks;

import callback.BarcodeCallback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import compat.PermissionCompat;

import result.ResultLauncher;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import contract.ResultContract;

import com.journeyapps.barcodescanner.DecoderFactory;

import com.google.zxing.BarcodeFormat;

import base.ActivityTarget;

import app.handlers.QrScanCallback;
import app.handlers.ScannerClickListener;

import java.util.Collections;
import java.util.List;

public class QRScannerActivity extends ActivityTarget {
    public static final int DEFAULT_CODE = 0;

    public DecoratedBarcodeView barcodeView;

    public ImageView backButton;

    public ImageView flashButton;

    public TextView flashLabel;

    /**
     * While true, onResume does not restart the camera preview, so a code under check is not
     * followed by fresh scans.
     */
    public boolean checkingCode = false;
    public boolean torchOn = false;

    /**
     * Launched with the CAMERA permission when it is not yet granted. The outcome goes to
     * ActivityCallbacks with code 6.
     */
    public final ResultLauncher permissionLauncher;

    public QRScannerActivity() {

        permissionLauncher =

                registerLauncher(

                        new ActivityCallbacks(
                                6, this
                        )

                        ,

                        new ResultContract(2)

                );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );

        setContentView(R.layout.activity_qr_scanner);

        // FLAG_SECURE keeps the camera screen out of screenshots, screen recordings and the
        // recent-apps thumbnail.
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE
        );

        barcodeView = findViewById(R.id.barcodeView);

        backButton = findViewById(R.id.btnBack);

        flashButton = findViewById(R.id.btnFlash);

        TextView txtTitle = findViewById(R.id.txtTitle);

        TextView txtInstruction = findViewById(R.id.txtInstruction);

        flashLabel = findViewById(R.id.txtFlash);

        backButton.setOnClickListener(new ScannerClickListener(this, DEFAULT_CODE));

        // Both buttons share ScannerClickListener; code 0 is back and code 1 is the flash toggle.
        flashButton.setOnClickListener(new ScannerClickListener(this, 1));

        // A singleton list of QR_CODE makes the decoder ignore every other barcode format, which
        // avoids extra decoding work.
        List formats = Collections.singletonList(BarcodeFormat.QR_CODE);
        DecoderFactory decoderFactory = new DecoderFactory(0);
        decoderFactory.formats = formats;
        barcodeView.setDecoderFactory(decoderFactory);

        // Without the permission granted, this falls through to the permission request.
        if (PermissionCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            // Decoding starts with no code being checked, which also lets onResume resume the view.
            checkingCode = false;

            // Start continuous decoding, reporting results to the scan callback
            QrScanCallback scanCallback = new QrScanCallback(this, 1);

            BarcodeView decodingView = barcodeView.barcodeView;

            // The scan callback is wrapped together with the decorated view, so results reach
            // QrScanCallback through that wrapper.
            BarcodeCallback wrappedCallback = new BarcodeCallback(barcodeView, scanCallback, 7);

            decodingView.decodeMode = 3;

            decodingView.callback = wrappedCallback;

            // The decoder thread is started only after decodeMode and the callback are set, so the
            // first frames are already routed to the callback.
            decodingView.startDecoderThread();

        } else {

            // Decoding is not started on this path; only the permission request is made here.
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        // Skipped while checkingCode is true; the null check covers a layout without barcodeView.
        if (barcodeView != null && !checkingCode) {

            barcodeView.barcodeView.resume();
        }
    }

    @Override
    public final void onPause() {

        // pause() runs in both onPause and onDestroy, so it must tolerate a second call on
        // an already paused view.
        if (barcodeView != null) {

            barcodeView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {

        // Pausing again on destroy covers a destroy that was not preceded by a normal onPause.
        if (barcodeView != null) {

            barcodeView.pause();
        }

        super.onDestroy();
    }
}
