/*
 * Connects the PaymentManager interface to messages: Proxy turns each call into a header plus a
 * parameter struct and hands it to the receiver, and PaymentManagerStub decodes incoming messages,
 * checks their flags and runs them on the implementation. enableDelegations travels through
 * acceptWithResponder; its reply is built by the ProxyToResponder class with the request's id and
 * decoded on the calling side by the ForwardToCallback class. The ordinals 0 to 2 are the method
 * ids both ends share, and MANAGER ties name, version, proxy and stub together.
 */
package org.chromium.payments.mojom;

import java.util.ArrayList;

import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.BadMessageException;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.bindings.Stub;
import org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants;
import org.chromium.mojo.system.Core;
import org.chromium.url.mojom.Url;

/**
 * Java bindings for the payments.mojom.PaymentManager pipe interface. init and setUserHint are
 * one-way; enableDelegations expects a reply.
 */
class PaymentManager_Internal {

    /**
     * Reports version 0, which the control messages use: handleRun replies with it, and
     * handleRunOrClosePipe passes only a requiredVersion of 0 or below.
     */
    public static final Interface.Manager<PaymentManager, PaymentManager.Proxy> MANAGER =
            new Interface.Manager<PaymentManager, PaymentManager.Proxy>() {

        @Override
        public String getName() {
            return "payments.mojom.PaymentManager";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub<PaymentManager> buildStub(Core core, PaymentManager impl, int interfaceId) {
            return new PaymentManagerStub(core, impl, interfaceId);
        }

        @Override
        public PaymentManager[] buildArray(int size) {
            // Lets generic code create a typed array of the given size, every slot starting as
            // null.
            return new PaymentManager[size];
        }
    };

    /**
     * Method ids written into headers by Proxy and switched on by the stub; both sides must agree,
     * and the negative control ids -1 and -2 cannot collide with them.
     */
    private static final int INIT_ORDINAL = 0;

    private static final int SET_USER_HINT_ORDINAL = 1;

    private static final int ENABLE_DELEGATIONS_ORDINAL = 2;

    static final class Proxy extends Interface.AbstractProxy implements PaymentManager.Proxy {

        Proxy(Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void init(Url host, String instanceId) {
            // Sent under INIT_ORDINAL with no flags; the two-argument MessageHeader constructor
            // sets both the interface id and the request id to 0.
            PaymentManagerInitParams _message = new PaymentManagerInitParams();
            _message.host = host;
            _message.instanceId = instanceId;

            try {
                // No responder is given, so nothing comes back; a BadMessageException from the
                // receiver is rethrown as an unchecked IllegalStateException, so callers need not
                // declare it.
                getProxyHandler().getMessageReceiver().accept(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(INIT_ORDINAL, MessageHeader.NO_FLAG)));
            } catch (BadMessageException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setUserHint(String userHint) {
            // Same path as init, under SET_USER_HINT_ORDINAL with no flags.
            PaymentManagerSetUserHintParams _message = new PaymentManagerSetUserHintParams();
            _message.userHint = userHint;

            try {
                getProxyHandler().getMessageReceiver().accept(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(SET_USER_HINT_ORDINAL, MessageHeader.NO_FLAG)));
            } catch (BadMessageException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void enableDelegations(int[] delegations, PaymentManager.EnableDelegations_Response callback) {
            // The header carries MESSAGE_EXPECTS_RESPONSE_FLAG, which the stub's
            // acceptWithResponder demands, and a ForwardToCallback receiver goes along as
            // responder to decode the reply into callback.
            PaymentManagerEnableDelegationsParams _message = new PaymentManagerEnableDelegationsParams();
            _message.delegations = delegations;

            try {
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        0,
                                        ENABLE_DELEGATIONS_ORDINAL,
                                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                        0L)),
                        new PaymentManagerEnableDelegationsResponseParamsForwardToCallback(callback));
            } catch (BadMessageException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Has two entry points: accept for messages that need no reply and acceptWithResponder for
     * those that do; each serves only its own methods and one control message.
     */
    static final class PaymentManagerStub extends Stub<PaymentManager> {

        PaymentManagerStub(Core core, PaymentManager impl, int interfaceId) {
            super(core, impl, interfaceId);
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws BadMessageException {
            try {
                // asServiceMessage reads the header, and a malformed one throws
                // DeserializationException, which the catch below turns into UnmarshalException.
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Expected flags are none, plus the sync flag only when the message has it, so any
                // other bit fails the exact match: flags 0 or 4 pass, while 1 gives "expected
                // flags: 0, but got: 1" and throws InvalidHeaderException.
                int _flags = MessageHeader.NO_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    _flags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(_flags)) {
                    throw new org.chromium.mojo.bindings.InvalidHeaderException("expected flags: " + _flags + ", but got: " + header.getFlags());
                }

                switch(header.getMethodId()) {
                    // Only the run-or-close-pipe control message is served here; with MANAGER at
                    // version 0, a requiredVersion above 0 makes this return false, meaning not
                    // taken.
                    case InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);

                    case INIT_ORDINAL: {
                        PaymentManagerInitParams data =
                                PaymentManagerInitParams.deserialize(messageWithHeader.getPayload());
                        getImpl().init(data.host, data.instanceId);
                        return true;
                    }

                    case SET_USER_HINT_ORDINAL: {
                        PaymentManagerSetUserHintParams data =
                                PaymentManagerSetUserHintParams.deserialize(messageWithHeader.getPayload());
                        getImpl().setUserHint(data.userHint);
                        return true;
                    }

                    // enableDelegations and run messages that arrive here without a responder also
                    // land in this default.
                    default:
                        throw new org.chromium.mojo.bindings.UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                // Any decode failure inside the try, header or payload, leaves as
                // UnmarshalException, which is a BadMessageException.
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public boolean acceptWithResponder(org.chromium.mojo.bindings.Message message, org.chromium.mojo.bindings.MessageReceiver responder)
                throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Here MESSAGE_EXPECTS_RESPONSE_FLAG is required: flags 1 or 5 pass, while 0 gives
                // "expected flags: 1, but got: 0" and throws.
                int _flags = MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    _flags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(_flags)) {
                    throw new org.chromium.mojo.bindings.InvalidHeaderException("expected flags: " + _flags + ", but got: " + header.getFlags());
                }

                switch(header.getMethodId()) {
                    case InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                        // The run control message is answered through the responder with MANAGER's
                        // version.
                        return InterfaceControlMessagesHelper.handleRun(
                                this.getCore(),
                                MANAGER,
                                messageWithHeader,
                                responder);

                    case ENABLE_DELEGATIONS_ORDINAL: {
                        PaymentManagerEnableDelegationsParams data =
                                PaymentManagerEnableDelegationsParams.deserialize(messageWithHeader.getPayload());
                        // The reply object captures core, responder and this request's id, so
                        // whenever the implementation calls it, the reply goes to this responder
                        // with this request's id.
                        getImpl().enableDelegations(data.delegations, new PaymentManagerEnableDelegationsResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }

                    default:
                        // init and setUserHint sent with a responder also end up in this default.
                        throw new org.chromium.mojo.bindings.UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }
    }

    /**
     * Wire form of init's arguments: a required Url pointer at 8 and a required string at 16.
     */
    static final class PaymentManagerInitParams extends Struct {

        /**
         * 24 bytes = 8-byte header + two 8-byte pointers, host at 8 and instanceId at 16.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public Url host;

        public String instanceId;

        private PaymentManagerInitParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public PaymentManagerInitParams() {
            this(0);
        }

        public static PaymentManagerInitParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static PaymentManagerInitParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static PaymentManagerInitParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            PaymentManagerInitParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new PaymentManagerInitParams(elementsOrVersion);

                // readPointer gives a decoder for the struct the pointer at 8 leads to, and
                // Url.decode reads the host from it.
                org.chromium.mojo.bindings.Decoder hostDecoder = decoder.readPointer(8, false);
                result.host = Url.decode(hostDecoder);
                // The string pointer sits at 16; the false argument matches the one encode passes
                // for the same field.
                result.instanceId = decoder.readString(16, false);
            } finally {
                // Keeps the stack-depth calls paired whether decoding finishes or throws.
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.host, 8, false);
            encoder0.encode(this.instanceId, 16, false);
        }
    }

    /**
     * Wire form of setUserHint's argument: one string pointer at offset 8, making 16 bytes with
     * the header.
     */
    static final class PaymentManagerSetUserHintParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String userHint;

        private PaymentManagerSetUserHintParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public PaymentManagerSetUserHintParams() {
            this(0);
        }

        public static PaymentManagerSetUserHintParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static PaymentManagerSetUserHintParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static PaymentManagerSetUserHintParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            PaymentManagerSetUserHintParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new PaymentManagerSetUserHintParams(elementsOrVersion);

                result.userHint = decoder.readString(8, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.userHint, 8, false);
        }
    }

    /**
     * Wire form of enableDelegations' argument: a required pointer at 8 to an array of ints.
     */
    static final class PaymentManagerEnableDelegationsParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int[] delegations;

        private PaymentManagerEnableDelegationsParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public PaymentManagerEnableDelegationsParams() {
            this(0);
        }

        public static PaymentManagerEnableDelegationsParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static PaymentManagerEnableDelegationsParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static PaymentManagerEnableDelegationsParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            PaymentManagerEnableDelegationsParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new PaymentManagerEnableDelegationsParams(elementsOrVersion);

                // readInts reads the int array that the pointer at 8 leads to; the false argument
                // mirrors encode.
                result.delegations = decoder.readInts(8, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.delegations, 8, false);
        }
    }

    /**
     * Wire form of the reply: a single int, also named delegations, stored inline at offset 8, so
     * with the header the struct is 16 bytes.
     */
    static final class PaymentManagerEnableDelegationsResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int delegations;

        private PaymentManagerEnableDelegationsResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public PaymentManagerEnableDelegationsResponseParams() {
            this(0);
        }

        public static PaymentManagerEnableDelegationsResponseParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static PaymentManagerEnableDelegationsResponseParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static PaymentManagerEnableDelegationsResponseParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            PaymentManagerEnableDelegationsResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new PaymentManagerEnableDelegationsResponseParams(elementsOrVersion);

                // Read inline with readInt, unlike the request's int array, which is reached
                // through a pointer.
                result.delegations = decoder.readInt(8);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.delegations, 8);
        }
    }

