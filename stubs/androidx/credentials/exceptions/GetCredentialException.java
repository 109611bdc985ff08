// Stand-in for the credential manager's failure of a get-credential call, with its type code.
package androidx.credentials.exceptions;

public final class GetCredentialException extends Exception {

    public final int type;

    public GetCredentialException(String message, int type) {
        super(message);
        this.type = type;
    }
}
