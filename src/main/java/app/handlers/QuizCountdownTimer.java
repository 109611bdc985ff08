/*
 * Drives the quiz clock. It ticks once per second and writes the remaining time as minutes and
 * seconds into the activity's timer view. On expiry it shows 00:00 and ends the quiz through
 * finishQuiz().
 */
package app.handlers;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.veltelix.shiromidtsquiz.QuizActivity;

public final class QuizCountdownTimer extends CountDownTimer {
    public final QuizActivity activity;

    public QuizCountdownTimer(QuizActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        QuizActivity activity = this.activity;

        activity.timerView.setText("00:00");
        activity.finishQuiz();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // For 125000 ms left, minutes is 2 and seconds is 5, shown as 02:05. Partial seconds are
        // dropped.
        long minutes = millisUntilFinished / 60000L;
        long seconds = (millisUntilFinished % 60000L) / 1000L;

        TextView timerView = this.activity.timerView;
        timerView.setText(String.format("%02d:%02d", minutes, seconds));
    }
}