    /**
     * Accepts only ENABLE_DELEGATIONS_ORDINAL replies with exactly flag 2.
     */
    static class PaymentManagerEnableDelegationsResponseParamsForwardToCallback
            implements org.chromium.mojo.bindings.MessageReceiver {
        private final PaymentManager.EnableDelegations_Response mCallback;

        PaymentManagerEnableDelegationsResponseParamsForwardToCallback(
                PaymentManager.EnableDelegations_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Returning false rather than throwing leaves the message not taken, and the
                // callback is not run.
                if (header.getMethodId() != ENABLE_DELEGATIONS_ORDINAL) {
                    return false;
                }
                // An exact match, so a flag word of 3 or 6 holds bit 2 but is still refused.
                if (!header.hasExactFlags(2)) {
                    return false;
                }
                PaymentManagerEnableDelegationsResponseParams response =
                        PaymentManagerEnableDelegationsResponseParams.deserialize(messageWithHeader.getPayload());
                // The callback runs only once the payload has decoded; a decode failure surfaces
                // as UnmarshalException instead.
                mCallback.call(response.delegations);
                return true;
            } catch (DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        /**
         * Holds no resources, so closing does nothing.
         */
        @Override
        public void close() {
        }
    }

    /**
     * Replies under ENABLE_DELEGATIONS_ORDINAL with the captured request id.
     */
    static class PaymentManagerEnableDelegationsResponseParamsProxyToResponder
            implements PaymentManager.EnableDelegations_Response {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        /**
         * The request id from the incoming header, written back into the reply's header.
         */
        private final long mRequestId;

        PaymentManagerEnableDelegationsResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(int delegations) {
            PaymentManagerEnableDelegationsResponseParams _response = new PaymentManagerEnableDelegationsResponseParams();
            _response.delegations = delegations;
            try {
                // Interface id 0 and flag 2 complete the header that ForwardToCallback checks on
                // the calling side, so changing either end alone makes replies be refused.
                ServiceMessage _message =
                        _response.serializeWithHeader(mCore, new MessageHeader(
                                0,
                                ENABLE_DELEGATIONS_ORDINAL,
                                2, mRequestId));
                // A BadMessageException from the responder reaches the implementation that called
                // as an unchecked IllegalStateException.
                mMessageReceiver.accept(_message);
            } catch (BadMessageException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
