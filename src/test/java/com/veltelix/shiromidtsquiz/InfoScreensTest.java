/*
 * Checks the contact, location, settings and about screens in Robolectric. Each is built with
 * setup, its shown texts are compared, and its buttons are clicked to check what they start or
 * finish. When a test needs a language, it is saved to APP_SETTINGS before the screen is built,
 * because the screens read it when they are created.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import org.osmdroid.views.overlay.Marker;

/** Contact us, location, settings and about. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * apply updates the in-memory preferences at once, so a screen built right afterwards reads
     * the new code.
     */
    private static void saveLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("language", code).apply();
    }

    @Test
    public void contactUsShowsSavedLanguageOpensRegistrationAndCloses() {
        saveLanguage("ta");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("எங்களை தொடர்பு கொள்ளுங்கள்", activity.titleText.getText().toString());
        assertEquals("பதிவு செய்யவும்", activity.registerButton.getText().toString());

        // Registering starts the next screen without finishing this one, so back still has a
        // screen to close.
        activity.registerButton.performClick();
        assertEquals(LearnerRegistrationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationShowsSchoolMarkerAndOpensItInMaps() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // The map opens at zoom 17, centred exactly on the marker held as overlay 0.
        assertEquals(17.0, activity.mapView.zoomLevel, 0);
        Marker marker = (Marker) activity.mapView.getOverlays().get(0);
        assertEquals("Lakeview Motor Academy", marker.title);
        assertEquals("Green Valley, Example Country", marker.snippet);
        assertEquals(activity.mapView.center.latitude, marker.position.latitude, 0);
        assertEquals(activity.mapView.center.longitude, marker.position.longitude, 0);

        // This button uses BackClickListener kind 8. Its geo URI repeats the marker's point and
        // carries the title with the space encoded as %20.
        activity.findViewById(R.id.btnGoogleMaps).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:6.9061920403739325,80.91031088826567?q=6.9061920403739325,80.91031088826567"
                + "(Lakeview%20Motor%20Academy)", maps.getData().toString());
    }

    @Test
    public void settingsLanguageChoiceIsStoredAndShownAboutOpensBackCloses() {
        // The controller is kept because recreating replaces the activity it holds, and a later
        // get returns the new instance.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        assertEquals("Settings", activity.titleText.getText().toString());
        // This test stores no language, so the screen shows English.
        assertEquals("English", activity.currentLanguageText.getText().toString());

        activity.languageCard.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, shadowOf(dialog).getItems().length);
        // Item 0 is Sinhala, so DialogClickListener stores "si" and recreates the screen.
        shadowOf(dialog).clickOnItem(0);
        // Idling the main looper runs the pending main-thread work before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("si", activity.sp.getString("language", null));
        SettingsActivity shown = controller.get();
        // A different instance shows the screen was rebuilt, not updated in place.
        assertNotSame(activity, shown);
        assertEquals("සැකසුම්", shown.titleText.getText().toString());
        assertEquals("සිංහල", shown.currentLanguageText.getText().toString());

        shown.findViewById(R.id.cardAbout).performClick();
        assertEquals(AboutApplicationActivity.class.getName(),
                shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        shown.backButton.performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void aboutBackCloses() {
        AboutApplicationActivity activity = Robolectric.buildActivity(AboutApplicationActivity.class).setup().get();
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
