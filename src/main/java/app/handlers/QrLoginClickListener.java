/*
 * Click handler shared by buttons on the QR login screen: action 0 closes the screen, and any
 * other action launches the QR scanner through the activity's result launcher, whose outcome goes
 * to the callback that launcher was registered with.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.CustomQRScannerActivity;
import com.veltelix.shiromidtsquiz.QRLoginActivity;

public final class QrLoginClickListener implements View.OnClickListener {

    public final int action;
    public final QRLoginActivity activity;

    public QrLoginClickListener(QRLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * One listener for several buttons; the action selects the behaviour.
     */
    @Override
    public final void onClick(View v) {
        QRLoginActivity owner = activity;

        switch (action) {
            case 0: {
                owner.finish();
                break;
            }
            default: {

                // The scanner is started for a result rather than plainly, so its scanned code can
                // come back to the login screen.
                Intent intent = new Intent(owner, CustomQRScannerActivity.class);

                owner.resultLauncher.launch(intent);
                break;
            }
        }
    }
}
