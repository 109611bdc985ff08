package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import app.handlers.ActivityLogRequest;
import app.handlers.HomeDataResponseHandler;
import app.handlers.LoginRequest;
import app.handlers.QrLoginResultHandler;
import app.transition.ActivityLogCallback;

import com.bumptech.glide.c_2;

import network.RequestError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import requests.JsonRequest;
import support.Backend;

/** The app's requests against the backend stand-in: each reply carries what was asked for, computed by the server. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("APP_SETTINGS", 0).edit().putString("language", "en").commit();
    }

    /** Sends a JsonRequest on the app's queue and returns what its listener got: the reply, or the RequestError. */
    private Object json(String url, JSONObject body) {
        Object[] got = new Object[1];
        c_2.s(app).add(new JsonRequest(url, body, reply -> got[0] = reply, error -> got[0] = error));
        Backend.await(() -> got[0] != null);
        return got[0];
    }

    private void awaitLog(String tag, int count) {
        Backend.await(() -> ShadowLog.getLogsForTag(tag).size() >= count);
    }

    @Test
    public void homeShowsLessonProgressAndNotificationBadgeFromServerLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Backend.await(() -> home.progressText.getText().toString().endsWith("Lessons Completed")
                && home.notificationBadge.getVisibility() == View.VISIBLE);
        assertEquals("0 / 6 Lessons Completed", home.progressText.getText().toString());
    }

    @Test
    public void listsAreFilteredCountedAndOrderedForTheRequest() throws Exception {
        JSONArray lessons = ((JSONObject) json("https://lessons-api.example/lesson-list",
                new JSONObject().put("language", "en").put("category_id", 2))).getJSONArray("data");
        assertEquals(2, lessons.length());
        assertEquals(3, lessons.getJSONObject(0).getInt("id"));
        assertEquals("Rules of the Road", lessons.getJSONObject(1).getString("category"));

        JSONObject quiz = ((JSONObject) json("https://quiz-api.example/quiz-details?id=1&language=si", null))
                .getJSONObject("data");
        assertEquals(4, quiz.getInt("question_count"));
        assertEquals("මාර්ග සංඥා ප්‍රශ්නාවලිය", quiz.getString("title"));

        JSONArray questions = ((JSONObject) json("https://quiz-api.example/quiz-questions?id=2&language=en", null))
                .getJSONArray("data");
        assertEquals(3, questions.length());
        JSONArray options = questions.getJSONObject(1).getJSONArray("options");
        assertEquals(4, options.length());
        assertEquals("Give way to traffic on the main road", options.getJSONObject(2).getString("text"));
        assertEquals(1, options.getJSONObject(2).getInt("is_correct"));

        JSONArray notifications = ((JSONObject) json("https://lessons-api.example/notification-list",
                new JSONObject().put("language", "en"))).getJSONArray("data");
        assertEquals(3, notifications.getJSONObject(0).getInt("id"));

        assertFalse(((JSONObject) json("https://quiz-api.example/quiz-details?id=99&language=en", null))
                .getBoolean("status"));
    }

    @Test
    public void quizResultsAndActivitiesAreStoredAndAttemptsComeBackWithPassOrFail() throws Exception {
        QuizResultActivity result = Robolectric.buildActivity(QuizResultActivity.class).get();
        result.quizId = 2;
        result.totalCount = 3;
        result.correctCount = 2;
        result.wrongCount = 1;
        result.passPercentage = 70;
        for (int score : new int[] {66, 70}) {
            result.scorePercentage = score;
            c_2.s(app).add(new LoginRequest(result, new ActivityLogCallback(25), new ActivityLogCallback(26), "555"));
            awaitLog("QUIZ_RESULT", score == 66 ? 1 : 2);
        }
        assertEquals("Quiz result saved successfully", ShadowLog.getLogsForTag("QUIZ_RESULT").get(1).msg);

        JSONArray history = ((JSONObject) json("https://api.quiz.example/quiz-history",
                new JSONObject().put("user_id", "555").put("quiz_id", 2))).getJSONArray("data");
        assertEquals(2, history.length());
        assertEquals("fail", history.getJSONObject(0).getString("result"));
        assertEquals(66, history.getJSONObject(0).getInt("score_percentage"));
        assertEquals("pass", history.getJSONObject(1).getString("result"));
        assertEquals(0, ((JSONObject) json("https://api.quiz.example/quiz-history",
                new JSONObject().put("user_id", "556").put("quiz_id", 2))).getJSONArray("data").length());

        c_2.s(app).add(new ActivityLogRequest(2, "101", new ActivityLogCallback(15), new ActivityLogCallback(14)));
        c_2.s(app).add(new ActivityLogRequest(new ActivityLogCallback(18), new ActivityLogCallback(19),
                "2024/01/001", 4, false));
        awaitLog("ACTIVITY_LOG", 1);
        awaitLog("QR_ACTIVITY_LOG", 1);
        String saved = ": {\"status\":true,\"message\":\"Activity saved\"}";
        assertEquals("Login activity saved" + saved, ShadowLog.getLogsForTag("ACTIVITY_LOG").get(0).msg);
        assertEquals("QR Login activity saved" + saved, ShadowLog.getLogsForTag("QR_ACTIVITY_LOG").get(0).msg);
    }

    @Test
    public void studentRecordsAreLookedUpAndAnUnknownNumberIsRefused() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        SharedPreferences login = app.getSharedPreferences("APP_LOGIN", 0);
        c_2.s(app).add(new ActivityLogRequest(new HomeDataResponseHandler(profile, "2024/01/001", login, 1),
                new ActivityLogCallback(17), "2024/01/001"));
        Backend.await(() -> "2024/01/001".equals(login.getString("registration_number", "")));
        assertEquals("Perera", profile.studentNameText.getText().toString());
        assertEquals("18000.00", profile.totalPaidText.getText().toString());
        assertEquals("7000.00", profile.balanceText.getText().toString());

        QRLoginActivity qr = Robolectric.buildActivity(QRLoginActivity.class).setup().get();
        QrLoginResultHandler handler = new QrLoginResultHandler(qr);
        c_2.s(app).add(new LoginRequest(qr, handler, handler, "2099/09/999"));
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Student not found", ShadowToast.getTextOfLatestToast());
        assertFalse(qr.isFinishing());
    }

    @Test
    public void learnerRegistrationIsRefusedWithTheStatusForWhoAsksAndWhatIsMissing() throws Exception {
        JSONObject form = new JSONObject().put("full_name", "Nimal Silva").put("nic", "200012345678")
                .put("dob", JSONObject.NULL).put("address", "12 Lake Road").put("phone", "0771112223")
                .put("whatsapp", JSONObject.NULL).put("vehicle_type", "Car").put("signature", "c2ln")
                .put("learner_photo", "cGhvdG8=");
        String url = "https://api.example/learner-registration";
        assertEquals(401, ((RequestError) json(url, form.put("requested_by", ""))).networkResponse.statusCode);
        assertEquals(403, ((RequestError) json(url, form.put("requested_by", "2024/01/002")))
                .networkResponse.statusCode);
        assertEquals(422, ((RequestError) json(url, new JSONObject(form.toString()).put("requested_by", "101")
                .put("nic", ""))).networkResponse.statusCode);
        assertEquals("Registration request sent",
                ((JSONObject) json(url, form.put("requested_by", "101"))).getString("message"));
    }
}
