// Stand-in for the Google ID token credential a provider answers a sign-in with.
package com.google.android.libraries.identity.googleid;

/**
 * Only the token here; the library's also carries id and names.
 */
public final class GoogleIdTokenCredential {

    public final String idToken;

    public GoogleIdTokenCredential(String idToken) {
        this.idToken = idToken;
    }
}
