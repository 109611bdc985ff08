// Stand-in for the credential manager's cancellation check.
package w0;

import android.os.CancellationSignal;

public final class d_2 {

    /** True when the call was cancelled, so its answer is dropped. */
    public static boolean a(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
