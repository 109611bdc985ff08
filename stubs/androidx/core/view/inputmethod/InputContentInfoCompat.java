// Stand-in for the androidx core InputContentInfoCompat (an AAR): content an IME commits; its implementation (an
// InputContentInfoCompatApi25Impl over the platform InputContentInfo) in `mImpl`.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    public Object mImpl;

    public static final class InputContentInfoCompatApi25Impl {

        private final InputContentInfo info;

        public InputContentInfoCompatApi25Impl(InputContentInfo info) {
            this.info = info;
        }

        public ClipDescription getDescription() {
            return info.getDescription();
        }

        /** The platform object itself. */
        public Object getInputContentInfo() {
            return info;
        }

        public Uri getContentUri() {
            return info.getContentUri();
        }

        /** Asks for read permission on the content. */
        public void requestPermission() {
            info.requestPermission();
        }

        public Uri getLinkUri() {
            return info.getLinkUri();
        }
    }
}
