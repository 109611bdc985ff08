// Stand-in for the Play Services credential provider. No sign-in service is rebuilt: it answers
// with a Google ID token credential when a test or a run has set one (setIdToken), and otherwise
// fails as a sign-in with no credentials, through the app's failure listener.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;

import app.handlers.ApiResponseHandler;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements r0.d_2 {

    /** The class's companion object; callers only touch it. */
    public static final Object Companion = new Object();

    private static String idToken;

    /** The Google ID token the next sign-ins answer with; null for none. */
    public static void setIdToken(String token) {
        idToken = token;
    }

    @Override
    public void onGetCredential(Context context, r0.i_2 request, CancellationSignal cancellationSignal,
            Executor executor, r0.CredentialCallback callback) {
        y0.b_2 controller = new y0.b_2(executor, callback);
        if (idToken == null) {
            new ApiResponseHandler(controller, cancellationSignal, 0).c(new Exception("no Google account has signed in"));
            return;
        }
        if (w0.d_2.a(cancellationSignal)) {
            return;
        }
        executor.execute(new y0.a_2(controller, new c5.GoogleIdTokenCredential(idToken), 1));
    }
}
