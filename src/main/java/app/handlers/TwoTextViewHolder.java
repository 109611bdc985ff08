/*
 * Holds a row's title and subtitle views; the constructor leaves both null until assigned.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class TwoTextViewHolder extends ItemViewHolder {

    public TextView title;
    public TextView subtitle;

    public TwoTextViewHolder(View itemView) {
        super(itemView);
    }
}
