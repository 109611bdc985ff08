// Stand-in for the androidx RecyclerView (an AAR): a linear layout with one row per adapter item,
// built again whenever the adapter signals a change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public class RecyclerView extends LinearLayout {

    private final Runnable rebuild = this::rebuild;
    private ItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager.orientation);
        rebuild();
    }

    public void setAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(rebuild);
        }
        this.adapter = adapter;
        adapter.mObservable.registerObserver(rebuild);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        boolean reverse = layoutManager != null && layoutManager.reverseLayout;
        int count = adapter.itemCount();
        for (int position = 0; position < count; position++) {
            // A fresh holder for every item on every rebuild, with no scrolling or recycling;
            // androidx binds only visible rows and reuses holders.
            ItemViewHolder holder = adapter.createHolder(this);
            adapter.bindHolder(holder, position);
            addView(holder.itemView, reverse ? 0 : -1);
        }
    }
}
