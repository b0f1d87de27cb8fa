/*
 * Holds a union with a single arm, a token string, and writes it as 16 inline bytes: size, tag,
 * then a pointer to the string's bytes appended at the data's end; decode reads the same layout
 * back.
 */
package org.chromium.blink.mojom;

import org.chromium.build.annotations.NullMarked;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

@NullMarked
public final class WebViewMediaIntegrityTokenResponse extends Union {
    public static final class Tag {
        public static final int Token = 0;
    }

    private String mToken;

    public WebViewMediaIntegrityTokenResponse() {}

    /**
     * Setting the token also sets the tag, which getToken asserts and encode checks.
     */
    public void setToken(String token) {
        this.mTag = Tag.Token;
        this.mToken = token;
    }

    public String getToken() {
        assert this.mTag == Tag.Token;
        return mToken;
    }

    @Override
    protected final void encode(Encoder encoder0, int offset) {
        // For the token "abc", writes size 16 and tag 0, then a pointer to an 11-byte array (an
        // 8-byte header plus 3 bytes) claimed as 16 bytes.
        encoder0.encode(16, offset);
        encoder0.encode(this.mTag, offset + 4);
        if (this.mTag == Tag.Token) {
            encoder0.encode(this.mToken, offset + 8, false);
        }
    }

    public static WebViewMediaIntegrityTokenResponse deserialize(Message message) {
        return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }

    public static final WebViewMediaIntegrityTokenResponse decode(Decoder decoder0, int offset) {
        DataHeader dataHeader = decoder0.readDataHeaderForUnion(offset);
        // Size 0 marks a null union; readDataHeaderForUnion has already rejected any size other
        // than 0 or 16.
        if (dataHeader.size == 0) {
            return null;
        }
        WebViewMediaIntegrityTokenResponse result = new WebViewMediaIntegrityTokenResponse();
        // An unknown tag leaves the arm unset.
        if (dataHeader.elementsOrVersion == Tag.Token) {
            result.mToken = decoder0.readString(offset + 8, false);
            result.mTag = Tag.Token;
        }
        return result;
    }
}
