package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads what the {@link Encoder} writes. A decoder is based at the start of one struct; every
 * malformed input throws {@link DeserializationException}.
 */
public class Decoder {
    /**
     * How deep structs may nest within one message.
     */
    private static final int MAX_RECURSION_DEPTH = 100;

    /**
     * The nesting depth, shared by all decoders of one message.
     */
    private static final class Validator {
        private int mStackDepth;
    }

    private final ByteBuffer mData;
    private final int mBaseOffset;
    private final Validator mValidator;

    public Decoder(Message message) {
        this(message.getData().slice().order(ByteOrder.LITTLE_ENDIAN), 0, new Validator());
    }

    private Decoder(ByteBuffer data, int baseOffset, Validator validator) {
        mData = data;
        mBaseOffset = baseOffset;
        mValidator = validator;
    }

    /**
     * Returns the absolute position of offset, once size bytes from there lie within the data.
     */
    private int checkRead(int offset, long size) {
        long at = (long) mBaseOffset + offset;
        if (offset < 0 || size < 0 || at + size > mData.limit()) {
            throw new DeserializationException("Read past the data.");
        }
        return (int) at;
    }

    /**
     * Reads the struct header here; it must equal one entry of versionArray.
     */
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        DataHeader header = new DataHeader(readInt(0), readInt(4));
        checkRead(0, header.size);
        for (DataHeader known : versionArray) {
            if (known.size == header.size && known.elementsOrVersion == header.elementsOrVersion) {
                return header;
            }
        }
        throw new DeserializationException("Incorrect struct header: size " + header.size
                + ", version " + header.elementsOrVersion + ".");
    }

    /**
     * Reads the size and tag of the union inlined at offset; the size is 16, or 0 for null.
     */
    public DataHeader readDataHeaderForUnion(int offset) {
        DataHeader header = new DataHeader(readInt(offset), readInt(offset + 4));
        if (header.size != 0 && header.size != Union.SIZE) {
            throw new DeserializationException("Incorrect union size: " + header.size + ".");
        }
        return header;
    }

    /**
     * A serialized union lies at the start of its message's data.
     */
    public Decoder decoderForSerializedUnion() {
        return this;
    }

    /**
     * Follows the pointer at offset; a null pointer gives null where nullable allows it.
     */
    public Decoder readPointer(int offset, boolean nullable) {
        long pointer = readLong(offset);
        if (pointer == 0) {
            if (!nullable) {
                throw new DeserializationException("Null pointer for a non-nullable field.");
            }
            return null;
        }
        long target = (long) mBaseOffset + offset + pointer;
        if (target < 0 || target >= mData.limit()) {
            throw new DeserializationException("Pointer past the data.");
        }
        return new Decoder(mData, (int) target, mValidator);
    }

    public String readString(int offset, boolean nullable) {
        byte[] bytes = readBytes(offset, nullable);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] readBytes(int offset, boolean nullable) {
        Decoder decoder = readPointer(offset, nullable);
        if (decoder == null) {
            return null;
        }
        byte[] result = new byte[decoder.readArrayLength(1)];
        decoder.mData.get(decoder.mBaseOffset + 8, result);
        return result;
    }

    public int[] readInts(int offset, boolean nullable) {
        Decoder decoder = readPointer(offset, nullable);
        if (decoder == null) {
            return null;
        }
        int[] result = new int[decoder.readArrayLength(4)];
        for (int i = 0; i < result.length; ++i) {
            result[i] = decoder.readInt(8 + 4 * i);
        }
        return result;
    }

    /**
     * Reads the element count of the array here, once its elements lie within the data.
     */
    private int readArrayLength(int elementSize) {
        int length = readInt(4);
        checkRead(8, (long) elementSize * length);
        return length;
    }

    public boolean readBoolean(int offset, int bit) {
        return (mData.get(checkRead(offset, 1)) & (1 << bit)) != 0;
    }

    public int readInt(int offset) {
        return mData.getInt(checkRead(offset, 4));
    }

    public long readLong(int offset) {
        return mData.getLong(checkRead(offset, 8));
    }

    public double readDouble(int offset) {
        return mData.getDouble(checkRead(offset, 8));
    }

    public void increaseStackDepth() {
        if (++mValidator.mStackDepth > MAX_RECURSION_DEPTH) {
            throw new DeserializationException("Structs nest too deep.");
        }
    }

    public void decreaseStackDepth() {
        --mValidator.mStackDepth;
    }
}
