/*
 * Marks the current lesson as completed in shared preferences and relabels the complete button
 * with the title given at construction.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.view.View;

import com.veltelix.shiromidtsquiz.LessonDetailsActivity;

public final class LessonCompleteListener implements View.OnClickListener {

    public final LessonDetailsActivity activity_ref;
    public final SharedPreferences prefs;
    public final String title;

    public LessonCompleteListener(LessonDetailsActivity activity_arg, SharedPreferences prefs_arg, String title_arg) {
        this.activity_ref = activity_arg;
        this.prefs = prefs_arg;
        this.title = title_arg;
    }

    @Override
    public final void onClick(View view) {
        // The lesson id is read from the activity at click time, so lesson id 7 stores the key
        // lesson_7 as true; apply() writes it asynchronously.
        LessonDetailsActivity activity = this.activity_ref;

        // Remember that this lesson has been completed
        prefs.edit().putBoolean("lesson_" + activity.lessonId, true).apply();

        activity.btnComplete.setText(title);
    }
}
