// Stand-in for the androidx core handler helper (an AAR): an asynchronous handler on a looper (API 28+).
package g1;

import android.os.Handler;
import android.os.Looper;

public final class b_2 {

    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
