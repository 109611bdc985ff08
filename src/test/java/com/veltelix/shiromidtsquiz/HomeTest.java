/*
 * Drives HomeActivity in Robolectric. The tests cover the stored language's texts and best-score
 * line, the banner pager's timed advance across pause and resume, and the cards and bottom
 * navigation starting their screens and highlighting the chosen tab. The main looper is paused, so
 * the banner timer runs only when a test moves the clock.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        // Started before every test, so the screen's requests have a server to reach.
        Backend.start();
        // Mode 0 is MODE_PRIVATE; APP_SETTINGS is the file holding the language.
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", 0);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id the banner drawable was made from, which identifies the picture
     * without comparing pixels.
     */
    private static int shownBanner(HomeActivity home) {
        ImageView banner = home.bannerPager.getChildAt(0).findViewById(R.id.imgBanner);
        return shadowOf(banner.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sinhalaHomeShowsItsTextsFirstBannerAndBestScoreOfQuizzesOneToHundred() {
        // Scores exist only for quizzes 3, 7 and 100. Showing 75 proves the highest is taken and
        // that quiz 100 is inside the range read. commit finishes before the activity is built.
        settings.edit().putString("language", "si").putInt("quiz_best_score_3", 40)
                .putInt("quiz_best_score_100", 75).putInt("quiz_best_score_7", 60).commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("👋 ආයුබෝවන්", text(home, R.id.txtWelcome));
        assertEquals("පාඩම්", text(home, R.id.txtLesson));
        assertEquals("ස්ථානය", text(home, R.id.txtLocation));
        assertEquals("හොඳම ලකුණ: 75%", home.quizSubText.getText().toString());
        assertEquals(R.drawable.banner_1, shownBanner(home));
        // There is one indicator dot per banner, four in all, and the first is selected.
        assertEquals(4, home.bannerIndicator.getChildCount());
        assertTrue(home.bannerIndicator.getChildAt(0).isSelected());
    }

    @Test
    public void bannerAdvancesEveryThreeSecondsWhileResumedWrapsAndStopsOnPause() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        Looper looper = Looper.getMainLooper();

        // Moving the clock 3000 ms runs the first advance that onResume posted.
        shadowOf(looper).idleFor(Duration.ofMillis(3000));
        assertEquals(1, home.bannerPager.getCurrentItem());
        assertEquals(R.drawable.banner_2, shownBanner(home));
        assertTrue(home.bannerIndicator.getChildAt(1).isSelected());

        // Three more periods reach pages 2 and 3, then 4 % 4 = 0, which checks the wrap after the
        // last banner.
        for (int page = 2; page <= 4; page++) {
            shadowOf(looper).idleFor(Duration.ofMillis(3000));
            assertEquals(page % 4, home.bannerPager.getCurrentItem());
        }

        // Three full periods pass while paused and the page stays 0, so pausing removed the posted
        // task.
        screen.pause();
        shadowOf(looper).idleFor(Duration.ofMillis(9000));
        assertEquals(0, home.bannerPager.getCurrentItem());

        // Resuming posts the task again, so one period later the pager is on page 1.
        screen.resume();
        shadowOf(looper).idleFor(Duration.ofMillis(3000));
        assertEquals(1, home.bannerPager.getCurrentItem());
    }

    @Test
    public void cardsAndBottomNavOpenTheirScreensAndNavHighlightsTheChoice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // substring(3) drops the leading wave emoji, which is two UTF-16 chars, and the space
        // after it: 2 + 1 = 3.
        assertEquals("Welcome Back", text(home, R.id.txtWelcome).substring(3));
        // With no best-score keys stored, the line reports that no quiz has been tried.
        assertEquals("No quiz attempted yet", home.quizSubText.getText().toString());

        // views and screens are parallel arrays: a click on views[i] must start screens[i].
        int[] views = {R.id.cardLessons, R.id.cardSettings, R.id.cardQuiz, R.id.cardVideos, R.id.cardContactUs,
                R.id.cardLocation, R.id.navScores, R.id.navNotifications, R.id.navProfile};
        Class<?>[] screens = {CategoryListActivity.class, SettingsActivity.class, QuizListActivity.class,
                VideoListActivity.class, ContactUsActivity.class, LocationActivity.class, QuizScoresActivity.class,
                NotificationsActivity.class, ProfileActivity.class};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against its own start.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The loop's last click was navProfile, so profile is the selected tab, with a green label
        // while home's label is grey.
        assertTrue(home.navProfileLayout.isSelected());
        assertEquals(Color.parseColor("#2E7D32"), home.profileLabel.getCurrentTextColor());
        assertEquals(Color.parseColor("#777777"), home.homeLabel.getCurrentTextColor());

        home.navScoresLayout.performClick();
        // Taking this intent off the queue keeps it from spoiling the null check below.
        shadowOf(home).getNextStartedActivity();
        assertTrue(home.navScoresLayout.isSelected());
        assertEquals(false, home.navProfileLayout.isSelected());

        home.navHomeLayout.performClick();
        // The home tab starts nothing, because the screen is already home.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.navHomeLayout.isSelected());
        assertEquals(Color.parseColor("#2E7D32"), home.homeLabel.getCurrentTextColor());
    }
}
