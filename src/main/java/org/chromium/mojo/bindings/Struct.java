package org.chromium.mojo.bindings;

import java.util.ArrayList;

import org.chromium.mojo.system.Core;

/**
 * Base of the generated structs.
 */
public abstract class Struct {
    private final int mEncodedBaseSize;
    private final int mVersion;

    protected Struct(int size, int version) {
        mEncodedBaseSize = size;
        mVersion = version;
    }

    /**
     * Writes this struct where the encoder claims room for it.
     */
    protected abstract void encode(Encoder encoder);

    public Message serialize(Core core) {
        Encoder encoder = new Encoder(mEncodedBaseSize);
        encode(encoder);
        return new Message(encoder.getData(), new ArrayList<>());
    }

    /**
     * Writes the header, then this struct as its payload.
     */
    public ServiceMessage serializeWithHeader(Core core, MessageHeader header) {
        Encoder encoder = new Encoder(MessageHeader.SIZE + mEncodedBaseSize);
        header.encode(encoder);
        encode(encoder);
        return new Message(encoder.getData(), new ArrayList<>()).asServiceMessage();
    }
}
