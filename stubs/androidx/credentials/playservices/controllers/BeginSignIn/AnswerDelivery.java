// Stand-in for the sign-in controller's answer: run on the executor, it hands the callback the
// failure (kind 0) or the credential (kind 1).
package androidx.credentials.playservices.controllers.BeginSignIn;

import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

public final class AnswerDelivery implements Runnable {

    private final CredentialProviderBeginSignInController controller;
    private final Object answer;
    private final int kind;

    public AnswerDelivery(CredentialProviderBeginSignInController controller, Object answer, int kind) {
        this.controller = controller;
        this.answer = answer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            controller.callback.onError((GetCredentialException) answer);
        } else {
            controller.callback.onResult((GoogleIdTokenCredential) answer);
        }
    }
}
