// Stand-in for the platform credential provider (Android 14 and later). The platform's credential
// service is not rebuilt: this device has none, so the Play Services stand-in answers instead.
package r0;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public final class f_2 implements d_2 {

    public f_2(Context context) {
    }

    public boolean isAvailableOnDevice() {
        return false;
    }

    @Override
    public void onGetCredential(Context context, i_2 request, CancellationSignal cancellationSignal,
            Executor executor, CredentialCallback callback) {
        throw new IllegalStateException("no platform credential service on this device");
    }
}
