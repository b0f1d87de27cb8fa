package org.chromium.mojo.bindings;

/**
 * The header that starts every message: interface id, method id, flags and request id, encoded
 * as a struct.
 */
public class MessageHeader {
    public static final int NO_FLAG = 0;
    public static final int MESSAGE_EXPECTS_RESPONSE_FLAG = 1;
    /**
     * Flag 2, written as a literal by the bindings, marks a reply.
     */
    public static final int MESSAGE_IS_SYNC_FLAG = 4;

    /**
     * 8-byte data header, interface id at 8, method id at 12, flags at 16, request id at 24.
     */
    static final int SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(SIZE, 0)};

    private final int mInterfaceId;
    private final int mType;
    private final int mFlags;
    private final long mRequestId;

    public MessageHeader(int type, int flags) {
        this(0, type, flags, 0L);
    }

    public MessageHeader(int interfaceId, int type, int flags, long requestId) {
        mInterfaceId = interfaceId;
        mType = type;
        mFlags = flags;
        mRequestId = requestId;
    }

    MessageHeader(Decoder decoder) {
        decoder.readAndValidateDataHeader(VERSION_ARRAY);
        mInterfaceId = decoder.readInt(8);
        mType = decoder.readInt(12);
        mFlags = decoder.readInt(16);
        mRequestId = decoder.readLong(24);
    }

    void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]);
        encoder0.encode(mInterfaceId, 8);
        encoder0.encode(mType, 12);
        encoder0.encode(mFlags, 16);
        encoder0.encode(mRequestId, 24);
    }

    public int getMethodId() {
        return mType;
    }

    public int getFlags() {
        return mFlags;
    }

    public boolean hasFlag(int flag) {
        return (mFlags & flag) == flag;
    }

    /**
     * Whether the whole flag word equals flags.
     */
    public boolean hasExactFlags(int flags) {
        return mFlags == flags;
    }

    public long getRequestId() {
        return mRequestId;
    }
}
