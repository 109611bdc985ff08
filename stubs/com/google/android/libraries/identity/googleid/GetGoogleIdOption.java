// Stand-in for the Google ID sign-in option: asks a credential provider for a Google ID token.
package com.google.android.libraries.identity.googleid;

/**
 * Empty here; the library builds it through a Builder.
 */
public final class GetGoogleIdOption {
}
