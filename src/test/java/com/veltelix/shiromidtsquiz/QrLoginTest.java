/*
 * Covers the QR login path. The login screen opens QRLoginActivity, which starts a scanner for a
 * result, and the decoded registration number is checked with the backend. Frames are built with
 * ZXing and fed straight to the scanner's barcode view, so decoding runs without a camera. Camera
 * permission is either granted on the application before a scanner is built or answered through
 * onRequestPermissionsResult. A valid scan stores the student in APP_LOGIN, opens home and logs a
 * QR activity, while bad, unknown or cancelled scans leave the QR screen open.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** A camera frame showing a QR code of the text. */
    private static Bitmap frame(String text) throws Exception {
        // Encodes the text into a 200 by 200 module matrix, the same size as the bitmap built
        // below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are read row by row: i % 200 is the column and i / 200 the row, so i = 201
            // maps to (1, 1). Set modules become black pixels.
            pixels[i] = matrix.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private static void grantCamera() {
        // Granting the camera on the application before the scanner is built lets the scanner skip
        // the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Answers the screen's last permission request. */
    private static void answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Fails the test if the screen asked for anything other than the camera first.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The result array has one entry, matching the single permission that was asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void scannedStudentCodeLogsInAndOpensHome() throws Exception {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginScreen.findViewById(R.id.cardQRLogin).performClick();
        QRLoginActivity activity = Robolectric.buildActivity(QRLoginActivity.class,
                shadowOf(loginScreen).getNextStartedActivity()).setup().get();

        activity.scanCard.performClick();
        // The scan is started for a result, and the same intent is used later to hand the
        // scanner's result back.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        grantCamera();
        CustomQRScannerActivity scanner = Robolectric.buildActivity(CustomQRScannerActivity.class, scan).setup().get();
        // Decoding a student number finishes the scanner at once.
        scanner.barcodeView.barcodeView.onCameraFrame(frame("2024/01/001"));
        assertTrue(scanner.isFinishing());

        // The scanner's result code and intent are handed back to the QR screen as if the system
        // had returned them.
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The screen finishes only after the backend confirms the student.
        Backend.await(activity::isFinishing);

        SharedPreferences login = activity.getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE);
        assertTrue(login.getBoolean("is_logged_in", false));
        assertEquals("qr", login.getString("login_provider", null));
        assertEquals("2024/01/001", login.getString("user_id", null));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.await(() -> ShadowLog.getLogsForTag("QR_ACTIVITY_LOG").stream()
                .anyMatch(log -> log.msg.startsWith("QR Login activity saved")));
    }

    @Test
    public void cancelledWrongFormAndUnknownScansStayOnQrLogin() {
        QRLoginActivity activity = Robolectric.buildActivity(QRLoginActivity.class).setup().get();
        activity.scanCard.performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();

        // A cancelled scan is ignored silently, with no toast.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());

        // Dashes instead of slashes fail the format check, so the code is refused before any
        // request is made. This screen reads the result under qr_data.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_data", "2024-01-001"));
        assertEquals("Invalid student QR code", ShadowToast.getTextOfLatestToast());

        // The format is right but no such student exists, so the backend answers with the
        // not-found message.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_data", "2099/01/001"));
        Backend.await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Student not found", ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginScannerRefusedCameraClosesWithMessage() {
        CustomQRScannerActivity scanner = Robolectric.buildActivity(CustomQRScannerActivity.class).setup().get();

        // Without a grant, the scanner asks for the camera during setup; denying it shows a toast
        // and closes the scanner.
        answer(scanner, PackageManager.PERMISSION_DENIED);

        assertEquals("Camera permission is required to scan QR codes.", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void qrScannerRejectsInvalidCodeKeepsScanningAndReturnsValidOne() throws Exception {
        grantCamera();
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();

        // A code that is not a registration number shows a toast, and scanning goes on.
        scanner.barcodeView.barcodeView.onCameraFrame(frame("HELLO"));
        assertEquals("Invalid student QR code", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        scanner.barcodeView.barcodeView.onCameraFrame(frame("2024/01/002"));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // This scanner returns the number under registration_number.
        assertEquals("2024/01/002", shadowOf(scanner).getResultIntent().getStringExtra("registration_number"));
    }

    @Test
    public void qrScannerAsksForCameraThenDecodesOrCloses() throws Exception {
        // The first screen is refused the camera and closes, while the second is granted it and
        // decodes a frame.
        QRScannerActivity refused = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        answer(refused, PackageManager.PERMISSION_DENIED);
        assertEquals("Camera permission is required to scan QR code.", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        QRScannerActivity granted = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        answer(granted, PackageManager.PERMISSION_GRANTED);
        granted.barcodeView.barcodeView.onCameraFrame(frame("2024/01/001"));
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
    }

    @Test
    public void flashButtonTogglesTorchAndLabel() {
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();

        // Each click toggles the torch and switches the label between "Flash On" and "Flash".
        scanner.flashButton.performClick();
        assertTrue(scanner.barcodeView.barcodeView.torch);
        assertEquals("Flash On", scanner.flashLabel.getText().toString());

        scanner.flashButton.performClick();
        assertFalse(scanner.barcodeView.barcodeView.torch);
        assertEquals("Flash", scanner.flashLabel.getText().toString());
    }
}
