package org.chromium.mojo.bindings;

/**
 * A message header whose flags do not fit the way the message arrived.
 */
public class InvalidHeaderException extends BadMessageException {
    public InvalidHeaderException(String message) {
        super(message);
    }
}
