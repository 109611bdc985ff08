/*
 * Exercises the quiz path: the quiz list, quiz details, the running quiz and the hand-off to the
 * result screen. Details pass quiz_id, title, time limit and pass mark as extras, and QuizActivity
 * loads its questions from the backend before scoring answers. Each question is scored on its
 * first pick only and then locked. Next stays disabled until that pick and becomes Finish on the
 * last question. The result intent carries the correct, wrong and total counts with a whole-number
 * percentage, and it is also sent when the timer reaches zero.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    /**
     * The Robolectric application, used to build intents and to reach the preference stores.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Every text shown in the view tree, in layout order. */
    static List<String> texts(View view) {
        // The walk is depth first, with a view's own text before its children's, so a quiz row
        // yields title, description, then time.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private void login(String provider, String userId) {
        // apply() updates the in-memory store at once, so screens built straight afterwards see
        // the login.
        app.getSharedPreferences("APP_LOGIN", 0).edit().putBoolean("is_logged_in", true)
                .putString("user_id", userId).putString("login_provider", provider).apply();
    }

    private QuizActivity startQuiz(int quizId, int minutes, int passMark) {
        // These extras mirror what quiz details send, which lets a test start a quiz without going
        // through the list.
        Intent intent = new Intent(app, QuizActivity.class).putExtra("quiz_id", quizId).putExtra("quiz_title", "T")
                .putExtra("time_limit", minutes).putExtra("pass_percentage", passMark);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        // Returns only after the questions have loaded, so callers can answer straight away.
        Backend.await(() -> !quiz.questions.isEmpty());
        return quiz;
    }

    @Test
    public void quizListShowsMinutesOpensDetailsAndLogsGoogleActivity() {
        login("google", "101");
        QuizListActivity list = Robolectric.buildActivity(QuizListActivity.class).setup().get();

        // The rows and the activity log arrive separately, so both are awaited together.
        Backend.await(() -> list.quizRecycler.getChildCount() == 3
                && !ShadowLog.getLogsForTag("ACTIVITY_LOG").isEmpty());
        // Time limits are shown in minutes: 10 for quiz 1 and 8 for quiz 2.
        assertEquals(List.of("Road Signs Quiz", "Four questions on road signs", "⏱ 10 Minutes"),
                texts(list.quizRecycler.getChildAt(0)));
        assertEquals("⏱ 8 Minutes", texts(list.quizRecycler.getChildAt(1)).get(2));
        assertEquals("Google quiz activity saved: {\"status\":true,\"message\":\"Activity saved\"}",
                ShadowLog.getLogsForTag("ACTIVITY_LOG").get(0).msg);

        list.quizRecycler.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(QuizDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("quiz_id", 0));
    }

    @Test
    public void qrLoginSendsTheQrFormOfTheActivityLog() {
        // Provider "QR" switches the log to QR_ACTIVITY_LOG, and the Google tag stays empty.
        login("QR", "2024/01/001");
        QuizListActivity list = Robolectric.buildActivity(QuizListActivity.class).setup().get();

        Backend.await(() -> list.quizRecycler.getChildCount() == 3
                && !ShadowLog.getLogsForTag("QR_ACTIVITY_LOG").isEmpty());
        assertEquals("QR quiz activity saved: {\"status\":true,\"message\":\"Activity saved\"}",
                ShadowLog.getLogsForTag("QR_ACTIVITY_LOG").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("ACTIVITY_LOG").isEmpty());
    }

    @Test
    public void quizDetailsShowSavedLanguageAndStartPassesTheQuizSettings() {
        app.getSharedPreferences("APP_SETTINGS", 0).edit().putString("language", "si").apply();
        QuizDetailsActivity details = Robolectric.buildActivity(QuizDetailsActivity.class,
                new Intent().putExtra("quiz_id", 2)).setup().get();

        // questionCount is set from the reply, so a non-zero value means the details have loaded.
        Backend.await(() -> details.questionCount > 0);
        assertEquals("මාර්ග නීති ප්‍රශ්නාවලිය", details.titleView.getText().toString());
        assertEquals("3", details.questionCountView.getText().toString());
        assertEquals("8 min", details.timeLimitView.getText().toString());
        // The pass mark is shown as a percentage, while the start intent below carries the bare
        // numbers 8 and 70.
        assertEquals("70%", details.passPercentageView.getText().toString());
        assertEquals("කාල සීමාව", details.timeLabelView.getText().toString());
        assertEquals(View.VISIBLE, details.quizImageCard.getVisibility());

        details.startButton.performClick();
        Intent start = shadowOf(details).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("quiz_id", 0));
        assertEquals("මාර්ග නීති ප්‍රශ්නාවලිය", start.getStringExtra("quiz_title"));
        assertEquals(8, start.getIntExtra("time_limit", 0));
        assertEquals(70, start.getIntExtra("pass_percentage", 0));
    }

    @Test
    public void quizWithoutImageHidesTheCardAndIdZeroIsRefused() {
        QuizDetailsActivity details = Robolectric.buildActivity(QuizDetailsActivity.class,
                new Intent().putExtra("quiz_id", 3)).setup().get();
        Backend.await(() -> details.questionCount > 0);
        // Quiz 3 has no image, so its card is hidden; with no language saved, the button is in
        // English.
        assertEquals(View.GONE, details.quizImageCard.getVisibility());
        assertEquals("Start Quiz", details.startButton.getText().toString());

        // With no quiz_id extra the id defaults to 0, which is refused with a toast, and the
        // screen closes.
        QuizDetailsActivity invalid = Robolectric.buildActivity(QuizDetailsActivity.class).setup().get();
        assertEquals("Invalid Quiz", ShadowToast.getTextOfLatestToast());
        assertTrue(invalid.isFinishing());
    }

    @Test
    public void answersAreMarkedAndLockedAndFinishingOpensTheResultWithTallies() {
        QuizActivity quiz = startQuiz(1, 10, 60);
        assertEquals("Question 1 of 4", quiz.questionNumberView.getText().toString());
        assertEquals("Stop", quiz.option1View.getText().toString());
        assertEquals("No entry", quiz.option4View.getText().toString());
        // Next stays disabled until an option is picked.
        assertFalse(quiz.nextButton.isEnabled());

        // The wrong pick, option 2, is scored and marked ✕. Option 1 then ends marked ✓, yet
        // correctCount stays 0, so only the first pick of a question counts and the options lock
        // after it.
        quiz.option2View.performClick();
        quiz.option1View.performClick();
        assertEquals("Slow down   ✕ ", quiz.option2View.getText().toString());
        assertEquals("Stop   ✓ ", quiz.option1View.getText().toString());
        assertFalse(quiz.option1View.isEnabled());
        assertTrue(quiz.nextButton.isEnabled());
        assertEquals(0, quiz.correctCount);
        assertEquals(1, quiz.wrongCount);

        // optionViews is zero-based with option 1 at index 0, so these pick options 2, 3 and 2 for
        // questions 2 to 4, all correct.
        int[] right = {1, 2, 1};
        for (int answer : right) {
            quiz.nextButton.performClick();
            quiz.optionViews[answer].performClick();
        }
        assertEquals("Question 4 of 4", quiz.questionNumberView.getText().toString());
        assertEquals("Gives information   ✓ ", quiz.option2View.getText().toString());
        assertEquals("Finish Quiz", quiz.nextButton.getText().toString());

        // Finish opens the result: 3 correct of 4 gives 3 * 100 / 4 = 75, passed along with the
        // pass mark and quiz id.
        quiz.nextButton.performClick();
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("correct", -1));
        assertEquals(1, result.getIntExtra("wrong", -1));
        assertEquals(4, result.getIntExtra("total", -1));
        assertEquals(75, result.getIntExtra("percentage", -1));
        assertEquals(60, result.getIntExtra("pass_percentage", -1));
        assertEquals(1, result.getIntExtra("quiz_id", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void timerCountsDownAndRunningOutOpensTheResultWithTruncatedScore() {
        QuizActivity quiz = startQuiz(2, 2, 70);
        // The first tick shows what is left when it runs: a frame drawn between the start and it makes "01:59".
        String start = quiz.timerView.getText().toString();
        // The timer starts from the 2-minute limit, that is 120 seconds.
        assertTrue(start, start.matches("02:00|01:59"));
        // With no answer chosen, Next does not advance.
        quiz.nextButton.performClick();
        assertEquals("Question 1 of 3", quiz.questionNumberView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        // After 55 seconds, 120 - 55 = 65 seconds are left, shown as 01:05, or one second less if
        // the first tick already read 01:59.
        assertEquals(start.equals("02:00") ? "01:05" : "01:04", quiz.timerView.getText().toString());
        // Option 2 is question 1's correct answer, and answering it does not open the result
        // early.
        quiz.option2View.performClick();
        assertEquals(null, shadowOf(quiz).getNextStartedActivity());

        // Another 65 seconds uses up the time, so the timer ends the quiz on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("00:00", quiz.timerView.getText().toString());
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(1, result.getIntExtra("correct", -1));
        assertEquals(0, result.getIntExtra("wrong", -1));
        assertEquals(3, result.getIntExtra("total", -1));
        // Unanswered questions count as neither right nor wrong: 1 correct of 3 gives 100 / 3 =
        // 33.3, truncated to 33.
        assertEquals(33, result.getIntExtra("percentage", -1));
        assertTrue(quiz.isFinishing());
    }
}
