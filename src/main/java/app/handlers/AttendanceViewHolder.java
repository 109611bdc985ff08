/*
 * View holder for one attendance row; the adapter that creates it assigns the date, in-time and
 * out-time text views after construction.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class AttendanceViewHolder extends ItemViewHolder {
    public TextView dateText;
    public TextView inTimeText;
    public TextView outTimeText;

    public AttendanceViewHolder(View itemView) {
        super(itemView);
    }
}
