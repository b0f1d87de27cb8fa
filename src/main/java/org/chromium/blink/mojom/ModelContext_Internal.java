/*
 * Serializes calls on the blink.mojom.ModelContext interface into messages and dispatches received
 * messages back to an implementation. The Proxy fills a params struct, writes it with a header
 * carrying the method's ordinal, and passes it to its receiver. ModelContextStub reads that
 * header, checks its flags, decodes the matching struct and calls the implementation.
 * notifyToolChange and cancelScriptTool are one-way. executeScriptTool expects a reply:
 * ProxyToResponder on the implementation side sends the reply, and ForwardToCallback on the caller
 * side decodes it. The ordinals and struct offsets must match on both sides of every exchange.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.build.annotations.Nullable;
import org.chromium.mojo.bindings.BadMessageException;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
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
import org.chromium.mojo.system.Core;
import org.chromium.mojo_base.mojom.UnguessableToken;

class ModelContext_Internal {
    /**
     * Supplies the interface name and version 0, and builds proxies, stubs and arrays. The stub
     * also passes it to the interface-control helpers.
     */
    public static final Interface.Manager<ModelContext, ModelContext.Proxy> MANAGER =
            new Interface.Manager<ModelContext, ModelContext.Proxy>() {
        @Override
        public String getName() {
            return "blink.mojom.ModelContext";
        }
        @Override
        public int getVersion() {
            return 0;
        }
        @Override
        public ModelContext.Proxy buildProxy(org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }
        @Override
        public Stub<ModelContext> buildStub(org.chromium.mojo.system.Core core,
                ModelContext impl, int interfaceId) {
            return new ModelContextStub(core, impl, interfaceId);
        }
        @Override
        public ModelContext[] buildArray(int size) {
            return new ModelContext[size];
        }
    };

    /**
     * Method ids written into every header; the stub switches on them and the reply receiver
     * checks them, so each value must stay the same on both ends.
     */
    private static final int NOTIFY_TOOL_CHANGE_ORDINAL = 0;

    private static final int EXECUTE_SCRIPT_TOOL_ORDINAL = 1;

    private static final int CANCEL_SCRIPT_TOOL_ORDINAL = 2;

    /**
     * Caller side: each method builds its params struct, serializes it with an ordinal-bearing
     * header and hands it to the receiver taken from the proxy handler.
     */
    static final class Proxy extends Interface.AbstractProxy
            implements ModelContext.Proxy {
        Proxy(Core core,
                MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void notifyToolChange(
) {
            ModelContextNotifyToolChangeParams _message =
                new ModelContextNotifyToolChangeParams();
            try {
                // One-way send: accept with NO_FLAG, so no reply is routed back.
                getProxyHandler().getMessageReceiver()
                        .accept(_message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        NOTIFY_TOOL_CHANGE_ORDINAL,
                                        MessageHeader.NO_FLAG)));
            } catch (org.chromium.mojo.bindings.BadMessageException e) {
                // Serialization failures are wrapped in the unchecked IllegalStateException, so
                // the method signature needs no checked exception.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void executeScriptTool(
UnguessableToken invocationId, String name, String inputArguments, final ModelContext.ExecuteScriptTool_Response callback
) {
            ModelContextExecuteScriptToolParams _message =
                new ModelContextExecuteScriptToolParams();
            _message.invocationId = invocationId;
            _message.name = name;
            _message.inputArguments = inputArguments;
            try {
                // The header carries MESSAGE_EXPECTS_RESPONSE_FLAG with request id 0L, and
                // acceptWithResponder pairs the message with a ForwardToCallback that later
                // decodes the reply and invokes callback.
                getProxyHandler().getMessageReceiver()
                        .acceptWithResponder(
                            _message.serializeWithHeader(getProxyHandler().getCore(),
                                    new MessageHeader(
                                            0,
                                            EXECUTE_SCRIPT_TOOL_ORDINAL,
                                            MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                            0L)),
                            new ModelContextExecuteScriptToolResponseParamsForwardToCallback(callback));
            } catch (org.chromium.mojo.bindings.BadMessageException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void cancelScriptTool(
UnguessableToken invocationId) {
            ModelContextCancelScriptToolParams _message =
                new ModelContextCancelScriptToolParams();
            _message.invocationId = invocationId;
            try {
                // One-way like notifyToolChange; only the token is sent, and no confirmation comes
                // back.
                getProxyHandler().getMessageReceiver()
                        .accept(_message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        CANCEL_SCRIPT_TOOL_ORDINAL,
                                        MessageHeader.NO_FLAG)));
            } catch (org.chromium.mojo.bindings.BadMessageException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Implementation side: accept handles messages that need no reply and acceptWithResponder
     * handles those that do, each decoding the payload before calling getImpl().
     */
    static final class ModelContextStub extends Stub<ModelContext> {
        ModelContextStub(Core core,
                ModelContext impl, int interfaceId) {
            super(core, impl, interfaceId);
        }

        @Override
        public boolean accept(Message message) throws BadMessageException   {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Besides the expected flags only the sync bit is tolerated; hasExactFlags rejects
                // any other bit, so a message carrying MESSAGE_EXPECTS_RESPONSE_FLAG is refused on
                // this path.
                int expectedHeaderFlags = MessageHeader.NO_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    expectedHeaderFlags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(expectedHeaderFlags)) {
                    throw new InvalidHeaderException("expected flags: " + expectedHeaderFlags + ", but got: " + header.getFlags());
                }
                // executeScriptTool has no case here, so if it arrives without a responder it
                // falls to default and is rejected as unknown.
                switch(header.getMethodId()) {
                    case NOTIFY_TOOL_CHANGE_ORDINAL: {
                        // Decoded only to validate the header, since the struct has no fields; the
                        // result is discarded.
                        ModelContextNotifyToolChangeParams.deserialize(messageWithHeader.getPayload());
                        getImpl().notifyToolChange();
                        return true;
                    }
                    case CANCEL_SCRIPT_TOOL_ORDINAL: {
                        ModelContextCancelScriptToolParams data =
                                ModelContextCancelScriptToolParams.deserialize(messageWithHeader.getPayload());
                        getImpl().cancelScriptTool(data.invocationId);
                        return true;
                    }
                    // A control message, answered by the shared helper using MANAGER.
                    case InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        return InterfaceControlMessagesHelper
                                .handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        throw new UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                // The implementation is called only after decoding succeeds, so a malformed
                // payload never reaches it and instead surfaces as UnmarshalException.
                throw new UnmarshalException(e);
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) throws BadMessageException   {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // On this path the response flag is required and only the sync bit may be added,
                // so a one-way message sent here fails the exact-flags check.
                int expectedHeaderFlags = MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    expectedHeaderFlags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(expectedHeaderFlags)) {
                    throw new InvalidHeaderException("expected flags: " + expectedHeaderFlags + ", but got: " + header.getFlags());
                }
                switch(header.getMethodId()) {
                    case EXECUTE_SCRIPT_TOOL_ORDINAL: {
                        ModelContextExecuteScriptToolParams data =
                                ModelContextExecuteScriptToolParams.deserialize(messageWithHeader.getPayload());
                        getImpl().executeScriptTool(data.invocationId, data.name, data.inputArguments,
                                new ModelContextExecuteScriptToolResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                        // Control requests that need a reply are answered through the same
                        // receiver.
                        return InterfaceControlMessagesHelper.handleRun(
                                this.getCore(), MANAGER, messageWithHeader, receiver);
                    default:
                        throw new UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                throw new UnmarshalException(e);
            }
        }
    }

    /**
     * Empty params: the 8-byte size covers only the data header, and encode writes just that
     * header.
     */
    static final class ModelContextNotifyToolChangeParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * The version comes from the decoded header, or 0 through the public constructor.
         */
        private ModelContextNotifyToolChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ModelContextNotifyToolChangeParams() {
            this(0);
        }

        public static ModelContextNotifyToolChangeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ModelContextNotifyToolChangeParams deserialize(ByteBuffer data) {
            // Wraps raw bytes in a Message with an empty handle list, since this struct holds no
            // handles.
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * A null decoder yields null. Otherwise the stack depth is raised before reading and
         * lowered in finally, so the count stays balanced even when header validation throws.
         */
        public static ModelContextNotifyToolChangeParams decode(@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            ModelContextNotifyToolChangeParams result;
            try {
                // The header is checked against VERSION_ARRAY, which lists only version 0 with 8
                // bytes.
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;

                result = new ModelContextNotifyToolChangeParams(elementsOrVersion);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }

    static final class ModelContextExecuteScriptToolParams extends Struct {

        /**
         * 32 bytes: an 8-byte header, then three 8-byte pointer slots at offsets 8, 16 and 24 for
         * invocationId, name and inputArguments.
         */
        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken invocationId;

        public String name;

        public String inputArguments;

        private ModelContextExecuteScriptToolParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ModelContextExecuteScriptToolParams() {
            this(0);
        }

        public static ModelContextExecuteScriptToolParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ModelContextExecuteScriptToolParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static ModelContextExecuteScriptToolParams decode(@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            ModelContextExecuteScriptToolParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;

                result = new ModelContextExecuteScriptToolParams(elementsOrVersion);
                
                // The token is a nested struct reached through the pointer at offset 8, read as
                // non-nullable.
                Decoder invocationIdDecoder = decoder.readPointer(8, false);
                result.invocationId = UnguessableToken.decode(invocationIdDecoder);
                // Both strings are read as non-nullable from their pointer slots, at the same
                // offsets encode writes to.
                result.name = decoder.readString(16, false);
                result.inputArguments = decoder.readString(24, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        protected final void encode(Encoder encoder) {
            // Offsets must mirror decode exactly; shifting one side alone would make each end read
            // the other's fields from the wrong slots.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(invocationId, 8, false);
            
            encoder0.encode(name, 16, false);
            
            encoder0.encode(inputArguments, 24, false);
        }
    }

    static final class ModelContextExecuteScriptToolResponseParams extends Struct {

        /**
         * 24 bytes: an 8-byte header, the string pointer at offset 8, and success stored as bit 0
         * of the byte at offset 16, padded to a whole 8-byte word.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Nullable on the wire, so a reply may carry no result text while still reporting success
         * or failure.
         */
        public @Nullable String result;

        public boolean success;

        private ModelContextExecuteScriptToolResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ModelContextExecuteScriptToolResponseParams() {
            this(0);
        }

        public static ModelContextExecuteScriptToolResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ModelContextExecuteScriptToolResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static ModelContextExecuteScriptToolResponseParams decode(@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            ModelContextExecuteScriptToolResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;

                result = new ModelContextExecuteScriptToolResponseParams(elementsOrVersion);
                
                // result is read with nullable true, so an absent string decodes to null; success
                // is read from bit 0 at offset 16.
                result.result = decoder.readString(8, true);
                result.success = decoder.readBoolean(16, 0);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(result, 8, true);
            
            encoder0.encode(success, 16, 0);
        }
    }

    /**
     * Caller-side receiver for the executeScriptTool reply; it decodes the reply and passes result
     * and success to the stored callback.
     */
    static class ModelContextExecuteScriptToolResponseParamsForwardToCallback
            implements MessageReceiver {
        private final ModelContext.ExecuteScriptTool_Response mCallback;

        ModelContextExecuteScriptToolResponseParamsForwardToCallback(
                ModelContext.ExecuteScriptTool_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Returning false for another method id leaves the message unhandled rather than
                // feeding unrelated data to the callback.
                if (header.getMethodId() != EXECUTE_SCRIPT_TOOL_ORDINAL) {
                    return false;
                }
                // The same literal 2 that ProxyToResponder writes into the reply header; any other
                // flag set is declined.
                int expectedHeaderFlags = 2;
                if (!header.hasExactFlags(expectedHeaderFlags)) {
                    return false;
                }
                ModelContextExecuteScriptToolResponseParams response =
                        ModelContextExecuteScriptToolResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.result, response.success);
                return true;
            } catch (DeserializationException e) {
                throw new UnmarshalException(e);
            }
        }

        /**
         * Holds no resources, so close has nothing to release.
         */
        @Override
        public void close() {
        }
    }

    /**
     * Implementation-side callback: the stub creates one for each executeScriptTool request, and
     * call turns the result into a reply message.
     */
    static class ModelContextExecuteScriptToolResponseParamsProxyToResponder
            implements ModelContext.ExecuteScriptTool_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the incoming request's header, so the reply is routed to the call that asked
         * for it.
         */
        private final long mRequestId;

        ModelContextExecuteScriptToolResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void call(
String result, boolean success) {
            ModelContextExecuteScriptToolResponseParams _response =
                new ModelContextExecuteScriptToolResponseParams();
            _response.result = result;
            _response.success = success;
            try {
                // The reply header reuses the method ordinal, the flag value 2 that
                // ForwardToCallback checks for, and the original request id.
                ServiceMessage _message =
                        _response.serializeWithHeader(
                                mCore,
                                new MessageHeader(
                                        0,
                                        EXECUTE_SCRIPT_TOOL_ORDINAL,
                                        2,
                                        mRequestId));
                mMessageReceiver.accept(_message);
            } catch (org.chromium.mojo.bindings.BadMessageException e) {
                // As in the proxy, serialization failures become unchecked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    static final class ModelContextCancelScriptToolParams extends Struct {

        /**
         * 16 bytes: an 8-byte header plus one 8-byte pointer slot at offset 8 for the token.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken invocationId;

        private ModelContextCancelScriptToolParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ModelContextCancelScriptToolParams() {
            this(0);
        }

        public static ModelContextCancelScriptToolParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ModelContextCancelScriptToolParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static ModelContextCancelScriptToolParams decode(@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            ModelContextCancelScriptToolParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;

                result = new ModelContextCancelScriptToolParams(elementsOrVersion);
                
                Decoder invocationIdDecoder = decoder.readPointer(8, false);
                // Read as non-nullable from offset 8, matching where encode writes it.
                result.invocationId = UnguessableToken.decode(invocationIdDecoder);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            // Offset 8 matches decode; both must move together.
            encoder0.encode(invocationId, 8, false);
        }
    }
}
