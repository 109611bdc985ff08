package app.handlers;

import android.view.View;
import android.widget.TextView;

import w1.w0_2;

/**
 * Both text fields start null; the adapter must assign them first.
 */
public final class TwoTextViewHolder extends w0_2 {

    public TextView title;
    public TextView subtitle;

    public TwoTextViewHolder(View itemView) {
        super(itemView);
    }
}
