/*
 * Turns the quiz questions response into the activity's question list and starts the quiz. Each
 * question becomes a ContentGroup whose entries are PendingItem options, with active marking the
 * correct ones. Once at least one question is loaded, it starts a QuizCountdownTimer sized from
 * timeLimit and shows the current question. Failures end in a toast, and a false status or an
 * empty list also closes the screen.
 */
package app.handlers;

import android.widget.Toast;

import com.veltelix.shiromidtsquiz.QuizActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuizLoadCallback implements network.SuccessListener, network.ErrorListener {
    public final QuizActivity activity;

    public QuizLoadCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        QuizActivity quizActivity = this.activity;
        ArrayList questions = quizActivity.questions;

        try {
            if (!jsonObject.getBoolean("status")) {
                Toast.makeText(quizActivity, "Unable to load quiz", Toast.LENGTH_SHORT).show();
                quizActivity.finish();
                return;
            }

            JSONArray dataArray = jsonObject.getJSONArray("data");

            // Clearing first stops a repeat response from duplicating questions. A failure partway
            // through leaves a partial list and starts no timer.
            questions.clear();

            for (int index = 0; index < dataArray.length(); index++) {
                JSONObject questionObject = dataArray.getJSONObject(index);

                ArrayList entries = new ArrayList();

                JSONArray optionsArray = questionObject.getJSONArray("options");

                for (int optionIndex = 0; optionIndex < optionsArray.length(); optionIndex++) {
                    JSONObject localObject = optionsArray.getJSONObject(optionIndex);

                    // Each option needs id, option_order, text and is_correct; a missing key
                    // throws and stops the load at that question.
                    int optionId = localObject.getInt("id");
                    int optionOrder = localObject.getInt("option_order");
                    String optionText = localObject.getString("text");
                    int isCorrect = localObject.getInt("is_correct");

                    boolean correct;
                    // Only exactly 1 marks an option correct; 0, 2 or any other number counts as
                    // wrong.
                    if (isCorrect == 1) {
                        correct = true;
                    } else {
                        correct = false;
                    }

                    PendingItem item = new PendingItem();
                    item.name = optionText;
                    item.active = correct;
                    entries.add(item);
                }

                int questionId = questionObject.getInt("id");
                int questionOrder = questionObject.getInt("question_order");
                String questionText = questionObject.getString("question");
                // A missing image becomes an empty string, while a missing question text fails the
                // load.
                String questionImage = questionObject.optString("image", "");

                ContentGroup title = new ContentGroup();
                // ContentGroup keeps the question text in id and the image in title.
                title.id = questionText;
                title.title = questionImage;
                title.entries = entries;

                questions.add(title);
            }

            if (questions.size() > 0) {
                // timeLimit is in minutes, e.g. 10 gives 600000 ms. The long constant makes the
                // product a long.
                long timeLimitMillis = quizActivity.timeLimit * 60000L;

                quizActivity.countdownTimer = new QuizCountdownTimer(quizActivity, timeLimitMillis);
                quizActivity.countdownTimer.start();
                quizActivity.showQuestion();

                return;
            }

            // An empty data array closes the screen.
            Toast.makeText(quizActivity, "No questions available", Toast.LENGTH_SHORT).show();

            quizActivity.finish();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(quizActivity, "Error loading quiz", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(network.RequestError error) {
        QuizActivity quizActivity = this.activity;

        // A network error only shows a toast; the screen stays open with no questions and no
        // timer.
        error.printStackTrace();
        Toast.makeText(quizActivity, "Connection error", Toast.LENGTH_SHORT).show();
    }
}
