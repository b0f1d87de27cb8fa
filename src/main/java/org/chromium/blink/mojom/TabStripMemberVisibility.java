/*
 * Defines the two TabStripMemberVisibility values, VISIBLE 0 and HIDDEN 1, as int constants with
 * range checks for decoded values.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * The visibility arm of HomeTabUnion.
 */
public final class TabStripMemberVisibility {

    public @interface EnumType {}

    private static final boolean IS_EXTENSIBLE = false;

    public static final int VISIBLE = 0;

    public static final int HIDDEN = 1;

    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = 1;

    public static boolean isKnownValue(int value) {
        return value >= MIN_VALUE && value <= MAX_VALUE;
    }

    /**
     * Throws DeserializationException for any value outside 0..1, so validate(2) throws while
     * validate(1) returns.
     */
    public static void validate(int value) {
        if (!TabStripMemberVisibility.isValid(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    public static boolean isValid(int value) {
        return TabStripMemberVisibility.isKnownValue(value);
    }

    /**
     * Passes the value through unchanged; no unknown value is mapped to a default.
     */
    public static int toKnownValue(int value) {
        return value;
    }

    private TabStripMemberVisibility() {}
}
