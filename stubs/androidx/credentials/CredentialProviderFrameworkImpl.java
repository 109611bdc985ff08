// Stand-in for the platform credential provider (Android 14 and later). The platform's credential
// service is not rebuilt: this device has none, so the Play Services stand-in answers instead.
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public final class CredentialProviderFrameworkImpl implements CredentialProvider {

    public CredentialProviderFrameworkImpl(Context context) {
    }

    public boolean isAvailableOnDevice() {
        // Fixed false; androidx reports true wherever the platform credential service exists.
        return false;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback callback) {
        throw new IllegalStateException("no platform credential service on this device");
    }
}
