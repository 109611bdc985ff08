/*
 * View holder for one banner row; the creating adapter assigns its image view after construction.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;

import recycler.ItemViewHolder;

public final class BannerViewHolder extends ItemViewHolder {
    public ImageView bannerImage;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
