// Stand-in for the Play Services sign-in controller: keeps the executor and callback a
// get-credential call answers through.
package androidx.credentials.playservices.controllers.BeginSignIn;

import androidx.credentials.CredentialManagerCallback;

import java.util.concurrent.Executor;

public final class CredentialProviderBeginSignInController {

    private final Executor executor;
    public final CredentialManagerCallback callback;

    public CredentialProviderBeginSignInController(Executor executor, CredentialManagerCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public Executor getExecutor() {
        return executor;
    }
}
