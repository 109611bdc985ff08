// Stand-in for the credential request: the options the app asks a provider for. The stand-in
// providers answer the one kind the app asks for, so the options are not kept.
package androidx.credentials;

import java.util.List;

public final class GetCredentialRequest {

    /**
     * Options dropped, unlike androidx.
     */
    public GetCredentialRequest(List options) {
    }
}
