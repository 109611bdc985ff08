/*
 * Tests the learner registration screen in Robolectric against the ApiServer that Backend starts.
 * Submit checks the fields one at a time in a fixed order. The birth date comes from a date
 * picker. The signature pad draws and clears. The camera asks for permission and saves the picture
 * into a file under the cache directory. A full submit sends a scaled photo and the signature, and
 * the screen closes on success. Helpers open the screen for a user id, draw strokes, pick a
 * gallery photo of a given size and fill every required field. submit waits for the toast the
 * server's answer produces.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import app.handlers.RegistrationCallback;
import network.NetworkResponse;
import network.RequestError;
import server.ApiServer;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class LearnerRegistrationTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * The id is saved before the screen is built. A full submit sends it as requested_by, and an
     * empty id is refused as not authorized.
     */
    private static LearnerRegistrationActivity open(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE).edit()
                .putString("user_id", userId).apply();
        return Robolectric.buildActivity(LearnerRegistrationActivity.class).setup().get();
    }

    /**
     * Points come in x, y pairs. The first pair is a down, the last an up, and any pairs in
     * between are moves; the pair's index i is also used as the event time. So 10,10,120,90 gives
     * a down at (10,10) and an up at (120,90) with no move.
     */
    private static void stroke(LearnerRegistrationActivity activity, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            activity.signaturePad.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Picks a gallery image of the given size through the screen's launcher. */
    private static void pickPhoto(LearnerRegistrationActivity activity, int width, int height) {
        activity.galleryButton.performClick();
        // The gallery button must start a GET_CONTENT request that expects a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The width is put into the URI, so pictures of different sizes get different URIs.
        Uri uri = Uri.parse("content://com.example.gallery/images/" + width);
        // The empty stream lets the URI be opened, and ShadowBitmapFactory takes the picture's
        // size from the hint registered for this URI, not from the bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[0]));
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, height);
        // RESULT_OK with the URI as data ends the pick as a gallery app would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void fill(LearnerRegistrationActivity activity) {
        activity.fullNameInput.setText(" Nimal Silva ");
        activity.nicInput.setText("200112345678");
        activity.addressInput.setText("12 Lake Road");
        activity.phoneInput.setText("0712345678");
        // Position 0, the default, fails the vehicle check in the validation test. Position 2 is
        // sent as Heavy Vehicle.
        activity.vehicleTypeSpinner.setSelection(2);
        // A 3000 by 2000 photo is what the success test expects to arrive scaled to 1200 by 800.
        pickPhoto(activity, 3000, 2000);
        // One stroke from down to up is enough for the pad to count as signed.
        stroke(activity, 10, 10, 120, 90);
    }

    private static String submit(LearnerRegistrationActivity activity) {
        activity.submitButton.performClick();
        // Waits until some toast exists, so the server's answer has come back before its text is
        // read. The latest toast must therefore be null when this starts.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The request body carries images as Base64 text. Decoding and reading them back shows they
     * are real images and gives their sizes.
     */
    private static BufferedImage image(JSONObject sent, String key) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(sent.getString(key))));
    }

    @Test
    public void submitChecksRequiredFieldsInOrderOneAtATime() {
        // Each tap stops at the first empty field: it sets that field's error and focuses it.
        // Filling the field with x moves the next tap on to the next check.
        LearnerRegistrationActivity activity = open("101");
        EditText[] fields = {activity.fullNameInput, activity.nicInput, activity.addressInput, activity.phoneInput};
        String[] errors = {"Enter your full name", "Enter your NIC number", "Enter your address",
                "Enter your phone number"};
        for (int i = 0; i < fields.length; i++) {
            activity.submitButton.performClick();
            assertEquals(errors[i], String.valueOf(fields[i].getError()));
            assertTrue(fields[i].hasFocus());
            fields[i].setText("x");
        }
        // Errors on text fields raise no toast.
        assertNull(ShadowToast.getLatestToast());
        activity.submitButton.performClick();
        // After the text fields come the vehicle type, the photo and the signature, each reported
        // by a toast.
        assertEquals("Please select vehicle type", ShadowToast.getTextOfLatestToast());
        activity.vehicleTypeSpinner.setSelection(1);
        activity.submitButton.performClick();
        assertEquals("Please add your learner photo", ShadowToast.getTextOfLatestToast());
        pickPhoto(activity, 40, 30);
        activity.submitButton.performClick();
        assertEquals("Please add your signature", ShadowToast.getTextOfLatestToast());
        // Exactly three toasts were shown, one for each of the last three checks.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void dateFieldOpensPickerAndFillsIsoDate() {
        LearnerRegistrationActivity activity = open("101");
        activity.dobInput.performClick();

        DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // DatePicker months count from 0, so month 8 shows as 09 in the year-month-day text, with
        // month and day padded to two digits.
        dialog.updateDate(2001, 8, 3);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001-09-03", activity.dobInput.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signaturePadRecordsDrawingAndClearEmptiesIt() {
        // Native graphics mode is needed because the test reads real pixels from the signature
        // bitmap.
        LearnerRegistrationActivity activity = open("101");
        assertTrue(activity.signaturePad.isEmpty());

        // The first segment runs from (10,10) to (100,80). At x = 55 its y is 10 + 45 × 70/90 =
        // 45, so pixel (55,45) lies on the line and must be black.
        stroke(activity, 10, 10, 100, 80, 120, 90);
        assertFalse(activity.signaturePad.isEmpty());
        assertEquals(Color.BLACK, activity.signaturePad.getSignatureBitmap().getPixel(55, 45));

        // Clearing paints the bitmap white again, so the same pixel reads white.
        activity.clearSignatureView.performClick();
        assertTrue(activity.signaturePad.isEmpty());
        assertEquals(Color.WHITE, activity.signaturePad.getSignatureBitmap().getPixel(55, 45));
    }

    @Test
    public void cameraAsksPermissionThenTakesPictureIntoProviderFile() throws Exception {
        LearnerRegistrationActivity activity = open("101");
        Drawable before = activity.learnerPhotoView.getDrawable();

        String[] camera = {Manifest.permission.CAMERA};
        activity.cameraButton.performClick();
        // The code from the first request is reused for both answers below.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertEquals(camera[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denial shows a toast and leaves photoUri null, so no capture starts.
        activity.onRequestPermissionsResult(requestCode, camera, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is required.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.photoUri);

        // The second tap asks again. Granting the permission to the application and answering
        // GRANTED lets the screen start the camera.
        activity.cameraButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        activity.onRequestPermissionsResult(requestCode, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent capture;
        do { // past the two permission requests
            capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        // EXTRA_OUTPUT is a content URI of the app's own provider. Its path is the file's absolute
        // path, and that file sits directly in the cache directory.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.veltelix.shiromidtsquiz.provider", output.getAuthority());
        assertEquals(activity.getCacheDir(), new File(output.getPath()).getParentFile());

        // the camera app writes the picture through the provider
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // Any small JPEG will do; afterwards the test only checks that the file is not empty.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data intent, so the screen must rely on the URI it chose
        // itself.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(new File(output.getPath()).length() > 0);
        assertEquals(output, activity.photoUri);
        // Once the picture is taken, the preview shows a new drawable.
        assertNotSame(before, activity.learnerPhotoView.getDrawable());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void submitSendsScaledPhotoAndSignatureAndClosesOnSuccess() throws Exception {
        LearnerRegistrationActivity activity = open("101");
        fill(activity);

        assertEquals("Registration request sent", submit(activity));
        assertTrue(activity.isFinishing());
        // Backend.start supplies the ApiServer whose private registrations list holds each request
        // body received. Reflection is needed to read it.
        Field field = ApiServer.class.getDeclaredField("registrations");
        field.setAccessible(true);
        List<JSONObject> sent = (List<JSONObject>) field.get(Backend.start());
        JSONObject last = sent.get(sent.size() - 1);
        assertEquals("Heavy Vehicle", last.getString("vehicle_type"));
        // Optional fields left empty, here the birth date and WhatsApp, are sent as JSON null.
        assertTrue(last.isNull("dob") && last.isNull("whatsapp"));
        assertEquals("101", last.getString("requested_by"));
        BufferedImage photo = image(last, "learner_photo");
        // The 3000 by 2000 photo comes back at 1200 by 800, both sides scaled by 0.4, so the 3:2
        // ratio is kept.
        assertEquals(1200 + "x" + 800, photo.getWidth() + "x" + photo.getHeight());
        BufferedImage signature = image(last, "signature");
        // The signature is sent at the pad's own width.
        assertEquals(activity.signaturePad.getWidth(), signature.getWidth());
    }

    /** Reads the photo through the content resolver as the framework does; Robolectric's own reads nothing. */
    @Implements(MediaStore.Images.Media.class)
    public static class ReadingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // try-with-resources closes the stream, and an exception from opening it propagates to
            // the screen.
            try (InputStream input = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }

    @Test
    @Config(shadows = ReadingMedia.class)
    public void unreadablePhotoStopsSubmitWithMessage() {
        LearnerRegistrationActivity activity = open("101");
        fill(activity);
        // access to the picked photo has been revoked
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(activity.photoUri, () -> {
            throw new SecurityException("revoked");
        });
        // The read failure ends submit with a toast, and the screen stays open.
        assertEquals("Unable to read learner photo.", submit(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedSubmitShowsMessageForHttpStatus() {
        // An empty user id is refused with the not-authorized message.
        LearnerRegistrationActivity activity = open("");
        fill(activity);
        assertEquals("You are not authorized to register.", submit(activity));
        assertFalse(activity.isFinishing());

        activity = open("2024/01/001");
        fill(activity);
        // Resetting clears the previous toast, so submit waits for the new one instead of
        // returning the old text at once.
        ShadowToast.reset();
        assertEquals("QR users cannot request learner registration.", submit(activity));

        // The callback is called directly to cover answers the server is not made to send: a 422
        // status, and a failure with no response at all.
        RegistrationCallback callback = new RegistrationCallback(activity, 1);
        callback.onErrorResponse(new RequestError(new NetworkResponse(422, new byte[0]), null));
        assertEquals("Please check your registration details.", ShadowToast.getTextOfLatestToast());
        // A RequestError with no network response, only an IOException, is reported as a failed
        // connection.
        callback.onErrorResponse(new RequestError(null, new java.io.IOException("refused")));
        assertEquals("Unable to connect to the server.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
