/*
 * Holds either a TokenRequestSuccess or a TokenRequestFailure, with the inherited mTag saying
 * which one is live. Setters change the tag together with the field, and getters assert that the
 * tag matches. encode and decode use the tag to choose which struct pointer to write or read at
 * offset 8 of a 16-byte union slot.
 */
package org.chromium.blink.mojom;

import org.chromium.build.annotations.NullMarked;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

@SuppressWarnings({"UnusedAssignment", "UnusedVariable"})
@NullMarked
public final class FederatedRequestServiceStartTokenRequestResponseParamResult extends Union {
    // These values are written and read at offset 4, so they must stay 0 and 1.
    public static final class Tag {
        public static final int Success = 0;
        public static final int Failure = 1;
    }

    // Only the field named by mTag is meaningful; the other may still hold an earlier reference,
    // since the setters do not clear it.
    private TokenRequestSuccess mSuccess;
    private TokenRequestFailure mFailure;

    public FederatedRequestServiceStartTokenRequestResponseParamResult() {
    }

    public void setSuccess(TokenRequestSuccess success) {
        this.mTag = Tag.Success;
        this.mSuccess = success;
    }

    // The assert fires only when assertions are enabled; otherwise a tag mismatch returns whatever
    // mSuccess holds, possibly null.
    public TokenRequestSuccess getSuccess() {
        assert this.mTag == Tag.Success;
        return mSuccess;
    }

    public void setFailure(TokenRequestFailure failure) {
        this.mTag = Tag.Failure;
        this.mFailure = failure;
    }

    public TokenRequestFailure getFailure() {
        assert this.mTag == Tag.Failure;
        return mFailure;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void encode(Encoder encoder0, int offset) {
        // Writes size 16 at offset, the tag at offset + 4 and the chosen struct pointer at offset
        // + 8. For a union at offset 24, the tag goes to 28 and the pointer to 32. The false
        // argument marks the pointer as non-nullable.
        encoder0.encode(16, offset);
        encoder0.encode(this.mTag, offset + 4);
        switch (this.mTag) {
            case Tag.Success:
                encoder0.encode(this.mSuccess, offset + 8, false);
                return;
            case Tag.Failure:
                encoder0.encode(this.mFailure, offset + 8, false);
                return;
            // Any other tag writes only the size and the tag, with no pointer.
            default:
                return;
        }
    }

    public static FederatedRequestServiceStartTokenRequestResponseParamResult deserialize(
            Message message) {
        // The union is standalone here, so decoding starts at offset 0.
        return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }

    public static final FederatedRequestServiceStartTokenRequestResponseParamResult decode(
            Decoder decoder0, int offset) {

        DataHeader dataHeader = decoder0.readDataHeaderForUnion(offset);
        // A zero size marks a null union, so null is returned instead of an empty object.
        if (dataHeader.size == 0) {
            return null;
        }

        FederatedRequestServiceStartTokenRequestResponseParamResult result =
                new FederatedRequestServiceStartTokenRequestResponseParamResult();

        // For unions, the header's elementsOrVersion slot carries the tag.
        switch (dataHeader.elementsOrVersion) {
            case Tag.Success: {
                Decoder decoder1 = decoder0.readPointer(offset + 8, false);
                result.mSuccess = TokenRequestSuccess.decode(decoder1);
                result.mTag = Tag.Success;
                break;
            }
            case Tag.Failure: {
                Decoder decoder1 = decoder0.readPointer(offset + 8, false);
                result.mFailure = TokenRequestFailure.decode(decoder1);
                result.mTag = Tag.Failure;
                break;
            }
            // An unrecognised tag is skipped without error, and the result has neither field set.
            default: {
                break;
            }
        }

        return result;
    }
}
