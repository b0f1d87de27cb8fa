/*
 * Connects the blink.mojom.HapticsService interface to Mojo message pipes, for both the calling
 * side and the implementing side. MANAGER names the interface and builds a Proxy for callers and a
 * HapticsServiceStub around an implementation. Proxy.playHaptics packs effect and intensity into a
 * params struct and sends it with method ordinal 0 and no response expected. The stub checks each
 * incoming header's flags, decodes the params and calls the implementation's playHaptics, or hands
 * interface control messages to the shared helper. Both sides must use the same ordinal and the
 * same 24-byte struct layout.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.BadMessageException;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InvalidHeaderException;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.bindings.Stub;
import org.chromium.mojo.bindings.UnknownMethodException;
import org.chromium.mojo.bindings.UnmarshalException;
import org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants;

class HapticsService_Internal {
    /**
     * Shared by both sides, and passed to the interface control helpers in the stub so they can
     * answer for this interface.
     */
    public static final org.chromium.mojo.bindings.Interface.Manager<HapticsService, HapticsService.Proxy> MANAGER = new org.chromium.mojo.bindings.Interface.Manager<HapticsService, HapticsService.Proxy>() {
        @Override
        public String getName() {
            return "blink.mojom.HapticsService";
        }

        @Override
        public int getVersion() {
            // Version 0 matches the single DataHeader version that the params struct accepts in
            // VERSION_ARRAY.
            return 0;
        }

        @Override
        public Proxy buildProxy(
                org.chromium.mojo.system.Core core,
                MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public org.chromium.mojo.bindings.Stub<HapticsService> buildStub(
                org.chromium.mojo.system.Core core, HapticsService impl, int interfaceId) {
            return new HapticsServiceStub(core, impl, interfaceId);
        }

        @Override
        public HapticsService[] buildArray(int size) {
            return new HapticsService[size];
        }
    };

    /**
     * Written into the header by the proxy and matched by the stub's switch, so a change must
     * reach both sides to keep calls routed.
     */
    private static final int PLAY_HAPTICS_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements HapticsService.Proxy {
        Proxy(org.chromium.mojo.system.Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void playHaptics(int effect, double intensity) {
            // A fresh struct is built per call, so concurrent calls share no message state.
            HapticsServicePlayHapticsParams _message = new HapticsServicePlayHapticsParams();
            _message.effect = effect;
            _message.intensity = intensity;

            try {
                // NO_FLAG marks this as one-way: it goes through accept without a responder, and
                // the stub's accept would reject a header that also had the expects-response flag.
                getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                        getProxyHandler().getCore(),
                        new MessageHeader(PLAY_HAPTICS_ORDINAL, MessageHeader.NO_FLAG)));
            } catch (BadMessageException e){
                // BadMessageException is checked, so it is rethrown unchecked and the failure
                // still reaches the caller of playHaptics.
                throw new IllegalStateException(e);
            }
        }
    }

    static final class HapticsServiceStub extends Stub<HapticsService> {
        HapticsServiceStub(org.chromium.mojo.system.Core core, HapticsService impl, int interfaceId) {
            super(core, impl, interfaceId);
        }

        @Override
        public boolean accept(Message message) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Starting from NO_FLAG and adding only the sync flag means exactly two headers
                // pass: no flags, or sync alone.
                int _flags = MessageHeader.NO_FLAG;

                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    _flags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                // For example, a header carrying MESSAGE_EXPECTS_RESPONSE_FLAG gives getFlags()
                // different from _flags, so it is rejected here before any dispatch.
                if (!header.hasExactFlags(_flags)) {
                    throw new InvalidHeaderException("expected flags: " + _flags +
                        ", but got: " + header.getFlags());
                }
                switch(header.getMethodId()) {
                // Interface control message: run or close pipe.
                case InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                    return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                            HapticsService_Internal.MANAGER, messageWithHeader);
                case PLAY_HAPTICS_ORDINAL: {

                    // Field values are checked while decoding, and any DeserializationException
                    // becomes an UnmarshalException in the catch below.
                    HapticsServicePlayHapticsParams data =
                            HapticsServicePlayHapticsParams.deserialize(messageWithHeader.getPayload());
                    getImpl().playHaptics(data.effect, data.intensity
                    );
                    break;
                }
                default:
                    // Any method id other than the run-or-close control message or playHaptics is
                    // refused rather than ignored.
                    throw new UnknownMethodException("unknown method: " + header.getMethodId());
                }
                // Reached only after playHaptics was dispatched, since the control case returns
                // the helper's own result.
                return true;
            } catch (DeserializationException e) {
                throw new UnmarshalException(e);
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Here the expects-response flag is required, with sync optional, which is the
                // mirror of the check in accept.
                int _flags = org.chromium.mojo.bindings.MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG;

                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    _flags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(_flags)) {
                    throw new InvalidHeaderException("expected flags: " + _flags +
                        ", but got: " + header.getFlags());
                }
                switch(header.getMethodId()) {
                // Interface control message: run.
                case InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                    return InterfaceControlMessagesHelper.handleRun(
                            getCore(), HapticsService_Internal.MANAGER, messageWithHeader, responder);
                default:
                    throw new UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                throw new UnmarshalException(e);
            }
        }
    }

    @SuppressWarnings("unused")
    static final class HapticsServicePlayHapticsParams extends Struct {

        /**
         * 24 bytes: an 8-byte data header, the int effect at offset 8, 4 unused bytes, then the
         * 8-byte double intensity at offset 16.
         */
        private static final int STRUCT_SIZE = 24;
        /**
         * A single entry, so only version 0 headers of this size are accepted when decoding.
         */
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int effect;
        public double intensity;

        private HapticsServicePlayHapticsParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public HapticsServicePlayHapticsParams() {
            this(0);
        }

        public static HapticsServicePlayHapticsParams deserialize(Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));}

        public static HapticsServicePlayHapticsParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static HapticsServicePlayHapticsParams decode(@Nullable org.chromium.mojo.bindings.Decoder decoder0) {
            // A null decoder yields a null struct instead of an exception.
            if (decoder0 == null) {
                return null;
            }
            HapticsServicePlayHapticsParams result;
            // Depth is raised for nested decoding and lowered in finally, so a failed read still
            // restores the count.
            decoder0.increaseStackDepth();
            try {
                // The header is checked against VERSION_ARRAY before any field is read at its
                // fixed offset.
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new HapticsServicePlayHapticsParams(elementsOrVersion);

                result.effect = decoder0.readInt(8);

                // The raw int is passed through HapticEffect.validate and then
                // HapticEffect.toKnownValue before it is stored.
                HapticEffect.validate(result.effect);

                result.effect = HapticEffect.toKnownValue(result.effect);

                result.intensity = decoder0.readDouble(16);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) {
            // Writes the header from DEFAULT_STRUCT_INFO; the field offsets below must equal the
            // ones decode reads.
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(effect, 8);

            encoder0.encode(intensity, 16);
        }
    }
}
