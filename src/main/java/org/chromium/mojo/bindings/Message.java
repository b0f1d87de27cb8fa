package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.util.List;

import org.chromium.mojo.system.Handle;

/**
 * Encoded data, with the handles that travel beside it.
 */
public class Message {
    private final ByteBuffer mData;
    final List<Handle> mHandles;

    public Message(ByteBuffer data, List<Handle> handles) {
        mData = data;
        mHandles = handles;
    }

    public ByteBuffer getData() {
        return mData;
    }

    /**
     * Reads the message header from the start of the data. A malformed header throws
     * {@link DeserializationException}.
     */
    public ServiceMessage asServiceMessage() {
        return new ServiceMessage(this);
    }
}
