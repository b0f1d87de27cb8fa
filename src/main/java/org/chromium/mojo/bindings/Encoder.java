package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes structs, unions and their fields in the little-endian wire layout. An encoder is based at
 * the start of one struct; the data it points to is appended at the end, 8-aligned.
 */
public class Encoder {
    private static final int ALIGNMENT = 8;

    /**
     * The buffer that all encoders of one message share, and where its data ends.
     */
    private static final class EncoderState {
        private ByteBuffer mByteBuffer;
        private int mDataEnd;

        EncoderState(int sizeHint) {
            mByteBuffer = allocate(Math.max(sizeHint, ALIGNMENT));
        }

        /**
         * Claims size bytes, zeroed, at the end of the data and returns where they start.
         */
        int claimMemory(int size) {
            int start = mDataEnd;
            mDataEnd = start + (size + ALIGNMENT - 1) / ALIGNMENT * ALIGNMENT;
            if (mDataEnd > mByteBuffer.capacity()) {
                ByteBuffer grown = allocate(Math.max(mDataEnd, 2 * mByteBuffer.capacity()));
                grown.put(mByteBuffer.array(), 0, start);
                mByteBuffer = grown;
            }
            return start;
        }

        private static ByteBuffer allocate(int capacity) {
            return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    private final EncoderState mEncoderState;
    private final int mBaseOffset;

    Encoder(int sizeHint) {
        this(new EncoderState(sizeHint), 0);
    }

    private Encoder(EncoderState encoderState, int baseOffset) {
        mEncoderState = encoderState;
        mBaseOffset = baseOffset;
    }

    /**
     * The encoded data, little-endian, from the first byte to the end of the data.
     */
    ByteBuffer getData() {
        return ByteBuffer.wrap(mEncoderState.mByteBuffer.array(), 0, mEncoderState.mDataEnd)
                .slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    int claimMemory(int size) {
        return mEncoderState.claimMemory(size);
    }

    /**
     * Claims room for a struct or an array at the end of the data, writes its header there and
     * returns an encoder based at it.
     */
    public Encoder getEncoderAtDataOffset(DataHeader dataHeader) {
        Encoder encoder = new Encoder(mEncoderState, claimMemory(dataHeader.size));
        encoder.encode(dataHeader.size, 0);
        encoder.encode(dataHeader.elementsOrVersion, 4);
        return encoder;
    }

    private ByteBuffer buffer() {
        return mEncoderState.mByteBuffer;
    }

    public void encode(int v, int offset) {
        buffer().putInt(mBaseOffset + offset, v);
    }

    public void encode(long v, int offset) {
        buffer().putLong(mBaseOffset + offset, v);
    }

    public void encode(double v, int offset) {
        buffer().putDouble(mBaseOffset + offset, v);
    }

    public void encode(boolean v, int offset, int bit) {
        byte bits = buffer().get(mBaseOffset + offset);
        buffer().put(mBaseOffset + offset, (byte) (v ? bits | (1 << bit) : bits & ~(1 << bit)));
    }

    /**
     * A string is a pointer to its UTF-8 bytes, as an array.
     */
    public void encode(String v, int offset, boolean nullable) {
        encode(v == null ? null : v.getBytes(StandardCharsets.UTF_8), offset, nullable);
    }

    public void encode(Struct v, int offset, boolean nullable) {
        if (v == null) {
            encode(0L, offset);
            return;
        }
        encodePointerToNextUnclaimedData(offset);
        v.encode(this);
    }

    /**
     * A union is written inline, 16 bytes; a null one is all zeros, size 0 first.
     */
    public void encode(Union v, int offset, boolean nullable) {
        if (v == null) {
            encode(0L, offset);
            encode(0L, offset + 8);
            return;
        }
        v.encode(this, offset);
    }

    public void encode(byte[] v, int offset, boolean nullable) {
        if (v == null) {
            encode(0L, offset);
            return;
        }
        Encoder encoder = getEncoderForArray(1, v.length, offset);
        buffer().put(encoder.mBaseOffset + 8, v);
    }

    public void encode(int[] v, int offset, boolean nullable) {
        if (v == null) {
            encode(0L, offset);
            return;
        }
        Encoder encoder = getEncoderForArray(4, v.length, offset);
        for (int i = 0; i < v.length; ++i) {
            encoder.encode(v[i], 8 + 4 * i);
        }
    }

    /**
     * Points the field at offset to the end of the data, where the array is then claimed.
     */
    private Encoder getEncoderForArray(int elementSize, int length, int offset) {
        encodePointerToNextUnclaimedData(offset);
        return getEncoderAtDataOffset(new DataHeader(8 + elementSize * length, length));
    }

    private void encodePointerToNextUnclaimedData(int offset) {
        encode((long) (mEncoderState.mDataEnd - (mBaseOffset + offset)), offset);
    }
}
