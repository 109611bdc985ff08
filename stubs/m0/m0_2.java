// Stand-in for the androidx core view helpers (an AAR): hands received content to a view.
package m0;

import android.view.ContentInfo;
import android.view.View;

public final class m0_2 {

    /** Offers the content to the view; returns the part it did not take, or null when it took all. */
    public static ContentInfo i(View view, ContentInfo payload) {
        return view.performReceiveContent(payload);
    }
}
