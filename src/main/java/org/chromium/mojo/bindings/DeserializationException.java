package org.chromium.mojo.bindings;

/**
 * Thrown by the {@link Decoder} for malformed data.
 */
public class DeserializationException extends RuntimeException {
    public DeserializationException(String message) {
        super(message);
    }
}
