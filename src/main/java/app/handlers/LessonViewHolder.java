/*
 * Holds the thumbnail and two text views of a lesson row. The constructor leaves them null, so
 * whoever binds the row must assign them.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class LessonViewHolder extends recycler.ItemViewHolder {

    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;

    public LessonViewHolder(View itemView) {
        super(itemView);
    }
}
