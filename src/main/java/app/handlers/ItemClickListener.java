package app.handlers;

import android.view.View;

/**
 * Click handler for one list item; every mode plays the video named by the item's key.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeContentAdapter parent;
    public final TextRecord item;

    public ItemClickListener(HomeContentAdapter parent_arg, TextRecord item_arg, int mode_arg) {
        this.mode = mode_arg;
        this.parent = parent_arg;
        this.item = item_arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The key is read at click time, so later edits to the record apply.
                this.parent.playVideo(this.item.key);
                return;
            default:
                this.parent.playVideo(this.item.key);
        }
    }
}
