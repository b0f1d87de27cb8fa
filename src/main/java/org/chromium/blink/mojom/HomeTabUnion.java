/*
 * Holds exactly one of two alternatives for a home tab, a visibility int or a HomeTabParams,
 * chosen by the inherited tag mTag. Each setter switches the tag, and each getter asserts that the
 * tag matches. encode writes a 16-byte inline union (size, tag, then an 8-byte value slot), and
 * decode reads the tag from the header to rebuild the matching alternative.
 */
package org.chromium.blink.mojom;

import org.chromium.build.annotations.NullMarked;

/**
* HomeTabUnion is a union representing the home tab in a tab strip: either a
* visibility indicator or the home tab parameters.
**/
@NullMarked
public final class HomeTabUnion extends org.chromium.mojo.bindings.Union {

    private int mVisibility;
    private HomeTabParams mParams;

    public HomeTabUnion() {
        super();
    }

    /**
     * These numbers are written at offset + 4 by encode and read back as elementsOrVersion by
     * decode, so they must not change.
     */
    public static final class Tag {
        public static final int Visibility = 0;
        public static final int Params = 1;
    }

    public void setVisibility(int visibility) {
        this.mTag = Tag.Visibility;
        this.mVisibility = visibility;
    }

    public int getVisibility() {
        // With assertions disabled the field is returned whatever the current tag is.
        assert this.mTag == Tag.Visibility;
        return this.mVisibility;
    }

    public void setParams(HomeTabParams params) {
        this.mTag = Tag.Params;
        this.mParams = params;
    }

    public HomeTabParams getParams() {
        assert this.mTag == Tag.Params;
        return this.mParams;
    }

    @Override
    protected final void encode(org.chromium.mojo.bindings.Encoder encoder0, int offset) {
        // The size 16 is 4 bytes for size, 4 for the tag and 8 for the value slot starting at
        // offset + 8.
        encoder0.encode(16, offset);
        encoder0.encode(this.mTag, offset + 4);
        switch (this.mTag) {
            case Tag.Visibility:
                encoder0.encode(this.mVisibility, offset + 8);
                break;
            case Tag.Params:
                // Params go out as a pointer in the value slot; false makes the pointer
                // non-nullable.
                encoder0.encode(this.mParams, offset + 8, false);
                break;
            // If no setter was called, only the size and tag are written.
            default:
                break;
        }
    }

    public static HomeTabUnion deserialize(org.chromium.mojo.bindings.Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message).decoderForSerializedUnion(), 0);
    }

    public static final HomeTabUnion decode(org.chromium.mojo.bindings.Decoder decoder0, int offset) {
        org.chromium.mojo.bindings.DataHeader dataHeader = decoder0.readDataHeaderForUnion(offset);
        // A size of 0 encodes a null union, so decode returns null.
        if (dataHeader.size == 0) {
            return null;
        }
        HomeTabUnion result = new HomeTabUnion();
        // A tag that matches neither case returns a union with neither field set.
        switch (dataHeader.elementsOrVersion) {
            case Tag.Visibility:
                result.mVisibility = decoder0.readInt(offset + 8);
                TabStripMemberVisibility.validate(result.mVisibility);
                result.mVisibility = TabStripMemberVisibility.toKnownValue(result.mVisibility);
                result.mTag = Tag.Visibility;
                break;
            case Tag.Params:
                // Params are read through a non-nullable pointer at offset + 8, matching what
                // encode writes.
                org.chromium.mojo.bindings.Decoder decoder1 = decoder0.readPointer(offset + 8, false);
                result.mParams = HomeTabParams.decode(decoder1);
                result.mTag = Tag.Params;
                break;
        }
        return result;
    }
}
