/*
 * Receives decoded barcodes for two scanner screens and returns the text to the caller as the
 * activity result. Action 0 accepts any non-blank text as qr_data. Other actions accept only text
 * matching the registration number pattern and return it as registration_number. Both paths pause
 * the camera view, store the trimmed value in the activity's own intent, set RESULT_OK with that
 * intent and finish.
 */
package app.handlers;

import android.app.Activity;
import android.widget.Toast;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.veltelix.shiromidtsquiz.CustomQRScannerActivity;
import com.veltelix.shiromidtsquiz.QRScannerActivity;

public final class QrScanCallback implements BarcodeCallback {
    public final int action;
    public final base.ActivityTarget owner;

    public QrScanCallback(base.ActivityTarget owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void barcodeResult(BarcodeResult barcodeResult) {
        base.ActivityTarget owner = this.owner;

        switch (action) {
            case 0:
                CustomQRScannerActivity activity = (CustomQRScannerActivity) owner;

                // scanningPaused is set before finishing, so scans arriving after an accepted one
                // are ignored. Blank or null text leaves scanning running.
                if (!activity.scanningPaused) {
                    String qrData = barcodeResult.mResult.getText();

                    if (qrData != null && !qrData.trim().isEmpty()) {
                        activity.scanningPaused = true;
                        activity.barcodeView.pause();
                        // The value is trimmed before it is returned, e.g. " ABC " comes back as
                        // ABC.
                        activity.getIntent().putExtra("qr_data", qrData.trim());
                        activity.setResult(Activity.RESULT_OK, activity.getIntent());
                        activity.finish();
                    }
                }

                break;
            default:
                String registrationNumber;
                QRScannerActivity activity1 = (QRScannerActivity) owner;
                String result = barcodeResult.mResult.getText();

                if (result != null) {
                    // checkingCode is set while a code is checked and cleared for an invalid one.
                    // Scanning therefore continues after a rejected code but stops after an
                    // accepted one. A null result is ignored silently.
                    if (!activity1.checkingCode) {
                        registrationNumber = result.trim();
                        activity1.checkingCode = true;

                        // Student registration numbers look like 1234/56/789
                        if (!registrationNumber.matches("\\d{4}/\\d{2}/\\d{3}")) {
                            // The pattern must match the whole trimmed text, so 2021/05/123 passes
                            // while 2021/5/123, or the same text with anything appended, is
                            // rejected with a toast.
                            Toast.makeText(activity1, "Invalid student QR code", Toast.LENGTH_LONG).show();
                            activity1.checkingCode = false;
                        } else {
                            activity1.barcodeView.pause();
                            activity1.getIntent().putExtra("registration_number", registrationNumber);
                            activity1.setResult(Activity.RESULT_OK, activity1.getIntent());
                            activity1.finish();
                        }
                    }
                }

                break;
        }
    }
}
