/*
 * Holds one required BigBuffer field, webpBytes, and converts it to and from a 24-byte struct.
 * Byte buffers are wrapped as a Message, then read by a Decoder. decode validates the struct
 * header, reads the union inline and rejects a null union. encode writes the field back at the
 * same offset.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.build.annotations.NullMarked;
import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo_base.mojom.BigBuffer;

/**
* Struct holding WebP-encoded image bytes.
**/
@NullMarked
public final class ImageData extends Struct {

    /**
     * 24 bytes = 8-byte header + a 16-byte inline BigBuffer union at offset 8.
     */
    private static final int STRUCT_SIZE = 24;
    /**
     * Only version 0 at 24 bytes is listed, so readAndValidateDataHeader checks incoming headers
     * against that one entry.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public BigBuffer webpBytes;

    private ImageData(int version) {
        super(STRUCT_SIZE, version);
    }

    public ImageData() {
        this(0);
    }

    public static ImageData deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * Wraps the bytes in a Message with an empty handle list, so this overload suits payloads that
     * carry no handles.
     */
    public static ImageData deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static ImageData decode(@Nullable Decoder decoder0) {
        // A null decoder means an absent struct and yields null rather than throwing.
        if (decoder0 == null) {
            return null;
        }

        // Decreased in the finally block so that a failed decode still restores the depth.
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            ImageData result = new ImageData(elementsOrVersion);

            // BigBuffer is decoded inline at offset 8 through the union decode, not through a
            // pointer.
            result.webpBytes = BigBuffer.decode(decoder0, 8);
            // The union decode can yield null, but webpBytes is required, so null fails decoding
            // here.
            if (result.webpBytes == null) {
                throw new DeserializationException("Null union for a non-nullable field.");
            }

            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // false marks webpBytes as non-nullable. The offset must match the decode at 8.
        encoder0.encode(this.webpBytes, 8, false);
    }
}
