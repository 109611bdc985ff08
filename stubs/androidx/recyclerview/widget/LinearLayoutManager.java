// Stand-in for the androidx LinearLayoutManager (an AAR): says which way a RecyclerView stacks its rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    /** LinearLayout.HORIZONTAL (0) or VERTICAL (1). */
    public final int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, LinearLayout.VERTICAL, false);
    }

    public LinearLayoutManager(int orientation) {
        this(null, orientation, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any int is kept; androidx throws IllegalArgumentException for anything but HORIZONTAL or
        // VERTICAL.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
