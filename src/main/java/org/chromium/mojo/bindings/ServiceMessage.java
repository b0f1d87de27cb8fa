package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;

/**
 * A message that starts with a {@link MessageHeader}; the payload struct follows it.
 */
public class ServiceMessage extends Message {
    private final MessageHeader mHeader;

    ServiceMessage(Message message) {
        super(message.getData(), message.mHandles);
        mHeader = new MessageHeader(new Decoder(message));
    }

    public MessageHeader getHeader() {
        return mHeader;
    }

    /**
     * The bytes after the header, as a message of their own.
     */
    public Message getPayload() {
        ByteBuffer data = getData().duplicate();
        data.position(data.position() + MessageHeader.SIZE);
        return new Message(data.slice(), mHandles);
    }

    @Override
    public ServiceMessage asServiceMessage() {
        return this;
    }
}
