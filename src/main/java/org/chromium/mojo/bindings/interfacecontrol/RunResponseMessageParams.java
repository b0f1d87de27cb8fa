/*
 * Carries an interface's version back in the reply to a run control message. handleRun fills
 * version from the manager and serializes this struct after a header that reuses the run method
 * id, flag 2 and the request's id. The int sits at offset 8, right after the struct header, in
 * both encode and decode.
 */
package org.chromium.mojo.bindings.interfacecontrol;

import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Payload of the reply to a run message: the interface's version.
 */
public final class RunResponseMessageParams extends Struct {

    /**
     * 16 bytes = 8-byte header + int version at 8, padded to 8.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * The interface's version, not the struct version passed to the private constructor, which
     * comes from the decoded header instead.
     */
    public int version;

    private RunResponseMessageParams(int version) {
        super(STRUCT_SIZE, version);
    }

    public RunResponseMessageParams() {
        this(0);
    }

    public static RunResponseMessageParams deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * A null decoder gives null; otherwise the header is read, then the field, with the stack
     * depth restored in the finally even on a throw.
     */
    public static RunResponseMessageParams decode(@Nullable Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            RunResponseMessageParams result = new RunResponseMessageParams(mainDataHeader.elementsOrVersion);
            result.version = decoder.readInt(8);
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(version, 8);
    }
}
