/*
 * Robolectric tests of the quiz result, scores and history screens, run against the local API
 * server that Backend starts in setUp. Each test seeds the APP_SETTINGS preferences with per-quiz
 * attempts and scores, and stores a user id under APP_LOGIN when a save or history request is
 * wanted. It then builds a screen with setup(), which runs it through resume. Saved results and
 * filled containers arrive from network replies, so those checks wait through Backend.await or
 * awaitSaved.
 */
package com.veltelix.shiromidtsquiz;

import static com.veltelix.shiromidtsquiz.QuizFlowTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class QuizResultsTest {

    private Application app;
    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        // Runs before the screens are built, so api.base already points at the local server when
        // any screen makes its request.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        settings = app.getSharedPreferences("APP_SETTINGS", 0);
    }

    /**
     * Without a user_id here, the result screen logs that no user was found and the history screen
     * makes no request; the second and last tests rely on this.
     */
    private void storeUser(String userId) {
        app.getSharedPreferences("APP_LOGIN", 0).edit().putString("user_id", userId).apply();
    }

    /**
     * wrong is derived as total minus correct, so result(1, 3, 5, 60, 60) sends 3 correct, 2 wrong
     * and 5 total; percentage is passed as given, not computed from the counts.
     */
    private QuizResultActivity result(int quizId, int correct, int total, int percentage, int passMark) {
        Intent intent = new Intent().putExtra("quiz_id", quizId).putExtra("correct", correct)
                .putExtra("wrong", total - correct).putExtra("total", total).putExtra("percentage", percentage)
                .putExtra("pass_percentage", passMark);
        return Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
    }

    /**
     * Waits for exactly count QUIZ_RESULT entries and requires the newest to be the success
     * message, so awaitSaved(2) passes only after the second save has logged success.
     */
    private void awaitSaved(int count) {
        Backend.await(() -> ShadowLog.getLogsForTag("QUIZ_RESULT").size() == count);
        assertEquals("Quiz result saved successfully", ShadowLog.getLogsForTag("QUIZ_RESULT").get(count - 1).msg);
    }

    @Test
    public void aResultAtThePassMarkPassesIsStoredAndSentAndCelebrated() {
        storeUser("result-user");
        // A score of 60 against a mark of 60 sits exactly on the pass mark, and the assertions
        // show that this counts as a pass.
        QuizResultActivity result = result(1, 3, 5, 60, 60);

        awaitSaved(1);
        // No attempts were stored before, so one save gives 1; the best score is written under
        // both quiz_1_best_score and quiz_best_score_1.
        assertEquals(1, settings.getInt("quiz_1_attempts", 0));
        assertEquals(60, settings.getInt("quiz_1_last_score", 0));
        assertEquals(60, settings.getInt("quiz_1_best_score", 0));
        assertTrue(settings.getBoolean("quiz_1_last_passed", false));
        assertEquals(60, settings.getInt("quiz_best_score_1", 0));
        assertEquals("PASSED ✓", result.resultStatusText.getText().toString());
        assertEquals(Color.parseColor("#2E7D32"), result.resultStatusText.getCurrentTextColor());
        assertEquals(List.of("3", "2", "5"), List.of(result.correctText.getText().toString(),
                result.wrongText.getText().toString(), result.totalText.getText().toString()));
        assertEquals(View.VISIBLE, result.celebrationLeftView.getVisibility());
        assertTrue(result.celebrationRightView.playing);

        // Try again finishes the screen without starting any activity.
        result.tryAgainButton.performClick();
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void aLowerFailingScoreKeepsTheBestAndWithoutUserNothingIsSent() {
        // Language ta switches the screen texts to Tamil; with 2 stored attempts and a best of 80,
        // a 66% result must raise attempts to 3 and leave both best-score keys at 80.
        settings.edit().putString("language", "ta").putInt("quiz_2_attempts", 2).putInt("quiz_2_best_score", 80)
                .putInt("quiz_best_score_2", 80).apply();
        QuizResultActivity result = result(2, 2, 3, 66, 70);

        // Read without waiting: no user is stored, so these counters are set during setup with no
        // request involved.
        assertEquals(3, settings.getInt("quiz_2_attempts", 0));
        assertEquals(66, settings.getInt("quiz_2_last_score", 0));
        assertEquals(80, settings.getInt("quiz_2_best_score", 0));
        assertFalse(settings.getBoolean("quiz_2_last_passed", true));
        assertEquals(80, settings.getInt("quiz_best_score_2", 0));
        assertEquals("தோல்வி", result.resultStatusText.getText().toString());
        assertEquals("💪 தொடர்ந்து முயற்சிக்கவும்", result.performanceBadgeText.getText().toString());
        assertEquals(Color.parseColor("#D32F2F"), result.resultStatusText.getCurrentTextColor());
        assertEquals(View.GONE, result.celebrationLeftView.getVisibility());
        assertFalse(result.celebrationRightView.playing);
        // No user id was stored, so the first QUIZ_RESULT entry is the not-found message, logged
        // during setup.
        assertEquals("User ID not found", ShadowLog.getLogsForTag("QUIZ_RESULT").get(0).msg);

        result.homeButton.performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home brings back an existing HomeActivity by clearing the activities above it, and the
        // result screen finishes as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        assertTrue(result.isFinishing());
    }

    @Test
    public void scoresShowACardPerAttemptedQuizAndViewAllOpensItsHistory() {
        // Only quiz 2 has attempts, so exactly one card is expected; its best and last scores come
        // from these keys.
        settings.edit().putInt("quiz_2_attempts", 2).putInt("quiz_2_best_score", 80).putInt("quiz_2_last_score", 50)
                .apply();
        QuizScoresActivity scores = Robolectric.buildActivity(QuizScoresActivity.class).setup().get();

        // The wait also requires the quiz title, so the card is checked only once it shows the
        // quiz name.
        Backend.await(() -> scores.scoreContainer.getChildCount() == 1
                && texts(scores.scoreContainer).contains("Rules of the Road Quiz"));
        List<String> card = texts(scores.scoreContainer);
        assertEquals(List.of("🏆 Best: 80%", "🚦", "Rules of the Road Quiz", "Quiz", "Last Score", "50%", "Attempts",
                "2", "View All →"), card);

        // The card's first child holds its contents, and the last of those is the View All link
        // clicked below.
        ViewGroup content = (ViewGroup) ((ViewGroup) scores.scoreContainer.getChildAt(0)).getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
        Intent history = shadowOf(scores).getNextStartedActivity();
        assertEquals(QuizHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(2, history.getIntExtra("quiz_id", 0));
        assertEquals("Rules of the Road Quiz", history.getStringExtra("quiz_title"));
    }

    @Test
    public void scoresShowTheEmptyMessageWithoutAttemptsAndWhenTheRequestFails() {
        QuizScoresActivity scores = Robolectric.buildActivity(QuizScoresActivity.class).setup().get();
        Backend.await(() -> texts(scores.scoreContainer).equals(List.of("No quiz attempted yet.")));

        // An attempt now exists, but api.base points at port 1 on the loopback address, where the
        // request is expected to fail; the screen must still fall back to the empty message.
        settings.edit().putInt("quiz_1_attempts", 1).apply();
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            QuizScoresActivity offline = Robolectric.buildActivity(QuizScoresActivity.class).setup().get();
            Backend.await(() -> texts(offline.scoreContainer).equals(List.of("No quiz attempted yet.")));
        } finally {
            System.setProperty("api.base", base);
        }
    }

    @Test
    public void historyShowsEachSavedAttemptOfTheStoredUser() {
        storeUser("history-user");
        // Quiz 3 gets a 100% pass and then a 33% fail (1 of 3, mark 50); waiting for each save
        // keeps them in that order on the server.
        result(3, 3, 3, 100, 50);
        awaitSaved(1);
        result(3, 1, 3, 33, 50);
        awaitSaved(2);

        QuizHistoryActivity history = Robolectric.buildActivity(QuizHistoryActivity.class,
                new Intent().putExtra("quiz_id", 3).putExtra("quiz_title", "Vehicle Control Quiz")).setup().get();
        Backend.await(() -> history.historyContainer.getChildCount() == 2);
        List<String> first = texts(history.historyContainer.getChildAt(0));
        assertEquals("Attempt 1", first.get(0));
        // subList(2, 5) skips the attempt label and the entry after it; scores are shown as
        // decimals, so 100 appears as 100.0%.
        assertEquals(List.of("Score: 100.0%", "Correct: 3 / 3    Wrong: 0", "PASS"), first.subList(2, 5));
        List<String> second = texts(history.historyContainer.getChildAt(1));
        assertEquals(List.of("Score: 33.0%", "Correct: 1 / 3    Wrong: 2", "FAIL"), second.subList(2, 5));
        assertEquals("Vehicle Control Quiz", history.titleView.getText().toString());
    }

    @Test
    public void historyIsEmptyWithoutAttemptsOrQuizAndNotRequestedWithoutUser() {
        // No user is stored yet, so nothing is requested: the container stays empty and nothing is
        // logged under QUIZ_HISTORY.
        QuizHistoryActivity noUser = Robolectric.buildActivity(QuizHistoryActivity.class,
                new Intent().putExtra("quiz_id", 1)).setup().get();
        assertEquals(0, noUser.historyContainer.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("QUIZ_HISTORY").isEmpty());

        storeUser("user-without-attempts");
        // Without a quiz_id, the empty message appears at once with no wait.
        QuizHistoryActivity noQuiz = Robolectric.buildActivity(QuizHistoryActivity.class).setup().get();
        assertEquals(List.of("No quiz history available."), texts(noQuiz.historyContainer));
        QuizHistoryActivity none = Robolectric.buildActivity(QuizHistoryActivity.class,
                new Intent().putExtra("quiz_id", 1)).setup().get();
        // A user with no attempts for quiz 1 gets the empty message only after the reply is
        // handled, hence the wait.
        Backend.await(() -> texts(none.historyContainer).equals(List.of("No quiz history available.")));
    }
}
