/*
 * Serializes and deserializes a fixed 24-byte record holding a URL and one flag, using the mojo
 * bindings; decode reads the same offsets that encode writes, so the two must change together.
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
import org.chromium.url.mojom.Url;

@NullMarked
public final class AnchorElementInteractionTarget extends Struct {

    /**
     * 24 bytes is an 8-byte data header, an 8-byte url pointer at offset 8, and the flag's byte at
     * offset 16, padded to 8.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public Url url;

    public boolean rendererEnacted;

    private AnchorElementInteractionTarget(int version) {
        super(STRUCT_SIZE, version);
    }

    public AnchorElementInteractionTarget() {
        this(0);
    }

    public static AnchorElementInteractionTarget deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static AnchorElementInteractionTarget deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static AnchorElementInteractionTarget decode(@Nullable Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        AnchorElementInteractionTarget result;
        // Depth is raised before nested reads and lowered in the finally block even when header
        // validation throws.
        decoder0.increaseStackDepth();
        try {

            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new AnchorElementInteractionTarget(elementsOrVersion);
            // Passing false marks the url pointer as non-nullable.
            Decoder decoder1 = decoder0.readPointer(8, false);
            result.url = Url.decode(decoder1);

            // The flag lives in bit 0 of byte 16.
            result.rendererEnacted = decoder0.readBoolean(16, 0);

        } finally {
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Always writes a version-0 header, whatever version was decoded.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.url, 8, false);

        encoder0.encode(this.rendererEnacted, 16, 0);
    }
}
