/*
 * Round-trips several generated structs and unions through serialize and deserialize and checks
 * that each field set comes back. It then checks that decoding refuses a missing non-nullable
 * union and an out-of-range enum inside a union arm, and that FederatedRequestResult.validate
 * refuses values one past either end of its range. Each round trip replaces the local variable
 * with the decoded copy, so the assertions look at what was read, not at what was written.
 */
package org.chromium.blink.mojom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.system.Core;
import org.chromium.mojo_base.mojom.BigBuffer;
import org.chromium.url.mojom.Url;
import org.junit.Test;

/**
 * The structs, unions and enums read back what they write, and refuse what they must.
 */
public class StructsUnionsEnumsTest {
    /**
     * A Core with nothing overridden, passed wherever serialize asks for one.
     */
    private static final Core CORE = new Core() {};

    @Test
    public void structsReadBackTheirFields() {
        AnchorElementInteractionTarget target = new AnchorElementInteractionTarget();
        target.url = new Url();
        target.url.url = "https://example.com/a";
        target.rendererEnacted = true;
        // Both the nested Url struct and the boolean must survive.
        target = AnchorElementInteractionTarget.deserialize(target.serialize(CORE));
        assertEquals("https://example.com/a", target.url.url);
        assertTrue(target.rendererEnacted);

        IdentityCredentialDisconnectOptions options = new IdentityCredentialDisconnectOptions();
        options.config = new IdentityProviderConfig();
        // The non-ASCII character checks that the string is carried as multi-byte text rather than
        // one byte per character.
        options.accountHint = "hint@exämple.com";
        options = IdentityCredentialDisconnectOptions.deserialize(options.serialize(CORE));
        assertNotNull(options.config);
        assertEquals("hint@exämple.com", options.accountHint);

        // Includes -1 and 0, so negative and zero bytes must both be kept as they are.
        byte[] bytes = {1, 2, 3, -1, 0, 9, 8, 7, 6};
        ImageData image = new ImageData();
        image.webpBytes = new BigBuffer();
        image.webpBytes.setBytes(bytes);
        image = ImageData.deserialize(image.serialize(CORE));
        // BigBuffer is a union, and the Bytes arm must still be the one set after decoding.
        assertEquals(BigBuffer.Tag.Bytes, image.webpBytes.which());
        assertArrayEquals(bytes, image.webpBytes.getBytes());

        ModelExecutionContextInfo info = new ModelExecutionContextInfo();
        // (1L << 32) + 5 is 4294967301, which needs more than 32 bits. A value cut to its low 32
        // bits would come back as 5.
        info.currentTokens = (1L << 32) + 5;
        info = ModelExecutionContextInfo.deserialize(info.serialize(CORE));
        assertEquals((1L << 32) + 5, info.currentTokens);
    }

    @Test
    public void unionsReadBackEachArm() {
        HomeTabUnion home = new HomeTabUnion();
        home.setVisibility(TabStripMemberVisibility.HIDDEN);
        home = HomeTabUnion.deserialize(home.serialize(CORE));
        assertEquals(HomeTabUnion.Tag.Visibility, home.which());
        assertEquals(TabStripMemberVisibility.HIDDEN, home.getVisibility());

        // The decoded union is reused and switched to its other arm, so this second round trip
        // checks that arm.
        home.setParams(new HomeTabParams());
        home = HomeTabUnion.deserialize(home.serialize(CORE));
        assertEquals(HomeTabUnion.Tag.Params, home.which());
        assertNotNull(home.getParams());

        FederatedRequestServiceStartTokenRequestResponseParamResult result =
                new FederatedRequestServiceStartTokenRequestResponseParamResult();
        result.setSuccess(new TokenRequestSuccess());
        result = FederatedRequestServiceStartTokenRequestResponseParamResult.deserialize(
                result.serialize(CORE));
        assertEquals(FederatedRequestServiceStartTokenRequestResponseParamResult.Tag.Success,
                result.which());
        assertNotNull(result.getSuccess());

        result.setFailure(new TokenRequestFailure());
        result = FederatedRequestServiceStartTokenRequestResponseParamResult.deserialize(
                result.serialize(CORE));
        assertEquals(FederatedRequestServiceStartTokenRequestResponseParamResult.Tag.Failure,
                result.which());
        assertNotNull(result.getFailure());
    }

    @Test
    public void refusesANullNonNullableUnion() {
        // webpBytes is left unset on a fresh ImageData, and the round trip as a whole must end in
        // DeserializationException.
        assertThrows(DeserializationException.class,
                () -> ImageData.deserialize(new ImageData().serialize(CORE)));
    }

    @Test
    public void refusesAVisibilityOutsideTheEnum() {
        HomeTabUnion home = new HomeTabUnion();
        // The setter takes the raw int, so refusing a value outside TabStripMemberVisibility is
        // left to decoding.
        home.setVisibility(7);
        assertThrows(DeserializationException.class,
                () -> HomeTabUnion.deserialize(home.serialize(CORE)));
    }

    @Test
    public void federatedRequestResultValidatesItsRange() {
        // 0 and 43 are the ends of the accepted range and must pass; -1 and 44 lie one outside
        // each end and must throw.
        FederatedRequestResult.validate(0);
        FederatedRequestResult.validate(43);
        assertThrows(DeserializationException.class, () -> FederatedRequestResult.validate(-1));
        assertThrows(DeserializationException.class, () -> FederatedRequestResult.validate(44));
    }
}
