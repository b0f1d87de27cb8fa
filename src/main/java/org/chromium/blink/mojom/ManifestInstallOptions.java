/*
 * Maps ManifestInstallOptions to and from an 8-byte struct header with size 8 and version 0; both
 * deserialize overloads, one of them from a ByteBuffer, funnel into decode.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.build.annotations.NullMarked;
import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * No caller reads a field of this struct, so it is its 8-byte header alone.
 */
@NullMarked
public final class ManifestInstallOptions extends Struct {

    /**
     * Counts the header alone, since the struct has no fields.
     */
    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private ManifestInstallOptions(int version) {
        super(STRUCT_SIZE, version);
    }

    public ManifestInstallOptions() {
        this(0);
    }

    public static ManifestInstallOptions deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static ManifestInstallOptions deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    /**
     * Returns null for a null decoder; otherwise yields an instance whose version comes from the
     * validated header, which can only be 0.
     */
    public static ManifestInstallOptions decode(@Nullable Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        ManifestInstallOptions result;
        decoder0.increaseStackDepth();
        try {
            // A header of size 16 with version 0, for instance, matches no entry of VERSION_ARRAY
            // and throws DeserializationException.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new ManifestInstallOptions(mainDataHeader.elementsOrVersion);
        } finally {
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Writes size 8 and version 0 into freshly claimed bytes at the end of the data.
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }
}
