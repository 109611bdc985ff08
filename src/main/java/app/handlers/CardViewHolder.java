/*
 * Holds a row's title, icon and card views; the constructor leaves all three null until a caller
 * assigns them.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import recycler.ItemViewHolder;

public final class CardViewHolder extends ItemViewHolder {

    public TextView title;
    public ImageView icon;
    public CardView card;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
