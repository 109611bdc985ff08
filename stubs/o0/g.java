// Stand-in for the androidx core input-content-info wrapper (an AAR): content an IME commits, over the platform InputContentInfo.
package o0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class g {

    private final InputContentInfo info;

    public g(InputContentInfo info) {
        this.info = info;
    }

    public ClipDescription a() {
        return info.getDescription();
    }

    /** The platform object itself. */
    public Object c() {
        return info;
    }

    public Uri d() {
        return info.getContentUri();
    }

    /** Asks for read permission on the content. */
    public void e() {
        info.requestPermission();
    }

    public Uri f() {
        return info.getLinkUri();
    }
}
