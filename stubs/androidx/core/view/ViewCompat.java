// Stand-in for the androidx core ViewCompat (an AAR): hands received content to a view.
package androidx.core.view;

import android.view.ContentInfo;
import android.view.View;

public final class ViewCompat {

    /** Offers the content to the view; returns the part it did not take, or null when it took all. */
    public static ContentInfo performReceiveContent(View view, ContentInfo payload) {
        // Platform call only; androidx also supports pre-31 devices.
        return view.performReceiveContent(payload);
    }
}
