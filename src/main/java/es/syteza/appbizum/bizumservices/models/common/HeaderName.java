/*
 * Holds the HTTP header names used by the Bizum service requests, as plain string constants.
 */
package es.syteza.appbizum.bizumservices.models.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeaderName {

    public static final Companion Companion = new Companion(null);

    public static final String AUTHORIZATION = "Authorization";

    public static final String CERTIFICATE = "BZ-Certificate";

    public static final String DEVICE_ID = "BZ-Device-ID";

    public static final String OS = "BZ-OS";

    public static final String SIGNATURE = "BZ-Signature";

    public static final String X_REQUEST_ID = "X-Request-ID";

    /**
     * Companion has no members. The constructor that takes the marker argument is what lets the
     * static Companion field be built from outside this nested class.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
