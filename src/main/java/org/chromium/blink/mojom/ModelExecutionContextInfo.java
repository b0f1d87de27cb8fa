/*
 * Holds one 64-bit token count and converts it to and from the message format: encode writes
 * currentTokens at offset 8 after the data header, and decode validates that header before reading
 * the count back from the same offset.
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

@NullMarked
public final class ModelExecutionContextInfo extends Struct {

    /**
     * 16 bytes: the 8-byte data header followed by the 8-byte long.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY =
            new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public long currentTokens;

    private ModelExecutionContextInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public ModelExecutionContextInfo() {
        this(0);
    }

    public static ModelExecutionContextInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static ModelExecutionContextInfo deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    /**
     * A null decoder yields null. The stack depth raised before reading is lowered in finally, so
     * a failed header check still leaves the decoder's count balanced.
     */
    public static ModelExecutionContextInfo decode(@Nullable Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        ModelExecutionContextInfo result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;

            result = new ModelExecutionContextInfo(elementsOrVersion);
            
            // Offset 8 must match the one used in encode.
            result.currentTokens = decoder.readLong(8);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        encoder0.encode(currentTokens, 8);
    }
}
