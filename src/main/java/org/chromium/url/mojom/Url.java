/*
 * Mojo struct that carries a single URL string. decode checks the incoming data header against the
 * one known layout, creates the instance with the version it read, and then reads the string as
 * non-nullable at offset 8. encode writes the same string at the same offset, so the two methods
 * stay in step. Both deserialize overloads end in decode: a ByteBuffer is first wrapped in a
 * Message with an empty handle list.
 */
package org.chromium.url.mojom;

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
public final class Url extends Struct {

    /**
     * 8-byte header and the url string pointer at offset 8.
     */
    private static final int STRUCT_SIZE = 16;
    /**
     * The only layout is size 16, version 0. decode validates incoming headers against it, and
     * encode writes it.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String url;

    private Url(int version) {
        super(STRUCT_SIZE, version);
    }

    public Url() {
        this(0);
    }

    public static Url deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Url deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static Url decode(@Nullable Decoder decoder0) {
        if (decoder0 == null) {
            // A null decoder yields null rather than an exception.
            return null;
        }
        Url result;
        // The depth goes up before the read and comes down in finally, so it is restored even when
        // header validation or the string read throws.
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new Url(mainDataHeader.elementsOrVersion);
            // false makes the string non-nullable, so a null pointer here fails decoding instead
            // of leaving url null.
            result.url = decoder0.readString(8, false);
        } finally {
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // The same offset 8 that decode reads from; changing one without the other breaks round
        // trips.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.url, 8, false);
    }
}
