// Stand-in for a credential provider: answers a credential request through the executor and
// callback it is given.
package r0;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface d_2 {

    void onGetCredential(Context context, i_2 request, CancellationSignal cancellationSignal,
            Executor executor, CredentialCallback callback);
}
