/*
 * Defines the result codes as plain int constants rather than a Java enum, numbered with no gaps
 * from 0 (SUCCESS) to 43 (SUPPRESSED_BY_SEGMENTATION_PLATFORM). validate goes through isValid and
 * isKnownValue to a range check against MIN_VALUE and MAX_VALUE, and throws
 * DeserializationException for any int outside that range.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class FederatedRequestResult {

    /**
     * Marker annotation for ints that hold one of the constants below; it declares no members.
     */
    public @interface EnumType {}

    /**
     * Set to false: the constant set is closed, so isValid accepts only the declared range and
     * toKnownValue has no fallback to remap unknown values.
     */
    private static final boolean IS_EXTENSIBLE = false;

    /**
     * These ints are exactly what validate checks, so renumbering a constant or leaving a gap
     * changes which inputs pass.
     */
    public static final int SUCCESS = 0;

    public static final int SHOULD_EMBARGO =
            1;

    public static final int IDP_NOT_POTENTIALLY_TRUSTWORTHY = 2;

    public static final int DISABLED_IN_SETTINGS = 3;

    public static final int DISABLED_IN_FLAGS =
            4;

    public static final int TOO_MANY_REQUESTS = 5;

    public static final int WELL_KNOWN_HTTP_NOT_FOUND = 6;

    public static final int WELL_KNOWN_NO_RESPONSE = 7;

    public static final int WELL_KNOWN_BLOCKED_BY_CONNECTION_ALLOWLIST = 8;

    public static final int WELL_KNOWN_INVALID_RESPONSE = 9;

    public static final int WELL_KNOWN_LIST_EMPTY = 10;

    public static final int WELL_KNOWN_INVALID_CONTENT_TYPE = 11;

    public static final int CONFIG_NOT_IN_WELL_KNOWN = 12;

    public static final int WELL_KNOWN_TOO_BIG = 13;

    public static final int CONFIG_HTTP_NOT_FOUND = 14;

    public static final int CONFIG_NO_RESPONSE = 15;

    public static final int CONFIG_BLOCKED_BY_CONNECTION_ALLOWLIST = 16;

    public static final int CONFIG_INVALID_RESPONSE = 17;

    public static final int CONFIG_INVALID_CONTENT_TYPE = 18;

    public static final int ACCOUNTS_HTTP_NOT_FOUND = 19;

    public static final int ACCOUNTS_NO_RESPONSE = 20;

    public static final int ACCOUNTS_BLOCKED_BY_CONNECTION_ALLOWLIST = 21;

    public static final int ACCOUNTS_INVALID_RESPONSE = 22;

    public static final int ACCOUNTS_LIST_EMPTY = 23;

    public static final int ACCOUNTS_INVALID_CONTENT_TYPE = 24;

    public static final int ID_TOKEN_HTTP_NOT_FOUND = 25;

    public static final int ID_TOKEN_NO_RESPONSE = 26;

    public static final int ID_TOKEN_BLOCKED_BY_CONNECTION_ALLOWLIST = 27;

    public static final int ID_TOKEN_INVALID_RESPONSE = 28;

    public static final int ID_TOKEN_IDP_ERROR_RESPONSE = 29;

    public static final int ID_TOKEN_CROSS_SITE_IDP_ERROR_RESPONSE = 30;

    public static final int ID_TOKEN_INVALID_CONTENT_TYPE = 31;

    public static final int CANCELED = 32;

    public static final int RP_PAGE_NOT_VISIBLE = 33;

    public static final int SILENT_MEDIATION_FAILURE = 34;

    public static final int NOT_SIGNED_IN_WITH_IDP =
            35;

    public static final int MISSING_TRANSIENT_USER_ACTIVATION =
            36;

    public static final int REPLACED_BY_ACTIVE_MODE = 37;

    public static final int RELYING_PARTY_ORIGIN_IS_OPAQUE = 38;

    public static final int TYPE_NOT_MATCHING =
            39;

    public static final int ERROR = 40;

    public static final int UI_DISMISSED_NO_EMBARGO = 41;

    public static final int CORS_ERROR = 42;

    public static final int SUPPRESSED_BY_SEGMENTATION_PLATFORM = 43;

    /**
     * MIN_VALUE and MAX_VALUE bound the contiguous range. Adding a constant means raising
     * MAX_VALUE with it.
     */
    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = 43;

    /**
     * A plain range check is enough because the constants are contiguous; for example 43 passes,
     * while 44 and -1 fail.
     */
    public static boolean isKnownValue(int value) {
        return value >= MIN_VALUE && value <= MAX_VALUE;
    }

    /**
     * Throws rather than returning false, so decoding stops at the first out-of-range value, such
     * as 44.
     */
    public static void validate(int value) {
        if (!FederatedRequestResult.isValid(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    /**
     * Delegates to isKnownValue; with a closed set, valid and known mean the same thing.
     */
    public static boolean isValid(int value) {
        return FederatedRequestResult.isKnownValue(value);
    }

    /**
     * Identity mapping: with no unknown-value default, out-of-range input comes back unchanged, so
     * validate must reject it first.
     */
    public static int toKnownValue(int value) {
        return value;
    }

    /**
     * Private constructor keeps the class a pure constant holder.
     */
    private FederatedRequestResult() {}
}
