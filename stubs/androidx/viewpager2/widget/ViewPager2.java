// Stand-in for the androidx ViewPager2 (an AAR): shows the adapter's page at the current item and
// tells its page listeners when the shown page changes.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public class ViewPager2 extends FrameLayout {

    /** Run after each page change, e.g. by an indicator. */
    public final ArrayList<Runnable> pageListeners = new ArrayList<>();

    private final Runnable showPage = this::showPage;
    private ItemAdapter adapter;
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(showPage);
        }
        this.adapter = adapter;
        adapter.mObservable.registerObserver(showPage);
        showPage();
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Stored unclamped and redrawn even when unchanged; androidx clamps to the adapter's range
        // and ignores a repeat of the current item.
        currentItem = item;
        showPage();
    }

    private void showPage() {
        removeAllViews();
        if (adapter != null && currentItem < adapter.itemCount()) {
            ItemViewHolder holder = adapter.createHolder(this);
            adapter.bindHolder(holder, currentItem);
            addView(holder.itemView);
        }
        for (Runnable listener : pageListeners) {
            listener.run();
        }
    }
}
