/*
 * Connects the single-method requestToken interface to Mojo message pipes in both directions. On
 * the client side, Proxy puts the content binding into a params struct and sends it with method id
 * 0 and the expects-response flag. It registers ForwardToCallback, which decodes the reply struct
 * and passes the token response to the caller's callback. On the service side, the stub checks the
 * header flags, decodes the params, and calls the implementation with a ProxyToResponder.
 * ProxyToResponder serializes the reply under the request id of the incoming header. That shared
 * request id and REQUEST_TOKEN_ORDINAL are what pair each reply with its request.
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

class WebViewMediaIntegrityProvider_Internal {
    /**
     * Ties the interface name and version 0 to the proxy, stub and array factories; the stub also
     * hands it to the control-message helpers so they can answer for this interface.
     */
    public static final Interface.Manager<WebViewMediaIntegrityProvider, WebViewMediaIntegrityProvider.Proxy>
            MANAGER = new Interface.Manager<
                    WebViewMediaIntegrityProvider, WebViewMediaIntegrityProvider.Proxy>() {
                @Override
                public String getName() {
                    // Fully qualified Mojo interface name; both ends of a pipe must agree on it.
                    return "blink.mojom.WebViewMediaIntegrityProvider";
                }

                @Override
                public int getVersion() {
                    return 0;
                }

                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub<WebViewMediaIntegrityProvider> buildStub(
                        Core core, WebViewMediaIntegrityProvider impl, int interfaceId) {
                    return new WebViewMediaIntegrityProviderStub(core, impl, interfaceId);
                }

                @Override
                public WebViewMediaIntegrityProvider[] buildArray(int size) {
                    // Typed array factory the bindings use when they need arrays of this
                    // interface.
                    return new WebViewMediaIntegrityProvider[size];
                }
            };

    /**
     * Method id written into every header for requestToken and checked by the stub switch, the
     * reply receiver and the responder, so a request and its reply stay tied to this method.
     */
    private static final int REQUEST_TOKEN_ORDINAL = 0;

    /**
     * Client-side endpoint: turns requestToken calls into outgoing messages on the proxy handler's
     * receiver.
     */
    static final class Proxy extends Interface.AbstractProxy
            implements WebViewMediaIntegrityProvider.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void requestToken(
                String contentBinding, WebViewMediaIntegrityProvider.RequestToken_Response callback) {
            WebViewMediaIntegrityProviderRequestTokenParams _message =
                    new WebViewMediaIntegrityProviderRequestTokenParams();
            _message.contentBinding = contentBinding;
            // serializeWithHeader and acceptWithResponder can raise BadMessageException, but
            // requestToken declares no checked exceptions, so the failure is rethrown unchecked to
            // the caller.
            try {
                getProxyHandler()
                        .getMessageReceiver()
                        .acceptWithResponder(
                                _message.serializeWithHeader(
                                        getProxyHandler().getCore(),
                                        // Flags 1: the request expects a response.
                                        new MessageHeader(0, REQUEST_TOKEN_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0L)),
                                new WebViewMediaIntegrityProviderRequestTokenResponseParamsForwardToCallback(
                                        callback));
            } catch (BadMessageException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Service-side endpoint that decodes incoming messages and dispatches them to the wrapped
     * implementation.
     */
    static final class WebViewMediaIntegrityProviderStub
            extends Stub<WebViewMediaIntegrityProvider> {
        WebViewMediaIntegrityProviderStub(
                Core core, WebViewMediaIntegrityProvider impl, int interfaceId) {
            super(core, impl, interfaceId);
        }

        @Override
        public boolean accept(Message message) throws BadMessageException {
            // Handles messages that expect no reply; requestToken needs a reply, so only the
            // run-or-close-pipe control message is valid here.
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // expectedFlags starts empty and gains the sync bit only when the header carries
                // it, so any other bit fails hasExactFlags; for example a header with only the
                // sync flag passes, while one with expects-response is rejected.
                int expectedFlags = MessageHeader.NO_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    expectedFlags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(expectedFlags)) {
                    throw new InvalidHeaderException(
                            "expected flags: " + expectedFlags + ", but got: " + header.getFlags());
                }
                switch (header.getMethodId()) {
                    // Interface control message: run or close pipe.
                    case InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER, messageWithHeader);
                    default:
                        // Any other id is refused here, including REQUEST_TOKEN_ORDINAL, because a
                        // request without the expects-response flag has no way to send back its
                        // answer.
                        throw new UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                // Decoding failures surface as UnmarshalException, so callers deal with one
                // bad-message type.
                throw new UnmarshalException(e);
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver)
                throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Here the expects-response bit is required, with sync optional; a header lacking
                // it throws before any decoding.
                int expectedFlags = MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    expectedFlags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(expectedFlags)) {
                    throw new InvalidHeaderException(
                            "expected flags: " + expectedFlags + ", but got: " + header.getFlags());
                }
                switch (header.getMethodId()) {
                    case REQUEST_TOKEN_ORDINAL: {
                        // The payload is decoded before the implementation runs, so a malformed
                        // message throws and the implementation is never called.
                        WebViewMediaIntegrityProviderRequestTokenParams data =
                                WebViewMediaIntegrityProviderRequestTokenParams.deserialize(
                                        messageWithHeader.getPayload());
                        // The responder keeps the core, the reply receiver and this header's
                        // request id, so the implementation can answer now or later and the reply
                        // still reaches the original caller.
                        getImpl().requestToken(
                                data.contentBinding,
                                new WebViewMediaIntegrityProviderRequestTokenResponseParamsProxyToResponder(
                                        getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Interface control message: run.
                    case InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), MANAGER, messageWithHeader, receiver);
                    default:
                        throw new UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                throw new UnmarshalException(e);
            }
        }
    }

    /**
     * Wire layout is an 8-byte data header plus one 8-byte pointer slot for the string at offset
     * 8, giving STRUCT_SIZE 16.
     */
    static final class WebViewMediaIntegrityProviderRequestTokenParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {
                    new DataHeader(STRUCT_SIZE, 0)
                };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Encoded and decoded as nullable, so a null binding travels as a null pointer instead of
         * failing.
         */
        public @Nullable String contentBinding;

        private WebViewMediaIntegrityProviderRequestTokenParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebViewMediaIntegrityProviderRequestTokenParams() {
            this(0);
        }

        public static WebViewMediaIntegrityProviderRequestTokenParams deserialize(
                ByteBuffer data) {
            // Raw bytes are wrapped in a Message with an empty handle list because these params
            // carry no handles.
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static WebViewMediaIntegrityProviderRequestTokenParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static WebViewMediaIntegrityProviderRequestTokenParams decode(
                @Nullable org.chromium.mojo.bindings.Decoder decoder) {
            // A null decoder yields a null struct rather than an exception.
            if (decoder == null) {
                return null;
            }
            // Depth is raised around the nested decode and lowered in finally, so the counter
            // stays balanced even when validation throws.
            decoder.increaseStackDepth();
            WebViewMediaIntegrityProviderRequestTokenParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                // The struct keeps the version read from the wire header, not the default 0.
                result = new WebViewMediaIntegrityProviderRequestTokenParams(elementsOrVersion);
                // Reads the string pointer at offset 8 with nullable true, matching encode.
                result.contentBinding = decoder.readString(8, true);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 =
                    encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Writes the string at the same offset 8 that decode reads, allowing null.
            encoder0.encode(contentBinding, 8, true);
        }
    }

    /**
     * Wire layout is an 8-byte data header plus a 16-byte inline union at offset 8, giving
     * STRUCT_SIZE 24.
     */
    static final class WebViewMediaIntegrityProviderRequestTokenResponseParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {
                    new DataHeader(STRUCT_SIZE, 0)
                };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public WebViewMediaIntegrityTokenResponse response;

        private WebViewMediaIntegrityProviderRequestTokenResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebViewMediaIntegrityProviderRequestTokenResponseParams() {
            this(0);
        }

        public static WebViewMediaIntegrityProviderRequestTokenResponseParams deserialize(
                ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static WebViewMediaIntegrityProviderRequestTokenResponseParams deserialize(
                Message message) {
            return decode(new Decoder(message));
        }

        public static WebViewMediaIntegrityProviderRequestTokenResponseParams decode(
                @Nullable org.chromium.mojo.bindings.Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            WebViewMediaIntegrityProviderRequestTokenResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebViewMediaIntegrityProviderRequestTokenResponseParams(elementsOrVersion);
                // The union is decoded inline at offset 8, and a null result is rejected because
                // the field may not be null; the finally block still lowers the depth when this
                // throws.
                result.response = WebViewMediaIntegrityTokenResponse.decode(decoder, 8);
                if (result.response == null) {
                    throw new DeserializationException("Null union for a non-nullable field.");
                }
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 =
                    encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Encoded as non-nullable, matching the null check in decode.
            encoder0.encode(response, 8, false);
        }
    }

    /**
     * Receives the reply to one requestToken call and passes the decoded token response to the
     * caller's callback.
     */
    static class WebViewMediaIntegrityProviderRequestTokenResponseParamsForwardToCallback
            implements MessageReceiver {
        private final WebViewMediaIntegrityProvider.RequestToken_Response mCallback;

        WebViewMediaIntegrityProviderRequestTokenResponseParamsForwardToCallback(
                WebViewMediaIntegrityProvider.RequestToken_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) throws BadMessageException {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.getHeader();
                // A wrong method id or wrong flags returns false instead of throwing, leaving the
                // unclaimed message to the receiver that delivered it.
                if (header.getMethodId() != REQUEST_TOKEN_ORDINAL) {
                    return false;
                }
                // Flags 2: the message is a response.
                if (!header.hasExactFlags(2)) {
                    return false;
                }
                // Decoding raises DeserializationException on a malformed or null union, and the
                // callback is skipped.
                WebViewMediaIntegrityProviderRequestTokenResponseParams response =
                        WebViewMediaIntegrityProviderRequestTokenResponseParams.deserialize(
                                messageWithHeader.getPayload());
                // The callback receives only the union, not the wrapping params struct.
                mCallback.call(response.response);
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
            return true;
        }

        @Override
        public void close() {}
    }

    /**
     * Given to the implementation as its callback; each call encodes the answer as a reply message
     * for the request this object was built for.
     */
    static class WebViewMediaIntegrityProviderRequestTokenResponseParamsProxyToResponder
            implements WebViewMediaIntegrityProvider.RequestToken_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        WebViewMediaIntegrityProviderRequestTokenResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(WebViewMediaIntegrityTokenResponse response) {
            WebViewMediaIntegrityProviderRequestTokenResponseParams _response =
                    new WebViewMediaIntegrityProviderRequestTokenResponseParams();
            // The union is stored as given; a null here is not checked until encode, which treats
            // the field as non-nullable.
            _response.response = response;
            try {
                // Flags 2 marks the message as a response, the exact value ForwardToCallback
                // accepts, and mRequestId pairs it with the original request.
                org.chromium.mojo.bindings.ServiceMessage _message =
                        _response.serializeWithHeader(
                                mCore,
                                new org.chromium.mojo.bindings.MessageHeader(
                                        0, REQUEST_TOKEN_ORDINAL, 2, mRequestId));
                // The boolean returned by accept is ignored, so a reply that no receiver claims is
                // dropped silently.
                mMessageReceiver.accept(_message);
            } catch (BadMessageException e) {
                // A serialization failure is rethrown unchecked because call declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
    }
}
