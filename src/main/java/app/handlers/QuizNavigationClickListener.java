/*
 * Handles the quiz screen's close and next buttons: action 0 finishes the screen. Any other action
 * moves to the next question, or calls finishQuiz() on the last one.
 */
package app.handlers;

import android.view.View;

import com.veltelix.shiromidtsquiz.QuizActivity;

public final class QuizNavigationClickListener implements View.OnClickListener {
    public final int action;
    public final QuizActivity quizActivity;

    public QuizNavigationClickListener(QuizActivity activity, int action) {
        this.action = action;
        quizActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        QuizActivity quizActivity = this.quizActivity;

        switch (action) {
            case 0:

                quizActivity.finish();

                break;
            default:
                // Next does nothing until the current question is answered. With 5 questions,
                // index 3 advances to 4, and index 4 finishes the quiz.
                if (!quizActivity.answered) {
                    return;
                }

                if (quizActivity.currentIndex <
                        quizActivity.questions.size() - 1) {

                    quizActivity.currentIndex++;
                    quizActivity.showQuestion();

                } else {
                    quizActivity.finishQuiz();
                }

                break;
        }
    }
}
