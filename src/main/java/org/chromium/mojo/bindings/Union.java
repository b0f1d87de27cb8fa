package org.chromium.mojo.bindings;

import java.util.ArrayList;

import org.chromium.mojo.system.Core;

/**
 * Base of the generated unions. mTag names the arm that is set, -1 while none is.
 */
public abstract class Union {
    /**
     * Inline size: 4-byte size, 4-byte tag, 8-byte value.
     */
    static final int SIZE = 16;

    protected int mTag = -1;

    /**
     * Writes the 16 inline bytes at offset.
     */
    protected abstract void encode(Encoder encoder, int offset);

    public int which() {
        return mTag;
    }

    /**
     * The union alone: its inline bytes at the start, what its arm points to after them.
     */
    public Message serialize(Core core) {
        Encoder encoder = new Encoder(SIZE);
        encoder.claimMemory(SIZE);
        encode(encoder, 0);
        return new Message(encoder.getData(), new ArrayList<>());
    }
}
