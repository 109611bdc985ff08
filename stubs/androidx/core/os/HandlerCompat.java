// Stand-in for the androidx core HandlerCompat (an AAR): an asynchronous handler on a looper (API 28+).
package androidx.core.os;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {

    public static Handler createAsync(Looper looper) {
        // Needs API 28; androidx falls back below it.
        return Handler.createAsync(looper);
    }
}
