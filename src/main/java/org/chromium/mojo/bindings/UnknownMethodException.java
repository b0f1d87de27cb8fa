package org.chromium.mojo.bindings;

/**
 * A message for a method that the receiver does not serve on that path.
 */
public class UnknownMethodException extends BadMessageException {
    public UnknownMethodException(String message) {
        super(message);
    }
}
