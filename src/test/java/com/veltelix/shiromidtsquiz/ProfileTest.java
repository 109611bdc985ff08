/*
 * Checks ProfileActivity for the three login states it reads from APP_LOGIN: a QR student, a
 * Google user and no user. For a QR student, the name comes from the stored surname at once.
 * Phone, fees, exam trials, attendance and payments arrive in the student reply, and each fills or
 * hides its card. A Google user gets email and provider from the profile reply with the student
 * cards hidden, and logout clears the store and resets the fields. Tests wait on one field set
 * from a reply before asserting on the others filled by the same reply.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import network.Http;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE);
    }

    /** Signs a student in as the QR login screen stores it. */
    private static ProfileActivity qrStudent(String number, String surname) {
        // Phone and photo are stored empty, so the phone shown later and the replaced photo prove
        // the screen used the server reply rather than these values.
        login().edit().putBoolean("is_logged_in", true).putString("login_provider", "qr").putString("user_id", number)
                .putString("registration_number", number).putString("surname", surname).putString("phone", "")
                .putString("profile_image", "").apply();
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private static String text(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static Bitmap bitmap(ProfileActivity activity) {
        // The drawable is cast to BitmapDrawable, so any other drawable type fails the test with a
        // cast error.
        return ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap();
    }

    @Test
    public void qrStudentIsFilledFromStudentProfile() {
        ProfileActivity activity = qrStudent("2024/01/001", "Perera");
        assertEquals("Perera", activity.studentNameText.getText().toString());
        assertEquals("Logged in with QR", activity.loginStatusText.getText().toString());

        // The fee total is set from the reply, so once it has text the other reply fields are in
        // place.
        Backend.await(() -> activity.totalFeeText.length() > 0);
        assertEquals("0771234567", activity.phoneText.getText().toString());
        assertEquals("2024/01/001", activity.registrationNumberText.getText().toString());
        // The balance is total minus paid: 25000.00 - 18000.00 = 7000.00.
        assertEquals("25000.00 18000.00 7000.00", activity.totalFeeText.getText() + " "
                + activity.totalPaidText.getText() + " " + activity.balanceText.getText());
        assertEquals(View.VISIBLE, activity.examDetailsCard.getVisibility());
        // This student has two trials, so the second trial row shows and the third is hidden; exam
        // results follow the same rule.
        assertEquals(View.VISIBLE, activity.trialLayout2.getVisibility());
        assertEquals("Date    : 2024-05-08", activity.trialDate2Text.getText().toString());
        assertEquals("Marks   : 32", activity.examMarks1Text.getText().toString());
        assertEquals(View.GONE, activity.trialLayout3.getVisibility());
        assertEquals(View.GONE, activity.examLayout3.getVisibility());
        assertEquals(3, activity.attendanceRecycler.getChildCount());
        // An attendance row with no out time shows a dash.
        assertEquals("-", text(activity.attendanceRecycler, 2, R.id.txtAttendanceOut));
        assertEquals("Rs. 8000.00", text(activity.paymentHistoryRecycler, 1, R.id.txtPaymentAmount));
        // the photo from the reply replaces the placeholder
        Bitmap placeholder = ((BitmapDrawable) activity.getDrawable(R.drawable.ic_profile)).getBitmap();
        // The bitmaps are compared by identity, so the wait ends once the image view holds any
        // bitmap other than the placeholder's.
        Backend.await(() -> bitmap(activity) != placeholder);
    }

    @Test
    public void studentWithoutRecordsHidesExamCardAndShowsEmptyTexts() {
        ProfileActivity activity = qrStudent("2024/01/002", "Fernando");

        Backend.await(() -> activity.totalFeeText.length() > 0);
        // A student with no exam data has the whole exam card hidden.
        assertEquals(View.GONE, activity.examDetailsCard.getVisibility());
        assertEquals("0.00", activity.totalPaidText.getText().toString());
        // Nothing has been paid, so the balance equals the total fee.
        assertEquals("25000.00", activity.balanceText.getText().toString());
        // The attendance card stays visible and swaps its list for the empty text; payment history
        // does the same.
        assertEquals(View.VISIBLE, activity.attendanceCard.getVisibility());
        assertEquals(View.GONE, activity.attendanceRecycler.getVisibility());
        assertEquals(View.VISIBLE, activity.noAttendanceText.getVisibility());
        assertEquals(View.GONE, activity.paymentHistoryRecycler.getVisibility());
        assertEquals(View.VISIBLE, activity.noPaymentHistoryText.getVisibility());
    }

    @Test
    public void googleUserIsFilledFromProfileAndLogoutClearsLogin() {
        login().edit().putBoolean("is_logged_in", true).putString("login_provider", "google").putString("user_id", "101")
                .apply();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // The test waits on the email because it comes from the profile reply.
        Backend.await(() -> activity.emailText.getText().toString().equals("learner@example.com"));
        assertEquals("Test Learner", activity.studentNameText.getText().toString());
        // user_id and provider are shown as stored.
        assertEquals("101 google", activity.userIdText.getText() + " " + activity.providerText.getText());
        assertEquals("Logged in with Google", activity.loginStatusText.getText().toString());
        assertEquals(View.GONE, activity.phoneText.getVisibility());
        // Student-only cards are hidden for a Google user.
        for (View card : new View[] {activity.studentDetailsCard, activity.attendanceCard, activity.paymentCard,
                activity.paymentHistoryCard}) {
            assertEquals(View.GONE, card.getVisibility());
        }

        // the profile is asked for twice: the later reply lands before the logout, not after it
        ThreadPoolExecutor pool = (ThreadPoolExecutor) Http.EXECUTOR;
        Backend.await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        activity.logoutButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout removes every key from APP_LOGIN, not only the login flag.
        assertTrue(login().getAll().isEmpty());
        assertEquals("Logout Successful", ShadowToast.getTextOfLatestToast());
        // Cleared fields show dashes, and the login button replaces the logout button.
        assertEquals("- - -", activity.emailText.getText() + " " + activity.userIdText.getText() + " "
                + activity.providerText.getText());
        assertEquals(View.VISIBLE, activity.loginButton.getVisibility());
        assertEquals(View.GONE, activity.logoutButton.getVisibility());
    }

    @Test
    public void loggedOutShowsDashesAndLoginOpensLogin() {
        // a login flag without a user id counts as logged out
        login().edit().putBoolean("is_logged_in", true).apply();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // Nothing is fetched here, so the dashes are set at creation and no wait is needed.
        assertEquals("Login to manage your profile", activity.loginStatusText.getText().toString());
        assertEquals("- -", activity.emailText.getText() + " " + activity.phoneText.getText());
        assertEquals(View.GONE, activity.studentDetailsCard.getVisibility());
        activity.loginButton.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownAccountShowsServerMessage() {
        login().edit().putBoolean("is_logged_in", true).putString("login_provider", "google").putString("user_id", "999")
                .apply();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's message is shown as a toast, and the email is left empty rather than set to
        // a dash.
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.emailText.getText().toString());
    }
}
