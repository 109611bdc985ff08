/*
 * Handles the two result screen buttons. Kind 0 restarts the same quiz by starting QuizActivity
 * with the current quiz_id, and any other kind returns to HomeActivity. Both paths finish the
 * result screen after starting the next one.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.HomeActivity;
import com.veltelix.shiromidtsquiz.QuizActivity;
import com.veltelix.shiromidtsquiz.QuizResultActivity;

public final class QuizResultClickListener implements View.OnClickListener {
    /**
     * 0 means retake; every other value means go home.
     */
    public final int kind;
    public final QuizResultActivity activity;

    public QuizResultClickListener(QuizResultActivity quizResultActivity, int kind) {
        this.kind = kind;
        this.activity = quizResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuizResultActivity quizResultActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(quizResultActivity, QuizActivity.class);
                intent.putExtra("quiz_id", quizResultActivity.quizId);
                quizResultActivity.startActivity(intent);
                // Finishing after the start keeps the old result off the back stack, so pressing
                // back from the retake does not return to it.
                quizResultActivity.finish();
                return;
            default:
                Intent intent2 = new Intent(quizResultActivity, HomeActivity.class);
                // An existing HomeActivity is reused and the screens above it are removed.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                quizResultActivity.startActivity(intent2);
                // Finishing matters here too, since the result activity may sit outside the task
                // cleared by the flags.
                quizResultActivity.finish();
                return;
        }
    }
}
