// Stand-in for the Play Services credential provider. No sign-in service is rebuilt: it answers
// with a Google ID token credential when a test or a run has set one (setIdToken), and otherwise
// fails as a sign-in with no credentials, through the app's failure listener.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.playservices.controllers.BeginSignIn.AnswerDelivery;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;

import app.handlers.ApiResponseHandler;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {

    /** The class's companion object; callers only touch it. */
    public static final Object Companion = new Object();

    private static String idToken;

    /** The Google ID token the next sign-ins answer with; null for none. */
    public static void setIdToken(String token) {
        idToken = token;
    }

    /** True when the call was cancelled, so its answer is dropped. */
    public static boolean cancellationReviewer(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback callback) {
        CredentialProviderBeginSignInController controller = new CredentialProviderBeginSignInController(executor, callback);
        // No sign-in activity opens; androidx launches a hidden Play Services activity to get the
        // credential.
        if (idToken == null) {
            new ApiResponseHandler(controller, cancellationSignal, 0).onFailure(new Exception("no Google account has signed in"));
            return;
        }
        // Checked after the token test, so a cancelled call without a token still fails; androidx
        // checks cancellation first.
        if (cancellationReviewer(cancellationSignal)) {
            return;
        }
        executor.execute(new AnswerDelivery(controller, new GoogleIdTokenCredential(idToken), 1));
    }
}
