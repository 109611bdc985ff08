package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class QuizViewHolder extends w1.w0_2 {

    public TextView status;
    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;

    public QuizViewHolder(View itemView) {
        super(itemView);
    }
}
