/*
 * Follows the notification badge from home into the notifications screen and back. Read state is
 * kept per notification as notification_read_N in APP_SETTINGS. Home shows the badge while any
 * notification is unread, and displaying the notifications marks all of them read. Home is stopped
 * while the other screen runs and restarted afterwards, so the badge is recomputed on resume.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Each card holds one layout whose children are the title, message and date TextViews, read
     * here by index 0, 1 and 2.
     */
    private static String line(ViewGroup card, int index) {
        return ((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(index)).getText().toString();
    }

    @Test
    public void openingNotificationsShowsCardsMarksThemReadAndHomeHidesTheBadge() {
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", 0);
        // The newest two are read; the oldest, last in the list, is not.
        settings.edit().putString("language", "ta").putBoolean("notification_read_3", true)
                .putBoolean("notification_read_2", true).commit();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity homeScreen = home.get();
        assertEquals("👋 வரவேற்கிறோம்", ((TextView) homeScreen.findViewById(R.id.txtWelcome)).getText().toString());
        // Notification 1 is unread, so the badge becomes visible once home has the list.
        Backend.await(() -> homeScreen.notificationBadge.getVisibility() == View.VISIBLE);

        // The click only starts an intent; the test builds the notifications screen from that
        // intent.
        homeScreen.navNotificationsLayout.performClick();
        home.pause().stop();
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class,
                shadowOf(homeScreen).getNextStartedActivity()).setup().get();
        Backend.await(() -> screen.notificationContainer.getChildCount() == 3);

        assertEquals("அறிவிப்புகள்", screen.txtTitle.getText().toString());
        // Cards are shown newest first, so child 2 is the oldest notification.
        ViewGroup oldest = (ViewGroup) screen.notificationContainer.getChildAt(2);
        assertEquals("வரவேற்கிறோம்", line(oldest, 0));
        assertEquals("வீதி அடையாளப் பாடங்களுடன் தொடங்குங்கள்.", line(oldest, 1));
        assertEquals("2025-01-05 09:00:00", line(oldest, 2));
        assertEquals("தேர்வு தேதிகள்", line((ViewGroup) screen.notificationContainer.getChildAt(0), 0));
        // Displaying the list also marked notification 1 as read.
        assertTrue(settings.getBoolean("notification_read_1", false));

        screen.btnBack.performClick();
        assertTrue(screen.isFinishing());
        home.restart().resume();
        // With all three read, the badge is hidden on resume.
        Backend.await(() -> homeScreen.notificationBadge.getVisibility() == View.GONE);
    }
}
