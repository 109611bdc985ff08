// Stand-in for the Play Services status codes of a call cut short (interrupted, timed out).
package androidx.credentials.playservices.controllers;

import java.util.Set;

public final class CredentialProviderBaseController {

    public static final Set<Integer> retryables = Set.of(14, 15);
}
