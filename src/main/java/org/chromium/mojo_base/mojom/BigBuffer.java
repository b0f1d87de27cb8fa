/*
 * Holds a union whose only arm is a byte array, tagged 0, and moves it to and from the 16-byte
 * inline union form. setBytes chooses the arm, encode writes size, tag and a pointer to the bytes,
 * and decode reads them back from the same offsets.
 */
package org.chromium.mojo_base.mojom;

import org.chromium.build.annotations.NullMarked;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

@NullMarked
public final class BigBuffer extends Union {
    public static final class Tag {
        public static final int Bytes = 0;
    }

    /**
     * Meaningful only while mTag is Tag.Bytes, which getBytes asserts.
     */
    private byte[] mBytes;

    public BigBuffer() {}

    public void setBytes(byte[] bytes) {
        this.mTag = Tag.Bytes;
        this.mBytes = bytes;
    }

    public byte[] getBytes() {
        assert this.mTag == Tag.Bytes;
        return mBytes;
    }

    @Override
    protected final void encode(Encoder encoder0, int offset) {
        // Writes the inline width 16 first; when no arm is set, the tag -1 is written and the
        // value slot is not touched.
        encoder0.encode(16, offset);
        encoder0.encode(this.mTag, offset + 4);
        if (this.mTag == Tag.Bytes) {
            // The value slot holds a pointer to the byte array.
            encoder0.encode(this.mBytes, offset + 8, false);
        }
    }

    public static BigBuffer deserialize(Message message) {
        // Offset 0 matches Union.serialize, which puts the inline bytes at the start of the data.
        return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }

    public static final BigBuffer decode(Decoder decoder0, int offset) {
        DataHeader dataHeader = decoder0.readDataHeaderForUnion(offset);
        // A size of 0 marks a null union, so null is returned instead of an empty BigBuffer.
        if (dataHeader.size == 0) {
            return null;
        }
        BigBuffer result = new BigBuffer();
        // An unknown tag leaves the arm unset.
        if (dataHeader.elementsOrVersion == Tag.Bytes) {
            result.mBytes = decoder0.readBytes(offset + 8, false);
            result.mTag = Tag.Bytes;
        }
        return result;
    }
}
