package org.chromium.mojo.bindings;

/**
 * Takes messages.
 */
public interface MessageReceiver {
    /**
     * Returns whether the message was taken.
     */
    boolean accept(Message message) throws BadMessageException;

    void close();
}
