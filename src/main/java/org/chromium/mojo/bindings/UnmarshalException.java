package org.chromium.mojo.bindings;

/**
 * A message whose payload failed to decode.
 */
public class UnmarshalException extends BadMessageException {
    public UnmarshalException(DeserializationException cause) {
        super(cause.getMessage(), cause);
    }
}
