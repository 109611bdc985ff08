/*
 * Holds the status text, thumbnail, title and subtitle views of a quiz row. The constructor leaves
 * all four null for the binder to assign.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class QuizViewHolder extends recycler.ItemViewHolder {

    public TextView status;
    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;

    public QuizViewHolder(View itemView) {
        super(itemView);
    }
}
