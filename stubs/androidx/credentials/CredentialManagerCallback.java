// Stand-in for the credential manager's callback: told of the credential, or of the failure.
package androidx.credentials;

import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

public interface CredentialManagerCallback {

    void onResult(GoogleIdTokenCredential credential);

    void onError(GetCredentialException error);
}
