/*
 * Defines the two WebInstallServiceResult codes, SUCCESS 0 and ABORT_ERROR 1, with checks that a
 * decoded int is one of them.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * The result that the WebInstallService replies carry.
 */
public final class WebInstallServiceResult {

    public @interface EnumType {}

    private static final boolean IS_EXTENSIBLE = false;

    public static final int SUCCESS = 0;

    public static final int ABORT_ERROR = 1;

    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = 1;

    /**
     * True only for 0 and 1, the inclusive MIN_VALUE..MAX_VALUE range.
     */
    public static boolean isKnownValue(int value) {
        return value >= MIN_VALUE && value <= MAX_VALUE;
    }

    /**
     * An unknown result, such as 5, throws DeserializationException instead of passing through.
     */
    public static void validate(int value) {
        if (!WebInstallServiceResult.isValid(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    public static boolean isValid(int value) {
        return WebInstallServiceResult.isKnownValue(value);
    }

    public static int toKnownValue(int value) {
        return value;
    }

    private WebInstallServiceResult() {}
}
