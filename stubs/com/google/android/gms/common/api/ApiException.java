// Stand-in for the Play Services API failure: an exception carrying a status whose code is
// mStatus.statusCode.
package com.google.android.gms.common.api;

/**
 * No getStatusCode() here, unlike the library.
 */
public final class ApiException extends Exception {

    public Status mStatus;

    public static final class Status {

        public int statusCode;
    }
}
