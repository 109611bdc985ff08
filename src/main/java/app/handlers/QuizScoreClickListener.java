/*
 * One listener per score card opens that quiz's history. The quiz id and title are captured when
 * the card is built and sent as the "quiz_id" and "quiz_title" extras. The scores screen is not
 * finished, so back returns to it.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.QuizHistoryActivity;
import com.veltelix.shiromidtsquiz.QuizScoresActivity;

public final class QuizScoreClickListener implements View.OnClickListener {
    public final QuizScoresActivity activity;
    /**
     * Fixed at construction, so the listener keeps the values it was built with even if the card's
     * data changes later.
     */
    public final int quizId;
    public final String quizTitle;

    public QuizScoreClickListener(QuizScoresActivity quizScoresActivity, int quizId, String quizTitle) {
        this.activity = quizScoresActivity;
        this.quizId = quizId;
        this.quizTitle = quizTitle;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuizScoresActivity quizScoresActivity = this.activity;
        Intent intent = new Intent(quizScoresActivity, QuizHistoryActivity.class);
        intent.putExtra("quiz_id", this.quizId);
        intent.putExtra("quiz_title", this.quizTitle);
        quizScoresActivity.startActivity(intent);
    }
}
