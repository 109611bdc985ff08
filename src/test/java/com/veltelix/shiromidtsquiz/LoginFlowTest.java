/*
 * Checks the Google path of LoginActivity: texts localised from the saved language, the back
 * button, a successful sign-in and two failures. The credential provider's ID token is static
 * state set per test and cleared after each, so a token from one test never reaches the next. A
 * successful sign-in writes the APP_LOGIN store and opens home, then logs the login activity
 * asynchronously. The test therefore waits for each of these effects in turn.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        // This is static state, so it is reset after every test; tests that never set a token rely
        // on it being null.
        CredentialProviderPlayServicesImpl.setIdToken(null);
    }

    private static ActivityController<LoginActivity> loginIn(String language) {
        // The language has to be saved before setup because the screen reads it while it is being
        // created.
        saveLanguage(language);
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    private static void saveLanguage(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("language", language).commit();
    }

    @Test
    public void textsFollowSavedLanguageOnResumeAndBackOpensLanguageScreen() {
        ActivityController<LoginActivity> controller = loginIn("ta");
        LoginActivity activity = controller.get();
        assertEquals("Google மூலம் தொடரவும்", activity.txtGoogleLogin.getText().toString());

        // Changing the saved language and cycling pause/resume shows that the texts are reapplied
        // on resume, not only at creation.
        saveLanguage("si");
        controller.pause().resume();
        assertEquals("QR මඟින් Login වන්න", activity.txtQRLogin.getText().toString());

        // Back opens the language screen and finishes this one rather than leaving it on the
        // stack.
        activity.btnBack.performClick();
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleSignInStoresAccountLogsItAndOpensHome() {
        CredentialProviderPlayServicesImpl.setIdToken("test-google-token");
        LoginActivity activity = loginIn("en").get();

        activity.findViewById(R.id.cardGoogleLogin).performClick();
        // The screen finishes only after the backend accepts the token, so this wait covers the
        // whole round trip.
        Backend.await(activity::isFinishing);

        SharedPreferences login = activity.getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE);
        assertTrue(login.getBoolean("is_logged_in", false));
        // "101" is the id the backend returns for this token, and it is stored as user_id.
        assertEquals("101", login.getString("user_id", null));
        assertEquals("google", login.getString("login_provider", null));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login log is sent after home is opened, so it is awaited separately.
        Backend.await(() -> ShadowLog.getLogsForTag("ACTIVITY_LOG").stream()
                .anyMatch(log -> log.msg.startsWith("Login activity saved")));
    }

    @Test
    public void signInWithoutCredentialOrWithRefusedTokenTellsUserAndStays() {
        LoginActivity activity = loginIn("en").get();

        activity.findViewById(R.id.cardGoogleLogin).performClick();
        // With no token set, the failure is reported on the main thread without a backend reply,
        // so idling the looper is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());

        CredentialProviderPlayServicesImpl.setIdToken("unknown-token");
        activity.findViewById(R.id.cardGoogleLogin).performClick();
        // The refused token does reach the backend, and the second toast carries the backend's
        // message.
        Backend.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Invalid Google token", ShadowToast.getTextOfLatestToast());

        // Neither failure finishes the screen, starts an activity or writes the login flag.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE).getBoolean("is_logged_in", false));
    }
}
