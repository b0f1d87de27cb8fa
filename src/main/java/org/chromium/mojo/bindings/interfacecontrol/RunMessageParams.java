/*
 * Encodes and decodes the empty payload of the run control message, which handleRun deserializes
 * before replying with the interface's version.
 */
package org.chromium.mojo.bindings.interfacecontrol;

import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Payload of the run control message, which asks the interface's version. It has no fields.
 */
public final class RunMessageParams extends Struct {

    private static final int STRUCT_SIZE = 8;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private RunMessageParams(int version) {
        super(STRUCT_SIZE, version);
    }

    public RunMessageParams() {
        this(0);
    }

    public static RunMessageParams deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * A null decoder gives null; otherwise the finally keeps increaseStackDepth paired with
     * decreaseStackDepth even when the header read throws.
     */
    public static RunMessageParams decode(@Nullable Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            // Reading and checking the header against VERSION_ARRAY is the whole decode, and its
            // elementsOrVersion becomes the struct's version.
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            return new RunMessageParams(mainDataHeader.elementsOrVersion);
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Only claims room for the 8-byte header from DEFAULT_STRUCT_INFO; no field follows it, so
        // nothing more is written.
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }
}
