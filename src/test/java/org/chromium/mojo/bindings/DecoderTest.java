/*
 * Serializes real structs and unions, truncates or patches a copy of the encoded bytes, and checks
 * that decoding throws DeserializationException. Copies go into fresh little-endian buffers, so
 * the message itself stays untouched. The last test drives a Decoder directly, starting it near
 * the nesting limit.
 */
package org.chromium.mojo.bindings;

import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.chromium.blink.mojom.AnchorElementInteractionTarget;
import org.chromium.blink.mojom.HomeTabUnion;
import org.chromium.blink.mojom.IdentityCredentialDisconnectOptions;
import org.chromium.blink.mojom.ModelExecutionContextInfo;
import org.chromium.mojo.system.Core;
import org.chromium.url.mojom.Url;
import org.junit.Test;

/**
 * The decoder refuses malformed data with DeserializationException.
 */
public class DecoderTest {
    private static final Core CORE = new Core() {};

    private static ByteBuffer copy(Message message, int length) {
        ByteBuffer data = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        // duplicate leaves the message buffer's position and limit as they were.
        data.put(message.getData().duplicate().limit(length));
        // clear rewinds the copy to position 0 so it reads from the start.
        return data.clear();
    }

    private static ByteBuffer serializedContextInfo() {
        ModelExecutionContextInfo info = new ModelExecutionContextInfo();
        info.currentTokens = 5;
        Message message = info.serialize(CORE);
        return copy(message, message.getData().limit());
    }

    @Test
    public void refusesAReadPastTheData() {
        // Twelve bytes keep the struct header but not the whole encoded struct, so decoding runs
        // past the limit.
        ByteBuffer data = serializedContextInfo();
        assertThrows(DeserializationException.class,
                () -> ModelExecutionContextInfo.deserialize(data.limit(12)));
    }

    @Test
    public void refusesAStructHeaderThatFitsNoVersion() {
        // Offset 4 of the struct header is the version; writing 1 gives a size and version pair
        // that matches no known version.
        ByteBuffer data = serializedContextInfo().putInt(4, 1);
        assertThrows(DeserializationException.class,
                () -> ModelExecutionContextInfo.deserialize(data));
    }

    @Test
    public void refusesANullInANonNullablePointer() {
        IdentityCredentialDisconnectOptions options = new IdentityCredentialDisconnectOptions();
        options.accountHint = "hint";
        // Only accountHint is set; the test relies on a non-nullable pointer left null being
        // encoded, which deserialize must reject.
        Message message = options.serialize(CORE);
        assertThrows(DeserializationException.class,
                () -> IdentityCredentialDisconnectOptions.deserialize(message));
    }

    @Test
    public void refusesAUnionSizeOtherThanZeroOrSixteen() {
        HomeTabUnion union = new HomeTabUnion();
        union.setVisibility(0);
        Message message = union.serialize(CORE);
        // An inline union starts with its size; 8 is neither null (0) nor full (16).
        ByteBuffer data = copy(message, message.getData().limit()).putInt(0, 8);
        assertThrows(DeserializationException.class,
                () -> HomeTabUnion.deserialize(new Message(data, new ArrayList<>())));
    }

    @Test
    public void refusesNestingPastTheDepthLimit() {
        AnchorElementInteractionTarget target = new AnchorElementInteractionTarget();
        // A set url makes the nested struct decode one level deeper.
        target.url = new Url();
        target.url.url = "https://example.com/";
        Decoder decoder = new Decoder(target.serialize(CORE));
        for (int i = 0; i < 99; ++i) {
            decoder.increaseStackDepth();
        }
        // Depth 100 is the struct itself; its url would be 101.
        assertThrows(DeserializationException.class,
                () -> AnchorElementInteractionTarget.decode(decoder));
    }
}
