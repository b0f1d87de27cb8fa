/*
 * Holds the options for an identity credential disconnect, an IdentityProviderConfig and an
 * account hint string, and converts them to and from Mojo's wire format. encode writes both fields
 * as non-nullable pointers after the struct header. decode reads them back from the same offsets,
 * and the two deserialize overloads wrap a Message or a ByteBuffer around decode.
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
public final class IdentityCredentialDisconnectOptions extends Struct {

    /**
     * 24 bytes: an 8-byte data header followed by two 8-byte pointers, config at offset 8 and
     * accountHint at offset 16.
     */
    private static final int STRUCT_SIZE = 24;
    /**
     * A single version-0 entry, so a header of any other version is rejected by
     * readAndValidateDataHeader.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public IdentityProviderConfig config;

    public String accountHint;

    private IdentityCredentialDisconnectOptions(int version) {
        super(STRUCT_SIZE, version);
    }

    public IdentityCredentialDisconnectOptions() {
        this(0);
    }

    public static IdentityCredentialDisconnectOptions deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static IdentityCredentialDisconnectOptions deserialize(ByteBuffer data) {
        // The ByteBuffer is wrapped in a Message with an empty handle list, since neither field
        // carries handles.
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static IdentityCredentialDisconnectOptions decode(@Nullable Decoder decoder0) {
        // A null decoder yields null instead of an exception.
        if (decoder0 == null) {
            return null;
        }

        // Depth is raised for nested decoding and always lowered in finally, even when a read
        // fails.
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            IdentityCredentialDisconnectOptions result = new IdentityCredentialDisconnectOptions(
                    elementsOrVersion);

            {
                // false makes the config pointer non-nullable, and the nested struct is decoded
                // through its own decoder.
                Decoder decoder1 = decoder0.readPointer(8, false);
                result.config = IdentityProviderConfig.decode(decoder1);
            }
            {
                result.accountHint = decoder0.readString(16, false);
            }
            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // Both fields are encoded as non-nullable, and their offsets match those decode reads.
        encoder0.encode(this.config, 8, false);
        encoder0.encode(this.accountHint, 16, false);
    }
}
