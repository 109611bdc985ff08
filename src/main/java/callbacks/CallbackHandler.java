/*
 * Handles the answer to LoginActivity's credential request. On success, one LoginResponseHandler
 * is both the success and the error listener of a LoginRequest carrying the ID token, so every
 * outcome of the server call reaches that handler. On failure, no request is made and only a long
 * toast is shown.
 */
package callbacks;

import android.widget.Toast;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialException;

import app.handlers.LoginRequest;
import app.handlers.LoginResponseHandler;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.veltelix.shiromidtsquiz.LoginActivity;

/**
 * Kind 9: the login screen's Google sign-in callback. The credential's Google ID token goes to
 * the server's google-login; a failed sign-in is told to the user in the saved language.
 */
public final class CallbackHandler implements CredentialManagerCallback {

    /**
     * Stored with the activity; neither callback reads it.
     */
    public final int kind;
    public final LoginActivity activity;

    public CallbackHandler(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(GoogleIdTokenCredential credential) {
        LoginActivity activity = this.activity;
        // A new handler is made for each result, so no response state is shared between sign-in
        // attempts.
        LoginResponseHandler handler = new LoginResponseHandler(activity);
        network.RequestQueue.of(activity).add(new LoginRequest(activity, handler, handler, credential.idToken));
    }

    @Override
    public void onError(GetCredentialException error) {
        LoginActivity activity = this.activity;
        String language = activity.getLanguage();
        // Any code other than "si" or "ta", including "en", gets the English text. getLanguage
        // must not return null, or equals would throw here.
        Toast.makeText(activity, language.equals("si") ? "Login \u0d85\u0dc3\u0dcf\u0dbb\u0dca\u0dae\u0d9a\u0dba\u0dd2" : language.equals("ta") ? "Login \u0ba4\u0bcb\u0bb2\u0bcd\u0bb5\u0bbf\u0baf\u0b9f\u0bc8\u0ba8\u0bcd\u0ba4\u0ba4\u0bc1" : "Login Failed", Toast.LENGTH_LONG).show();
    }
}
