// Stand-in for the credential manager's callback: told of the credential, or of the failure.
package r0;

public interface CredentialCallback {

    void onResult(c5.GoogleIdTokenCredential credential);

    void x(s0.d_2 error);
}
