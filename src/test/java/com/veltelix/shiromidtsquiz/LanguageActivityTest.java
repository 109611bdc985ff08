/*
 * Checks the language screen. Each card stores its code under language in APP_SETTINGS. The screen
 * then opens login when APP_LOGIN's is_logged_in is not set, or home when it is true.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void choosingEnglishLoggedOutStoresCodeAndOpensLogin() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        activity.findViewById(R.id.cardEnglish).performClick();
        // Idling runs the pending main-thread work, so the code is stored and the next screen
        // started before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("en", activity.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
                .getString("language", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After handing over to login, the language screen finishes.
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void eachCardLoggedInStoresItsCodeAndOpensHome() {
        int[] cards = {R.id.cardSinhala, R.id.cardEnglish, R.id.cardTamil};
        String[] codes = {"si", "en", "ta"};
        // Each card gets a new screen, because a clicked one may already be finishing.
        for (int i = 0; i < cards.length; i++) {
            LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
            // The flag is written after setup but before the click, so it is read when the card is
            // chosen, not when the screen is created.
            activity.getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).apply();

            activity.findViewById(cards[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(codes[i], activity.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
                    .getString("language", null));
            assertEquals(HomeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
