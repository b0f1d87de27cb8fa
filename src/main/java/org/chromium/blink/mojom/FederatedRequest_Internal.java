/*
 * Provides the mojo binding glue for the FederatedRequest interface, which handles one method,
 * abort, at ordinal 0. MANAGER is the factory the bindings use to name the interface and to build
 * either a Proxy for the calling side or a FederatedRequestStub around an implementation.
 * Proxy.abort serializes an empty FederatedRequestAbortParams with a header that carries
 * ABORT_ORDINAL and sends it. The stub checks the header flags, decodes the same params struct and
 * calls abort on the implementation. Interface control messages share the pipe and are handed to
 * InterfaceControlMessagesHelper.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.build.annotations.Nullable;

@SuppressWarnings({"UnusedAssignment", "UnusedVariable"})
class FederatedRequest_Internal {
    // Passed to the control-message helpers in both of the stub's accept paths.
    public static final org.chromium.mojo.bindings.Interface.Manager<
            FederatedRequest, FederatedRequest.Proxy>
            MANAGER =
                    new org.chromium.mojo.bindings.Interface
                            .Manager<FederatedRequest, FederatedRequest.Proxy>() {
                        @Override
                        public String getName() {
                            // Fully qualified mojom name of the interface.
                            return "blink.mojom.FederatedRequest";
                        }

                        @Override
                        public int getVersion() {
                            // Reported interface version.
                            return 0;
                        }

                        @Override
                        public Proxy buildProxy(
                                org.chromium.mojo.system.Core core,
                                org.chromium.mojo.bindings.MessageReceiverWithResponder
                                        messageReceiver) {
                            return new Proxy(core, messageReceiver);
                        }

                        @Override
                        public org.chromium.mojo.bindings.Stub<FederatedRequest> buildStub(
                                org.chromium.mojo.system.Core core, FederatedRequest impl, int interfaceId) {
                            return new FederatedRequestStub(core, impl, interfaceId);
                        }

                        @Override
                        public FederatedRequest[] buildArray(int size) {
                            // Typed array factory, needed because generic code cannot create a
                            // FederatedRequest[] directly.
                            return new FederatedRequest[size];
                        }
                    };

    // Method id that Proxy.abort puts in the header and the stub's switch matches; both sides must
    // agree on it.
    private static final int ABORT_ORDINAL = 0;

    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy
            implements FederatedRequest.Proxy {

        Proxy(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void abort() {

            // The params struct has no fields, so the payload is only its 8-byte header.
            FederatedRequestAbortParams _message = new FederatedRequestAbortParams();

            try {
                // Sent with NO_FLAG, which leaves the expects-response flag unset, so the call is
                // one-way and the receiving stub handles it in accept, not in acceptWithResponder.
                getProxyHandler()
                        .getMessageReceiver()
                        .accept(
                                _message.serializeWithHeader(
                                        getProxyHandler().getCore(),
                                        new org.chromium.mojo.bindings.MessageHeader(
                                                ABORT_ORDINAL,
                                                org.chromium.mojo.bindings.MessageHeader
                                                        .NO_FLAG)));
            } catch (org.chromium.mojo.bindings.BadMessageException e) {
                // A serialization failure on the sending side becomes an unchecked exception
                // because abort declares no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    static final class FederatedRequestStub extends org.chromium.mojo.bindings.Stub<FederatedRequest> {

        FederatedRequestStub(org.chromium.mojo.system.Core core, FederatedRequest impl, int interfaceId) {
            super(core, impl, interfaceId);
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message)
                throws org.chromium.mojo.bindings.BadMessageException {

            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader =
                        message.asServiceMessage();

                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.getHeader();

                // A one-way message may carry the sync flag but no other flag; for example, a
                // header with the expects-response flag set fails hasExactFlags and is rejected.
                int flags = org.chromium.mojo.bindings.MessageHeader.NO_FLAG;
                if (header.hasFlag(org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    flags |= org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(flags)) {
                    throw new org.chromium.mojo.bindings.InvalidHeaderException(
                            "expected flags: " + flags + ", but got: " + header.getFlags());
                }

                switch (header.getMethodId()) {
                    // Handles a control message that needs no reply; a false result from the
                    // helper is passed back as not handled.
                    case org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants
                            .RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        if (!org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                                .handleRunOrClosePipe(FederatedRequest_Internal.MANAGER,
                                        messageWithHeader)) {
                            return false;
                        }
                        break;
                    case ABORT_ORDINAL:
                        {
                            // The decoded params are discarded, but decoding still checks the
                            // header, so a malformed message throws before abort runs.
                            FederatedRequestAbortParams.deserialize(
                                    messageWithHeader.getPayload());

                            getImpl().abort();
                            break;
                        }
                    // Any other id is rejected, including RUN_MESSAGE_ID when it arrives without a
                    // responder.
                    default:
                        throw new org.chromium.mojo.bindings.UnknownMethodException(
                                "unknown method: " + header.getMethodId());
                }
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public boolean acceptWithResponder(
                org.chromium.mojo.bindings.Message message,
                org.chromium.mojo.bindings.MessageReceiver responder)
                throws org.chromium.mojo.bindings.BadMessageException {

            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader =
                        message.asServiceMessage();

                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.getHeader();

                // Messages here must carry the expects-response flag, optionally with sync; abort
                // never sets that flag, so an abort id arriving here falls to the default branch.
                int flags =
                        org.chromium.mojo.bindings.MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG;
                if (header.hasFlag(org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    flags |= org.chromium.mojo.bindings.MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(flags)) {
                    throw new org.chromium.mojo.bindings.InvalidHeaderException(
                            "expected flags: " + flags + ", but got: " + header.getFlags());
                }

                switch (header.getMethodId()) {
                    // The RUN control message is the only request here that gets a reply; the
                    // helper replies through responder, and its return value becomes this method's
                    // result.
                    case org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants
                            .RUN_MESSAGE_ID:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRun(
                                getCore(), FederatedRequest_Internal.MANAGER, messageWithHeader,
                                responder);
                    default:
                        throw new org.chromium.mojo.bindings.UnknownMethodException(
                                "unknown method: " + header.getMethodId());
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }
    }

    static final class FederatedRequestAbortParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 8 bytes is only the struct header, with no fields after it.
         */
        private static final int STRUCT_SIZE = 8;
        /**
         * Only version 0 is listed; readAndValidateDataHeader checks the incoming header against
         * this array.
         */
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
                new org.chromium.mojo.bindings.DataHeader[] {
                    new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)
                };
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO =
                VERSION_ARRAY[0];

        private FederatedRequestAbortParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public FederatedRequestAbortParams() {
            this(0);
        }

        public static FederatedRequestAbortParams deserialize(
                ByteBuffer data) {
            // A bare payload has no handles, so an empty handle list is supplied.
            return deserialize(new org.chromium.mojo.bindings.Message(
                    data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static FederatedRequestAbortParams deserialize(
                org.chromium.mojo.bindings.Message message) {

            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static FederatedRequestAbortParams decode(
                @Nullable org.chromium.mojo.bindings.Decoder decoder0) {
            // A null decoder yields a null result.
            if (decoder0 == null) {
                return null;
            }
            FederatedRequestAbortParams result;
            // Depth is raised before reading and lowered in finally, so a failing header check
            // still restores it.
            decoder0.increaseStackDepth();
            try {

                org.chromium.mojo.bindings.DataHeader mainDataHeader =
                        decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                // The version read from the wire is kept on the result.
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new FederatedRequestAbortParams(elementsOrVersion);
            } finally {
                decoder0.decreaseStackDepth();
            }

            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) {
            // Writes only the header, because there are no fields to encode.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }
}
