/*
 * Holds a row's title and subtitle text, its icon and its linear container; the constructor leaves
 * all four fields null until a caller assigns them.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class LinearViewHolder extends ItemViewHolder {

    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public LinearLayout container;

    public LinearViewHolder(View itemView) {
        super(itemView);
    }
}
