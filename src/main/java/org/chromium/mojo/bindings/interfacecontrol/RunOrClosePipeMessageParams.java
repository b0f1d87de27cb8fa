/*
 * Carries the version a peer requires of an interface in the run-or-close-pipe control message.
 * handleRunOrClosePipe deserializes it from a stub's payload and compares requiredVersion with the
 * manager's version. encode and decode agree on the single int at offset 8, after the struct
 * header.
 */
package org.chromium.mojo.bindings.interfacecontrol;

import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Payload of the run-or-close-pipe control message: the version that the interface must meet.
 */
public final class RunOrClosePipeMessageParams extends Struct {

    /**
     * 16 bytes = 8-byte header + int requiredVersion at 8, padded to 8.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Compared as manager.getVersion() >= requiredVersion; against a manager at version 0, a
     * requiredVersion of 0 passes and 1 fails.
     */
    public int requiredVersion;

    private RunOrClosePipeMessageParams(int version) {
        super(STRUCT_SIZE, version);
    }

    public RunOrClosePipeMessageParams() {
        this(0);
    }

    public static RunOrClosePipeMessageParams deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * A null decoder gives null; the finally keeps the stack-depth increase paired with its
     * decrease even when a read throws.
     */
    public static RunOrClosePipeMessageParams decode(@Nullable Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            RunOrClosePipeMessageParams result = new RunOrClosePipeMessageParams(mainDataHeader.elementsOrVersion);
            // Offset 8 is the first byte after the 8-byte struct header, the same offset encode
            // writes to.
            result.requiredVersion = decoder.readInt(8);
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(requiredVersion, 8);
    }
}
