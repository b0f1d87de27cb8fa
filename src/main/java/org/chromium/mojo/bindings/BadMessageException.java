package org.chromium.mojo.bindings;

/**
 * Thrown when a received message is not one the receiver can take.
 */
public class BadMessageException extends Exception {
    public BadMessageException(String message) {
        super(message);
    }

    public BadMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
