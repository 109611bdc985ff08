/*
 * Drives the lesson screens under Robolectric against the test backend: the category list, a
 * category's lesson list, lesson details and the home progress counter. Each test seeds the
 * APP_SETTINGS and APP_LOGIN preferences before building a screen, because the screens read the
 * language, login provider and completed lessons when they are created. Replies arrive
 * asynchronously, so every check that depends on one first waits through Backend.await on a view
 * condition. Completion state flows one way: details writes a lesson_N flag, and both the list
 * colouring and the home counter read it back.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    /**
     * Tail of each activity-log line. The assertions expect a prefix such as "QR lessons activity
     * saved" followed by this reply body, so they compare prefix plus SAVED.
     */
    private static final String SAVED = ": {\"status\":true,\"message\":\"Activity saved\"}";

    /**
     * The APP_SETTINGS store shared with the screens. Tests write the language and lesson flags
     * here and read total_lessons back.
     */
    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        // Comes before any activity is built, because the screens request data during setup and
        // the awaits below depend on those replies.
        Backend.start();
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", 0);
    }

    /**
     * Marks the user as logged in under the keys the screens read. The provider string picks the
     * log form: "QR" logs under QR_ACTIVITY_LOG and "google" under ACTIVITY_LOG, as the tests
     * below check.
     */
    private static void logIn(String provider) {
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN", 0).edit()
                .putBoolean("is_logged_in", true).putString("user_id", "101").putString("login_provider", provider)
                .commit();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** True once the image came from the server rather than from a placeholder resource. */
    static boolean fetched(ImageView image) {
        // A placeholder set from a resource records its resource id. A bitmap decoded from
        // downloaded bytes has none, which Robolectric reports as -1.
        return image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() == -1;
    }

    @Test
    public void categoriesShowOneRowEachOpenTheirLessonsAndLogTheQrVisit() {
        // The Sinhala texts expected below only appear if the language is saved before the screen
        // is built.
        settings.edit().putString("language", "si").commit();
        logIn("QR");

        CategoryListActivity screen = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        // All three conditions are awaited together because the rows, the first image and the log
        // entry come from separate replies in no fixed order.
        Backend.await(() -> screen.recyclerCategories.getChildCount() == 3
                && fetched(screen.recyclerCategories.getChildAt(0).findViewById(R.id.imgCategory))
                && !ShadowLog.getLogsForTag("QR_ACTIVITY_LOG").isEmpty());

        View first = screen.recyclerCategories.getChildAt(0);
        assertEquals("පාඩම් කාණ්ඩ", screen.titleText.getText().toString());
        assertEquals("මාර්ග සංඥා", text(first, R.id.txtCategoryTitle));
        assertEquals("මාර්ගයේ ඇති සංඥා ඉගෙන ගන්න", text(first, R.id.txtCategoryDescription));
        assertEquals("QR lessons activity saved" + SAVED, ShadowLog.getLogsForTag("QR_ACTIVITY_LOG").get(0).msg);

        // Row 1 is the second category, so the intent carries category_id 2 and that category's
        // title.
        screen.recyclerCategories.getChildAt(1).performClick();
        Intent lessons = shadowOf(screen).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(2, lessons.getIntExtra("category_id", 0));
        assertEquals("මාර්ග නීති", lessons.getStringExtra("category_title"));

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void googleLoginLogsTheLessonsVisitOnTheGoogleForm() {
        logIn("google");
        Robolectric.buildActivity(CategoryListActivity.class).setup();
        Backend.await(() -> !ShadowLog.getLogsForTag("ACTIVITY_LOG").isEmpty());
        assertEquals("Google lessons activity saved" + SAVED, ShadowLog.getLogsForTag("ACTIVITY_LOG").get(0).msg);
    }

    @Test
    public void lessonListShowsCategoryLessonsCompletedInGreenAndOpensDetails() {
        // Only lesson 2 is marked done beforehand, so exactly one of category 1's two lessons
        // should show as completed.
        settings.edit().putBoolean("lesson_2", true).commit();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class)
                .putExtra("category_id", 1).putExtra("category_title", "Road Signs");

        LessonListActivity list = Robolectric.buildActivity(LessonListActivity.class, open).setup().get();
        Backend.await(() -> list.lessonsRecycler.getChildCount() == 2);

        assertEquals("Road Signs", list.txtTitle.getText().toString());
        // The list stores how many lessons it received, here 2, as total_lessons.
        assertEquals(2, settings.getInt("total_lessons", 0));
        TextView done = list.lessonsRecycler.getChildAt(1).findViewById(R.id.txtTitle);
        assertEquals("Regulatory Signs", done.getText().toString());
        // Completed lessons are drawn in this green and the others in black.
        assertEquals(Color.parseColor("#2E7D32"), done.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) list.lessonsRecycler.getChildAt(0).findViewById(R.id.txtTitle))
                .getCurrentTextColor());

        list.lessonsRecycler.getChildAt(0).performClick();
        // The intent the list started is handed to a new details screen, so lesson_id and title
        // arrive exactly as the list sent them.
        LessonDetailsActivity details = Robolectric.buildActivity(LessonDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.await(() -> fetched(details.imgLesson));
        assertEquals(1, details.lessonId);
        assertEquals("Warning Signs", details.txtTitle.getText().toString());
        assertTrue(details.txtDescription.getText().toString().startsWith("Triangular signs warn"));
        // No language was saved, so the label is in English.
        assertEquals("✓ Mark as Completed", details.btnComplete.getText().toString());

        // Each Back click finishes its own screen, and both are checked together at the end.
        details.btnBack.performClick();
        list.btnBack.performClick();
        assertTrue(details.isFinishing() && list.isFinishing());
    }

    @Test
    public void markAsCompletedStoresTheLessonAndHomeCountsItOnReturn() {
        settings.edit().putString("language", "ta").commit();
        // Home is built first so it shows 0 of 6, then stopped. This way the return later goes
        // through restart and resume.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Backend.await(() -> home.get().progressText.getText().toString().startsWith("0 / 6"));
        home.pause().stop();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonDetailsActivity.class)
                .putExtra("lesson_id", 4).putExtra("title", "Speed Limits");
        LessonDetailsActivity details = Robolectric.buildActivity(LessonDetailsActivity.class, open).setup().get();
        // The label is in Tamil because the language is "ta". The click switches it to the
        // completed text and writes lesson_4.
        assertEquals("✓ முடிந்ததாக குறிக்கவும்", details.btnComplete.getText().toString());
        details.btnComplete.performClick();
        assertEquals("✓ முடிந்தது", details.btnComplete.getText().toString());
        assertTrue(settings.getBoolean("lesson_4", false));

        // Resuming home recounts the lessons. One of 6 gives 1 * 100 / 6 = 16.67, shown and set as
        // 16, so the percentage is truncated rather than rounded.
        home.restart().resume();
        Backend.await(() -> home.get().progressText.getText().toString().equals("1 / 6 பாடங்கள் முடிந்தது"));
        assertEquals("16%", home.get().percentageText.getText().toString());
        assertEquals(16, home.get().lessonProgressBar.getProgress());
    }
}
