/*
 * Handles the quiz details screen's buttons: action 0 closes the screen, and any other action
 * starts QuizActivity with the quiz id, title, time limit and pass percentage copied from the
 * details activity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.QuizActivity;
import com.veltelix.shiromidtsquiz.QuizDetailsActivity;

public final class QuizDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final QuizDetailsActivity activity;

    public QuizDetailsClickListener(QuizDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QuizDetailsActivity quizDetailsActivity = this.activity;

        switch (action) {
            case 0:

                quizDetailsActivity.finish();

                break;

            default:

                Intent intent = new Intent(quizDetailsActivity, QuizActivity.class);

                // These fields are filled when the details response arrives, so a tap before then
                // passes whatever they held beforehand.
                intent.putExtra("quiz_id", quizDetailsActivity.quizId);
                intent.putExtra("quiz_title", quizDetailsActivity.quizTitle);
                intent.putExtra("time_limit", quizDetailsActivity.timeLimit);
                intent.putExtra("pass_percentage", quizDetailsActivity.passPercentage);

                quizDetailsActivity.startActivity(intent);

                break;
        }
    }
}
