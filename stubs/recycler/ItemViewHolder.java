// Stand-in for the androidx RecyclerView.ViewHolder (an AAR): holds the view of one row.
package recycler;

import android.view.View;

public class ItemViewHolder {

    public final View itemView;

    public ItemViewHolder(View itemView) {
        // A null view is kept here; RecyclerView.ViewHolder throws IllegalArgumentException for
        // it.
        this.itemView = itemView;
    }
}
