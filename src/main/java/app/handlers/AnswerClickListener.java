/*
 * Handles a tap on one answer option of the current question, scoring it once and revealing the
 * result. It reads the question list, currentIndex, the answered flag, the counters and the option
 * views held by QuizActivity, so the activity must have set these up before options can be tapped.
 * After grading, it disables every option and enables the next button. On the last question it
 * also relabels that button with a finish text in the chosen language.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.veltelix.shiromidtsquiz.QuizActivity;
import com.veltelix.shiromidtsquiz.R;

import java.util.ArrayList;

public final class AnswerClickListener implements View.OnClickListener {
    public final QuizActivity activity;
    /**
     * Position of the option this listener belongs to. It indexes both the question's option
     * entries and optionViews, so the two must stay aligned.
     */
    public final int index;

    public AnswerClickListener(QuizActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View views) {
        QuizActivity quizActivity = this.activity;
        ArrayList questions = quizActivity.questions;

        // The answered flag limits scoring to one tap per question; later taps are ignored until
        // the activity resets the flag.
        if (quizActivity.answered) {
            return;
        }

        quizActivity.answered = true;

        ArrayList options = (ArrayList) ((ContentGroup) questions.get(quizActivity.currentIndex)).entries;
        PendingItem selectedOption = (PendingItem) options.get(this.index);

        // active marks the correct option, as set from is_correct by QuizLoadCallback.
        if (selectedOption.active) {
            ++quizActivity.correctCount;

            quizActivity.optionViews[this.index].setBackgroundResource(R.drawable.bg_quiz_correct);
            quizActivity.optionViews[this.index].setTextColor(Color.parseColor("#2E7D32"));
            quizActivity.optionViews[this.index].setText(selectedOption.name + "   \u2713 ");
        } else {
            ++quizActivity.wrongCount;

            quizActivity.optionViews[this.index].setBackgroundResource(R.drawable.bg_quiz_wrong);
            quizActivity.optionViews[this.index].setTextColor(Color.parseColor("#D32F2F"));
            quizActivity.optionViews[this.index].setText(selectedOption.name + "   \u2715 ");

            // Highlight the correct option after a wrong answer
            for (int index = 0; index < options.size(); index++) {
                // The break stops at the first option marked correct, and the wrongly chosen
                // option keeps its red styling.
                PendingItem option = (PendingItem) options.get(index);

                if (option.active) {
                    quizActivity.optionViews[index].setBackgroundResource(R.drawable.bg_quiz_correct);
                    quizActivity.optionViews[index].setTextColor(Color.parseColor("#2E7D32"));
                    quizActivity.optionViews[index].setText(((PendingItem) options.get(index)).name + "   \u2713 ");

                    break;
                }
            }
        }

        // Disabling the option views blocks further taps at the view level as well as through the
        // answered flag.
        for (TextView optionView : quizActivity.optionViews) {
            optionView.setEnabled(false);
        }

        quizActivity.nextButton.setEnabled(true);

        // On the last question, e.g. currentIndex 4 of 5 questions, the next button is relabelled.
        // The language comes from APP_SETTINGS with en as the default, and any value other than si
        // or ta uses English.
        if (quizActivity.currentIndex == (questions.size() - 1)) {
            String lang = quizActivity.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
                    .getString("language", "en");

            if (lang.equals("si")) {
                quizActivity.nextButton.setText("\u0db4\u0dca\u200d\u0dbb\u0dc1\u0dca\u0db1\u0dcf\u0dc0\u0dbd\u0dd2\u0dba \u0d85\u0dc0\u0dc3\u0db1\u0dca \u0d9a\u0dbb\u0db1\u0dca\u0db1");
            } else if (lang.equals("ta")) {
                quizActivity.nextButton.setText("\u0bb5\u0bbf\u0ba9\u0bbe\u0b9f\u0bbf \u0bb5\u0bbf\u0ba9\u0bbe\u0bb5\u0bc8 \u0bae\u0bc1\u0b9f\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
            } else {
                quizActivity.nextButton.setText("Finish Quiz");
            }
        }
    }
}
