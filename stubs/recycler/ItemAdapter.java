// Stand-in for the androidx RecyclerView.Adapter (an AAR): makes and fills the rows of a list or pager.
package recycler;

import android.database.Observable;
import android.view.ViewGroup;

public abstract class ItemAdapter {

    /** The change signal the attached lists listen to. */
    public final AdapterDataObservable mObservable = new AdapterDataObservable();

    public abstract int itemCount();

    public abstract ItemViewHolder createHolder(ViewGroup parent);

    public abstract void bindHolder(ItemViewHolder holder, int position);

    public static final class AdapterDataObservable extends Observable<Runnable> {

        /** Tells every attached list that the data changed. */
        public void notifyChanged() {
            // Runs the observers first to last; RecyclerView's notifyChanged runs them last to
            // first.
            for (Runnable observer : mObservers) {
                observer.run();
            }
        }
    }
}
