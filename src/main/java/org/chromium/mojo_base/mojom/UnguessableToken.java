/*
 * Encodes and decodes a 24-byte struct holding two longs, high and low, at fixed offsets after the
 * struct header. deserialize builds a Decoder over a message or a raw buffer and hands it to
 * decode, which reads the header, takes the version from it and then reads both halves. encode
 * writes them back at the same offsets.
 */
package org.chromium.mojo_base.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.build.annotations.NullMarked;
import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

@NullMarked
public final class UnguessableToken extends Struct {

    /**
     * 8-byte header, high at offset 8 and low at offset 16.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Read and written at offset 8, with low at 16; changing an offset in only one of encode or
     * decode would swap or corrupt the halves.
     */
    public long high;

    public long low;

    private UnguessableToken(int version) {
        super(STRUCT_SIZE, version);
    }

    public UnguessableToken() {
        this(0);
    }

    public static UnguessableToken deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static UnguessableToken deserialize(ByteBuffer data) {
        // Raw bytes carry no handles, so the message is built with an empty handle list.
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static UnguessableToken decode(@Nullable Decoder decoder0) {
        // A null decoder yields null rather than a token.
        if (decoder0 == null) {
            return null;
        }
        // Declared outside the try so it can be returned after the finally has lowered the stack
        // depth again.
        UnguessableToken result;
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new UnguessableToken(mainDataHeader.elementsOrVersion);
            result.high = decoder0.readLong(8);
            result.low = decoder0.readLong(16);
        } finally {
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.high, 8);
        encoder0.encode(this.low, 16);
    }
}
