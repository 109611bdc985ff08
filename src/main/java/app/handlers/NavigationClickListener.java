/*
 * Opens a screen from an item on the home content list, choosing the destination and the extras by
 * selector. Every branch casts target to HomeContentAdapter for its context. data must be a
 * CategoryItem, an IndexedRecord or a QuizItem to match the selector, or the click throws
 * ClassCastException.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.LessonDetailsActivity;
import com.veltelix.shiromidtsquiz.LessonListActivity;
import com.veltelix.shiromidtsquiz.QuizDetailsActivity;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 opens the lesson list for a category, 1 opens lesson details, and any other value opens
     * quiz details.
     */
    public final int selector;
    public final recycler.ItemAdapter target;
    public final Object data;

    public NavigationClickListener(recycler.ItemAdapter target, Object data, int selector) {
        this.selector = selector;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                HomeContentAdapter adapter0 = (HomeContentAdapter) this.target;
                CategoryItem category = (CategoryItem) this.data;

                Intent intent0 = new Intent(adapter0.context, LessonListActivity.class);

                intent0.putExtra("category_id", category.id);
                intent0.putExtra("category_title", category.title);

                adapter0.context.startActivity(intent0);

                break;
            case 1:
                HomeContentAdapter adapter1 = (HomeContentAdapter) this.target;
                IndexedRecord lesson = (IndexedRecord) this.data;

                Intent intent1 = new Intent(adapter1.context, LessonDetailsActivity.class);

                // The lesson title is read from subtitle and the image from title, matching how
                // the lesson-list parser in ApiResponseHandler fills IndexedRecord. Both places
                // must change together.
                intent1.putExtra("title", lesson.subtitle);
                intent1.putExtra("image", lesson.title);
                intent1.putExtra("description", lesson.detail);
                intent1.putExtra("lesson_id", lesson.index);

                adapter1.context.startActivity(intent1);

                break;
            default:
                HomeContentAdapter adapter2 = (HomeContentAdapter) this.target;
                QuizItem quiz = (QuizItem) this.data;

                Intent intent2 = new Intent(adapter2.context, QuizDetailsActivity.class);

                // Only the quiz id travels in the intent; the other quiz fields shown on the
                // details screen come from a later response.
                intent2.putExtra("quiz_id", quiz.id);

                adapter2.context.startActivity(intent2);

                break;
        }
    }
}
