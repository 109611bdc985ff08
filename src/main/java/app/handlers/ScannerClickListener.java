/*
 * Click handler for QRScannerActivity's buttons: depending on action it closes the scanner or
 * switches the camera torch, keeping the activity's torchOn flag and flash label in step.
 */
package app.handlers;

import android.view.View;

import com.veltelix.shiromidtsquiz.QRScannerActivity;

public final class ScannerClickListener implements View.OnClickListener {

    // 0 = back button, 1 = flash toggle
    public final int action;

    public final QRScannerActivity activity;

    public ScannerClickListener(QRScannerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Any non-zero action toggles the torch. torchOn holds the torch state, and it flips
     * together with the label.
     */
    @Override
    public final void onClick(View v) {
        QRScannerActivity owner = activity;

        switch (action) {

            case 0: {
                owner.finish();
                break;
            }

            default: {
                // This listener does not read the torch state back from the camera, so any other
                // code that switches the torch must update torchOn too.
                if (!owner.torchOn) {

                    owner.barcodeView.barcodeView.setTorch(true);

                    owner.torchOn = true;

                    owner.flashLabel.setText("Flash On");

                } else {

                    owner.barcodeView.barcodeView.setTorch(false);

                    owner.torchOn = false;

                    owner.flashLabel.setText("Flash");
                }

                break;
            }
        }
    }
}
