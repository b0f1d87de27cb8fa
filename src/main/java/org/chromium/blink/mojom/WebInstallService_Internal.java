/*
 * Carries calls of the blink.mojom.WebInstallService interface over a Mojo message pipe, in both
 * directions. On the calling side, Proxy puts each method's options into a params struct and
 * serializes it under a header holding that method's ordinal. It also hands over a
 * ForwardToCallback receiver, which later decodes the reply and passes its fields to the caller's
 * callback. On the serving side, WebInstallServiceStub checks the header flags, decodes the params
 * by ordinal and calls the implementation with a ProxyToResponder, which serializes the answer
 * under the same ordinal and the incoming request id. Both ends must agree on the ordinals, struct
 * offsets and reply flags.
 */
package org.chromium.blink.mojom;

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
 * Holds the shared MANAGER and the five method ordinals. For each method it also holds a request
 * struct, a reply struct, a receiver that turns a reply message into a callback call, and a
 * callback that turns an answer into a reply message.
 */
class WebInstallService_Internal {
    /**
     * Single factory for this interface. It builds proxies and stubs for a given Core, and the
     * stub passes it to the interface-control helpers, so those helpers see the name and version
     * reported below.
     */
    public static final Interface.Manager<WebInstallService, WebInstallService.Proxy> MANAGER =
            new Interface.Manager<WebInstallService, WebInstallService.Proxy>() {

    @Override
    public String getName() {
        // Interface name made of the mojom module and the interface name; it is what MANAGER
        // reports for this interface.
        return "blink.mojom.WebInstallService";
    }

    @Override
    public int getVersion() {
        // Reported interface version 0. Each struct in this class likewise has only one known
        // layout, version 0.
        return 0;
    }

    @Override
    public Proxy buildProxy(Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
        // The receiver must accept messages with a responder, because every method on the proxy
        // sends through acceptWithResponder.
        return new Proxy(core, messageReceiver);
    }

    @Override
    public Stub<WebInstallService> buildStub(Core core, WebInstallService impl, int interfaceId) {
        // impl receives every decoded call; interfaceId is passed unchanged to the Stub base
        // class.
        return new WebInstallServiceStub(core, impl, interfaceId);
    }

    @Override
    public WebInstallService[] buildArray(int size) {
        // Lets generic binding code allocate a typed array of this interface without naming the
        // class itself.
        return new WebInstallService[size];
    }

    };

    /**
     * Each ordinal is the method id written into request and reply headers, matched in the stub's
     * switch and checked again by each ForwardToCallback. Changing one on only one end of a pipe
     * makes the stub run the wrong method or makes the reply check reject the response.
     * isInstalled takes InstallOptions and gets back a boolean.
     */
    private static final int IS_INSTALLED_ORDINAL = 0;

    /**
     * install takes InstallOptions and gets back a result code plus a manifest id Url.
     */
    private static final int INSTALL_ORDINAL = 1;

    /**
     * installFromElement has the same request and reply shapes as install, under its own ordinal.
     */
    private static final int INSTALL_FROM_ELEMENT_ORDINAL = 2;

    /**
     * installFromManifest takes ManifestInstallOptions instead of InstallOptions, and its reply
     * carries only a result code.
     */
    private static final int INSTALL_FROM_MANIFEST_ORDINAL = 3;

    /**
     * elementInstallFromManifest has the same request and reply shapes as installFromManifest,
     * under ordinal 4.
     */
    private static final int ELEMENT_INSTALL_FROM_MANIFEST_ORDINAL = 4;

    /**
     * Caller-side implementation. Each method fills a params struct, serializes it with a header
     * naming the method, and passes along a forwarder that holds the caller's callback until the
     * matching reply is delivered to it.
     */
    static final class Proxy extends Interface.AbstractProxy
            implements WebInstallService.Proxy {

        Proxy(Core core,
                org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            // The base class keeps the Core and message receiver that every method below reaches
            // through getProxyHandler().
            super(core, messageReceiver);
        }

        @Override
        public void isInstalled(InstallOptions options, WebInstallService.IsInstalled_Response callback) {
            // The params struct exists only to give options its wire layout; a fresh one is built
            // per call.
            WebInstallServiceIsInstalledParams _message = new WebInstallServiceIsInstalledParams();

            // options may be null, because the params struct encodes this pointer as nullable.
            _message.options = options;

            try {
                // The expects-response flag marks the message as expecting a response, which the
                // stub's acceptWithResponder insists on. The request id passed here is 0L.
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        0,
                                        IS_INSTALLED_ORDINAL,
                                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                        0L)),
                        new WebInstallServiceIsInstalledResponseParamsForwardToCallback(callback));
            } catch (BadMessageException e) {
                // A BadMessageException raised while sending is rethrown unchecked, so callers of
                // isInstalled have no checked exception to handle.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void install(InstallOptions options, WebInstallService.Install_Response callback) {
            // Same sending pattern as isInstalled, but under INSTALL_ORDINAL; the callback later
            // receives a result code and a manifest id.
            WebInstallServiceInstallParams _message = new WebInstallServiceInstallParams();

            // Stored as given, null included; the nullable pointer slot in the params struct
            // allows this.
            _message.options = options;

            try {
                // The request and the forwarder travel together, which is how the later reply gets
                // back to this callback. The forwarder still rechecks the ordinal and flags itself
                // before calling back.
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        0,
                                        INSTALL_ORDINAL,
                                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                        0L)),
                        new WebInstallServiceInstallResponseParamsForwardToCallback(callback));
            } catch (BadMessageException e) {
                // Send failures become IllegalStateException, as in every proxy method here.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void installFromElement(InstallOptions options, WebInstallService.InstallFromElement_Response callback) {
            // Uses its own params type and ordinal, although the payload layout is identical to
            // install's.
            WebInstallServiceInstallFromElementParams _message = new WebInstallServiceInstallFromElementParams();

            // A null options value is encoded as a null pointer, not rejected.
            _message.options = options;

            try {
                // The reply forwarder is specific to installFromElement, so it accepts only
                // replies under INSTALL_FROM_ELEMENT_ORDINAL.
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        0,
                                        INSTALL_FROM_ELEMENT_ORDINAL,
                                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                        0L)),
                        new WebInstallServiceInstallFromElementResponseParamsForwardToCallback(callback));
            } catch (BadMessageException e) {
                // Wrapped unchecked, as in every proxy method here.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void installFromManifest(ManifestInstallOptions options, WebInstallService.InstallFromManifest_Response callback) {
            // This method and elementInstallFromManifest carry ManifestInstallOptions. Their reply
            // forwarders pass only a result code to the callback.
            WebInstallServiceInstallFromManifestParams _message = new WebInstallServiceInstallFromManifestParams();

            // Nullable on the wire, so null is carried through as a null pointer.
            _message.options = options;

            try {
                // Ordinal 3 selects the installFromManifest case in the stub, which decodes the
                // payload as ManifestInstallOptions.
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        0,
                                        INSTALL_FROM_MANIFEST_ORDINAL,
                                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                        0L)),
                        new WebInstallServiceInstallFromManifestResponseParamsForwardToCallback(callback));
            } catch (BadMessageException e) {
                // Wrapped unchecked, matching the other methods.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void elementInstallFromManifest(ManifestInstallOptions options, WebInstallService.ElementInstallFromManifest_Response callback) {
            // Same shape as installFromManifest but sent under ordinal 4, so the stub routes it to
            // elementInstallFromManifest.
            WebInstallServiceElementInstallFromManifestParams _message = new WebInstallServiceElementInstallFromManifestParams();

            // May be null; encoded as a nullable pointer.
            _message.options = options;

            try {
                // The forwarder given here accepts only a reply carrying
                // ELEMENT_INSTALL_FROM_MANIFEST_ORDINAL.
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(
                                        0,
                                        ELEMENT_INSTALL_FROM_MANIFEST_ORDINAL,
                                        MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                        0L)),
                        new WebInstallServiceElementInstallFromManifestResponseParamsForwardToCallback(callback));
            } catch (BadMessageException e) {
                // Wrapped unchecked, like the other four methods.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Service-side receiver. It checks each incoming header's flags, decodes the params for the
     * method id, and calls the implementation obtained from getImpl().
     */
    static final class WebInstallServiceStub extends Stub<WebInstallService> {

        WebInstallServiceStub(Core core, WebInstallService impl, int interfaceId) {
            super(core, impl, interfaceId);
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws org.chromium.mojo.bindings.BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // The allowed flag set is built partly from the header itself: the sync bit is
                // copied in when present, so the exact-match check only rejects other bits. For
                // example, a header with just sync gives _flags equal to sync and passes, while a
                // header with expects-response gives NO_FLAG and fails.
                int _flags = MessageHeader.NO_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    _flags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                // Rejecting the header here, before the switch, means a message with unexpected
                // flags is never decoded or dispatched.
                if (!header.hasExactFlags(_flags)) {
                    throw new org.chromium.mojo.bindings.InvalidHeaderException("expected flags: " + _flags + ", but got: " + header.getFlags());
                }

                switch(header.getMethodId()) {
                    case InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        // The control helper receives MANAGER, so it acts on this interface's name
                        // and version.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        throw new org.chromium.mojo.bindings.UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                // A decoding failure is rethrown as UnmarshalException, so a malformed payload is
                // reported through this method's exception path.
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public boolean acceptWithResponder(org.chromium.mojo.bindings.Message message, org.chromium.mojo.bindings.MessageReceiver responder)
                throws org.chromium.mojo.bindings.BadMessageException {
            // Entry point for every interface method, since each one expects a reply.
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();

                // Here the expects-response flag is required, plus the sync flag when the header
                // carries it. A request lacking expects-response fails with InvalidHeaderException
                // before any payload is read.
                int _flags = MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG;
                if (header.hasFlag(MessageHeader.MESSAGE_IS_SYNC_FLAG)) {
                    _flags |= MessageHeader.MESSAGE_IS_SYNC_FLAG;
                }
                if (!header.hasExactFlags(_flags)) {
                    throw new org.chromium.mojo.bindings.InvalidHeaderException("expected flags: " + _flags + ", but got: " + header.getFlags());
                }

                switch(header.getMethodId()) {
                    // Run control messages are answered by the helper with MANAGER and the
                    // responder, and never reach the implementation.
                    case InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                        return InterfaceControlMessagesHelper.handleRun(
                                this.getCore(),
                                MANAGER,
                                messageWithHeader,
                                responder);

                    case IS_INSTALLED_ORDINAL: {

                        // Only the payload is decoded; the header was already read above and
                        // supplies the request id for the reply.
                        WebInstallServiceIsInstalledParams data =
                                WebInstallServiceIsInstalledParams.deserialize(messageWithHeader.getPayload());
                        // The responder captures Core, the responder receiver and the request id.
                        // The reply is sent only when the implementation calls it, which may
                        // happen after this method returns.
                        getImpl().isInstalled(data.options, new WebInstallServiceIsInstalledResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        // true means the message was dispatched, not that a reply has been sent.
                        return true;
                    }

                    case INSTALL_ORDINAL: {

                        // Decoded as InstallOptions at offset 8, the same layout used for ordinals
                        // 0 and 2.
                        WebInstallServiceInstallParams data =
                                WebInstallServiceInstallParams.deserialize(messageWithHeader.getPayload());
                        // The implementation answers through the responder with a result code and
                        // a manifest id.
                        getImpl().install(data.options, new WebInstallServiceInstallResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }

                    case INSTALL_FROM_ELEMENT_ORDINAL: {

                        // Decoded the same way as install's params; only the struct type and the
                        // ordinal differ.
                        WebInstallServiceInstallFromElementParams data =
                                WebInstallServiceInstallFromElementParams.deserialize(messageWithHeader.getPayload());
                        // The responder tags its reply with INSTALL_FROM_ELEMENT_ORDINAL and this
                        // request's id.
                        getImpl().installFromElement(data.options, new WebInstallServiceInstallFromElementResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }

                    case INSTALL_FROM_MANIFEST_ORDINAL: {

                        // For ordinals 3 and 4 the payload is decoded as ManifestInstallOptions,
                        // so a sender must use the matching params type.
                        WebInstallServiceInstallFromManifestParams data =
                                WebInstallServiceInstallFromManifestParams.deserialize(messageWithHeader.getPayload());
                        // This responder sends back only a result code.
                        getImpl().installFromManifest(data.options, new WebInstallServiceInstallFromManifestResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }

                    case ELEMENT_INSTALL_FROM_MANIFEST_ORDINAL: {

                        // Same payload type as ordinal 3, routed to a different implementation
                        // method.
                        WebInstallServiceElementInstallFromManifestParams data =
                                WebInstallServiceElementInstallFromManifestParams.deserialize(messageWithHeader.getPayload());
                        // Reply sent later with the ordinal-4 header and the same request id.
                        getImpl().elementInstallFromManifest(data.options, new WebInstallServiceElementInstallFromManifestResponseParamsProxyToResponder(getCore(), responder, header.getRequestId()));
                        return true;
                    }

                    default:
                        // Any id that is neither 0 to 4 nor the run control id throws here rather
                        // than returning false.
                        throw new org.chromium.mojo.bindings.UnknownMethodException("unknown method: " + header.getMethodId());
                }
            } catch (DeserializationException e) {
                // Payload decoding failures from any case above end up here.
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }
    }

    /**
     * Request payload for isInstalled: one pointer to InstallOptions that may be null.
     */
    static final class WebInstallServiceIsInstalledParams extends Struct {

        /**
         * 16 bytes: fields start at offset 8, after the data header, and the single pointer fills
         * the 8-byte slot from 8 to 16.
         */
        private static final int STRUCT_SIZE = 16;
        /**
         * Only the version-0 layout is listed, so incoming headers are validated against this
         * single entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        /**
         * encode always writes this header, size 16 and version 0, whatever version a decoded
         * instance recorded.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Read and written with nullable set to true, so an absent value is allowed on the wire.
         */
        public @Nullable InstallOptions options;

        /**
         * decode passes in the version read from the header; the public constructor uses 0.
         */
        private WebInstallServiceIsInstalledParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceIsInstalledParams() {
            this(0);
        }

        /**
         * The stub passes the payload, so decoding starts at this struct's own data header, not at
         * the message header.
         */
        public static WebInstallServiceIsInstalledParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Wraps raw bytes in a Message with an empty handle list, so no handles are attached to
         * what is decoded.
         */
        public static WebInstallServiceIsInstalledParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceIsInstalledParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            // A null decoder gives a null struct rather than an exception.
            if (decoder == null) {
                return null;
            }
            // Depth is raised before reading and lowered in finally. Nested decodes are counted,
            // and the count stays balanced even when a read throws.
            decoder.increaseStackDepth();
            WebInstallServiceIsInstalledParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                // The struct records the version from the wire, not the constant 0.
                result = new WebInstallServiceIsInstalledParams(elementsOrVersion);
                
                // Pointer slot at offset 8, with true allowing it to be null;
                // InstallOptions.decode reads whatever it points to.
                org.chromium.mojo.bindings.Decoder optionsDecoder = decoder.readPointer(8, true);
                 result.options = InstallOptions.decode(optionsDecoder);
            } finally {
                // Runs on both success and failure, undoing the increase made before the try.
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Offset 8 and nullable true mirror decode; changing either on one side alone
                // breaks reading at the other end.
                encoder0.encode(this.options, 8, true);
        }

    }

    /**
     * Reply payload for isInstalled, holding one boolean.
     */
    static final class WebInstallServiceIsInstalledResponseParams extends Struct {

        /**
         * The boolean needs one bit, but the slot after the header still brings the total to 16
         * bytes.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Set by the implementation through the responder and delivered to the caller's callback
         * unchanged.
         */
        public boolean isInstalled;

        private WebInstallServiceIsInstalledResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceIsInstalledResponseParams() {
            this(0);
        }

        public static WebInstallServiceIsInstalledResponseParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceIsInstalledResponseParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceIsInstalledResponseParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            WebInstallServiceIsInstalledResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                // Version taken from the validated header, as in every struct here.
                result = new WebInstallServiceIsInstalledResponseParams(elementsOrVersion);
                
                // Byte 8, bit 0 holds the flag; encode writes the same byte and bit.
                result.isInstalled = decoder.readBoolean(8, 0);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Must stay at byte 8, bit 0 to match decode above.
                encoder0.encode(this.isInstalled, 8, 0);
        }

}

    /**
     * Caller-side receiver for the isInstalled reply. It rechecks the header, decodes the boolean
     * and runs the stored callback.
     */
    static class WebInstallServiceIsInstalledResponseParamsForwardToCallback
            implements org.chromium.mojo.bindings.MessageReceiver {
        /**
         * The caller's callback, fixed at construction and called at most once per accepted
         * message.
         */
        private final WebInstallService.IsInstalled_Response mCallback;

        WebInstallServiceIsInstalledResponseParamsForwardToCallback(
                WebInstallService.IsInstalled_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws BadMessageException {
            try {
                // The whole reply message is read as a service message, so the header can be
                // checked before the payload is decoded.
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A reply for another method returns false, and the callback is not run.
                if (header.getMethodId() != IS_INSTALLED_ORDINAL) {
                    return false;
                }
                // The flags must be exactly 2, the value every ProxyToResponder in this class
                // writes. Any extra bit, the sync bit included, makes this return false.
                if (!header.hasExactFlags(2)) {
                    return false;
                }
                // Payload only; the header was validated just above.
                WebInstallServiceIsInstalledResponseParams response =  WebInstallServiceIsInstalledResponseParams.deserialize(messageWithHeader.getPayload());
                // Only the decoded boolean reaches the callback; the response struct is then
                // dropped.
                mCallback.call(response.isInstalled);
                return true;
            } catch (DeserializationException e) {
                // A payload that fails to decode never reaches the callback.
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public void close() {
        }

    }

    /**
     * Service-side callback. The implementation calls it with its answer, and it sends that answer
     * back through the responder the stub captured.
     */
    static class WebInstallServiceIsInstalledResponseParamsProxyToResponder
            implements WebInstallService.IsInstalled_Response {

        /**
         * Needed to serialize the reply struct with its header.
         */
        private final Core mCore;
        /**
         * The responder given to the stub's acceptWithResponder; replies go back to the caller
         * through it.
         */
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        /**
         * Request id copied from the incoming header. Echoing it in the reply lets the reply be
         * matched to the request it answers.
         */
        private final long mRequestId;

        WebInstallServiceIsInstalledResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(boolean isInstalled) {
            // A new reply struct per call, filled only with the answer.
            WebInstallServiceIsInstalledResponseParams _response = new WebInstallServiceIsInstalledResponseParams();
            _response.isInstalled = isInstalled;
            try {
                // Header with IS_INSTALLED_ORDINAL, flags 2 and mRequestId: exactly what the
                // caller's forwarder checks before calling back.
                ServiceMessage _message =
                        _response.serializeWithHeader(mCore, new MessageHeader(
                                0,
                                IS_INSTALLED_ORDINAL,
                                2, mRequestId));
                mMessageReceiver.accept(_message);
            } catch (BadMessageException e) {
                // Serialization or send failures become unchecked IllegalStateException inside the
                // implementation's call.
                throw new IllegalStateException(e);
            }
        }

    }

    /**
     * Request payload for install. It has the same 16-byte layout as the isInstalled params, with
     * one nullable InstallOptions pointer at offset 8.
     */
    static final class WebInstallServiceInstallParams extends Struct {

        /**
         * Data header plus one pointer slot, 8 + 8 = 16.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Nullable, matching the true flag used in both decode and encode.
         */
        public @Nullable InstallOptions options;

        private WebInstallServiceInstallParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceInstallParams() {
            this(0);
        }

        public static WebInstallServiceInstallParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceInstallParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceInstallParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Keeps the decoder's depth count balanced through the finally below.
            decoder.increaseStackDepth();
            WebInstallServiceInstallParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceInstallParams(elementsOrVersion);
                
                // Same nullable pointer at offset 8 as the other InstallOptions params.
                org.chromium.mojo.bindings.Decoder optionsDecoder = decoder.readPointer(8, true);
                 result.options = InstallOptions.decode(optionsDecoder);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Written at offset 8 as nullable, mirroring decode.
                encoder0.encode(this.options, 8, true);
        }

    }

    /**
     * Reply payload for install: a result code at offset 8 and a manifest id Url pointer at offset
     * 16.
     */
    static final class WebInstallServiceInstallResponseParams extends Struct {

        /**
         * 24 bytes: 8 for the header, a 4-byte int at offset 8 padded to 16, then an 8-byte
         * pointer from 16 to 24.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Holds the value after WebInstallServiceResult mapping on decode, which may differ from
         * the raw wire int.
         */
        public int result;

        /**
         * Declared non-nullable on the wire, since both decode and encode pass false for this
         * pointer.
         */
        public Url manifestId;

        private WebInstallServiceInstallResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceInstallResponseParams() {
            this(0);
        }

        public static WebInstallServiceInstallResponseParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceInstallResponseParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceInstallResponseParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            WebInstallServiceInstallResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceInstallResponseParams(elementsOrVersion);
                
                // The raw int is read first; nothing else uses it until it has been checked.
                result.result = decoder.readInt(8);
                
                // WebInstallServiceResult.validate is called on the raw value before any mapping.
                org.chromium.blink.mojom.WebInstallServiceResult.validate(result.result);
                // The stored result is whatever toKnownValue returns for the raw value, so
                // callbacks see the mapped value.
                result.result = org.chromium.blink.mojom.WebInstallServiceResult.toKnownValue(result.result);
                
                // Offset 16 with false: the manifest id is read as a required pointer.
                org.chromium.mojo.bindings.Decoder manifestIdDecoder = decoder.readPointer(16, false);
                 result.manifestId = Url.decode(manifestIdDecoder);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // The int goes into byte 8; bytes 12 to 15 are left as padding before the pointer.
                encoder0.encode(this.result, 8);
                // The Url is written at offset 16 and declared non-nullable, matching decode.
                encoder0.encode(this.manifestId, 16, false);
        }

}

    /**
     * Caller-side receiver for the install reply; it delivers both reply fields to the callback.
     */
    static class WebInstallServiceInstallResponseParamsForwardToCallback
            implements org.chromium.mojo.bindings.MessageReceiver {
        private final WebInstallService.Install_Response mCallback;

        WebInstallServiceInstallResponseParamsForwardToCallback(
                WebInstallService.Install_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Returns false for a reply under any other ordinal, leaving the callback unrun.
                if (header.getMethodId() != INSTALL_ORDINAL) {
                    return false;
                }
                // Accepts only flags exactly equal to 2, the value the install responder writes.
                if (!header.hasExactFlags(2)) {
                    return false;
                }
                // Decoding also runs the result validate and mapping steps in the response struct.
                WebInstallServiceInstallResponseParams response =  WebInstallServiceInstallResponseParams.deserialize(messageWithHeader.getPayload());
                // Both fields reach the callback, in order: result, then manifestId.
                mCallback.call(response.result, response.manifestId);
                return true;
            } catch (DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public void close() {
        }

    }

    /**
     * Service-side callback for install. It turns the implementation's result and manifest id into
     * a reply message.
     */
    static class WebInstallServiceInstallResponseParamsProxyToResponder
            implements WebInstallService.Install_Response {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        /**
         * Request id from the original header, echoed so the reply matches its request.
         */
        private final long mRequestId;

        WebInstallServiceInstallResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(int result, Url manifestId) {
            // Fields are copied directly; encode then places result at 8 and manifestId at 16.
            WebInstallServiceInstallResponseParams _response = new WebInstallServiceInstallResponseParams();
            _response.result = result;
            _response.manifestId = manifestId;
            try {
                // Same ordinal as the request, flags 2, and the saved request id.
                ServiceMessage _message =
                        _response.serializeWithHeader(mCore, new MessageHeader(
                                0,
                                INSTALL_ORDINAL,
                                2, mRequestId));
                mMessageReceiver.accept(_message);
            } catch (BadMessageException e) {
                // Failures surface in the implementation as an unchecked exception.
                throw new IllegalStateException(e);
            }
        }

    }

    /**
     * Request payload for installFromElement. Its layout is identical to the install params; only
     * the type and the ordinal it travels under differ.
     */
    static final class WebInstallServiceInstallFromElementParams extends Struct {

        /**
         * 8-byte header plus one 8-byte pointer, 16 in total.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * May be null; both decode and encode pass true for this pointer.
         */
        public @Nullable InstallOptions options;

        private WebInstallServiceInstallFromElementParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceInstallFromElementParams() {
            this(0);
        }

        public static WebInstallServiceInstallFromElementParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceInstallFromElementParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceInstallFromElementParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Depth counting is undone in finally, even on failure.
            decoder.increaseStackDepth();
            WebInstallServiceInstallFromElementParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceInstallFromElementParams(elementsOrVersion);
                
                // Nullable InstallOptions pointer at offset 8.
                org.chromium.mojo.bindings.Decoder optionsDecoder = decoder.readPointer(8, true);
                 result.options = InstallOptions.decode(optionsDecoder);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Mirrors decode: offset 8, nullable.
                encoder0.encode(this.options, 8, true);
        }

    }

    /**
     * Reply payload for installFromElement, with the same 24-byte result and manifest id layout as
     * install's reply.
     */
    static final class WebInstallServiceInstallFromElementResponseParams extends Struct {

        /**
         * Header 8, int at 8 padded to 16, pointer 16 to 24: 24 bytes.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int result;

        /**
         * Required pointer on the wire, read and written with nullable false.
         */
        public Url manifestId;

        private WebInstallServiceInstallFromElementResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceInstallFromElementResponseParams() {
            this(0);
        }

        public static WebInstallServiceInstallFromElementResponseParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceInstallFromElementResponseParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceInstallFromElementResponseParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            WebInstallServiceInstallFromElementResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceInstallFromElementResponseParams(elementsOrVersion);
                
                // Raw result read from offset 8.
                result.result = decoder.readInt(8);
                
                // The raw result is passed to validate before it is mapped.
                org.chromium.blink.mojom.WebInstallServiceResult.validate(result.result);
                // Replaced by the mapped value, which is what the callback receives.
                result.result = org.chromium.blink.mojom.WebInstallServiceResult.toKnownValue(result.result);
                
                org.chromium.mojo.bindings.Decoder manifestIdDecoder = decoder.readPointer(16, false);
                 // Url.decode reads the manifest id from the pointer at offset 16.
                 result.manifestId = Url.decode(manifestIdDecoder);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Int at 8 and Url at 16, the offsets decode reads.
                encoder0.encode(this.result, 8);
                encoder0.encode(this.manifestId, 16, false);
        }

}

    /**
     * Caller-side receiver for the installFromElement reply.
     */
    static class WebInstallServiceInstallFromElementResponseParamsForwardToCallback
            implements org.chromium.mojo.bindings.MessageReceiver {
        private final WebInstallService.InstallFromElement_Response mCallback;

        WebInstallServiceInstallFromElementResponseParamsForwardToCallback(
                WebInstallService.InstallFromElement_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Rejects replies meant for other methods.
                if (header.getMethodId() != INSTALL_FROM_ELEMENT_ORDINAL) {
                    return false;
                }
                // Flags must be exactly 2, as written by the matching responder.
                if (!header.hasExactFlags(2)) {
                    return false;
                }
                WebInstallServiceInstallFromElementResponseParams response =  WebInstallServiceInstallFromElementResponseParams.deserialize(messageWithHeader.getPayload());
                // Passes result, then manifestId, to the callback.
                mCallback.call(response.result, response.manifestId);
                return true;
            } catch (DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public void close() {
        }

    }

    /**
     * Service-side callback for installFromElement, built by the stub with that request's id.
     */
    static class WebInstallServiceInstallFromElementResponseParamsProxyToResponder
            implements WebInstallService.InstallFromElement_Response {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        /**
         * Copied from the request header so the reply can be matched to it.
         */
        private final long mRequestId;

        WebInstallServiceInstallFromElementResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(int result, Url manifestId) {
            WebInstallServiceInstallFromElementResponseParams _response = new WebInstallServiceInstallFromElementResponseParams();
            _response.result = result;
            _response.manifestId = manifestId;
            try {
                // INSTALL_FROM_ELEMENT_ORDINAL with flags 2 and the request id: exactly what the
                // forwarder accepts.
                ServiceMessage _message =
                        _response.serializeWithHeader(mCore, new MessageHeader(
                                0,
                                INSTALL_FROM_ELEMENT_ORDINAL,
                                2, mRequestId));
                mMessageReceiver.accept(_message);
            } catch (BadMessageException e) {
                // Unchecked rethrow, as in every responder.
                throw new IllegalStateException(e);
            }
        }

    }

    /**
     * Request payload for installFromManifest: one nullable pointer to ManifestInstallOptions.
     */
    static final class WebInstallServiceInstallFromManifestParams extends Struct {

        /**
         * Header plus one pointer slot gives 16 bytes.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Nullable on the wire through the true flag in decode and encode.
         */
        public @Nullable ManifestInstallOptions options;

        private WebInstallServiceInstallFromManifestParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceInstallFromManifestParams() {
            this(0);
        }

        public static WebInstallServiceInstallFromManifestParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceInstallFromManifestParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceInstallFromManifestParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Balanced by the decrease in finally.
            decoder.increaseStackDepth();
            WebInstallServiceInstallFromManifestParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceInstallFromManifestParams(elementsOrVersion);
                
                // Same offset and nullability as the InstallOptions params, but decoded as a
                // different type.
                org.chromium.mojo.bindings.Decoder optionsDecoder = decoder.readPointer(8, true);
                 // ManifestInstallOptions.decode reads the nested struct. A payload built for
                 // ordinals 0 to 2 would be read as the wrong type if sent under this ordinal.
                 result.options = ManifestInstallOptions.decode(optionsDecoder);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Offset 8, nullable, mirroring decode.
                encoder0.encode(this.options, 8, true);
        }

    }

    /**
     * Reply payload for installFromManifest, holding only a result code.
     */
    static final class WebInstallServiceInstallFromManifestResponseParams extends Struct {

        /**
         * 16 bytes: the header, then a 4-byte int at offset 8 padded out to the 8-byte slot.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Holds the mapped value after decode, not necessarily the raw wire int.
         */
        public int result;

        private WebInstallServiceInstallFromManifestResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceInstallFromManifestResponseParams() {
            this(0);
        }

        public static WebInstallServiceInstallFromManifestResponseParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceInstallFromManifestResponseParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceInstallFromManifestResponseParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            WebInstallServiceInstallFromManifestResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceInstallFromManifestResponseParams(elementsOrVersion);
                
                // Raw int read from offset 8.
                result.result = decoder.readInt(8);
                
                // Validated before mapping, as in the other result-carrying replies.
                org.chromium.blink.mojom.WebInstallServiceResult.validate(result.result);
                // The mapped value replaces the raw one in the struct.
                result.result = org.chromium.blink.mojom.WebInstallServiceResult.toKnownValue(result.result);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Written at offset 8, the only field in this layout.
                encoder0.encode(this.result, 8);
        }

}

    /**
     * Caller-side receiver for the installFromManifest reply; it passes only the result code to
     * the callback.
     */
    static class WebInstallServiceInstallFromManifestResponseParamsForwardToCallback
            implements org.chromium.mojo.bindings.MessageReceiver {
        private final WebInstallService.InstallFromManifest_Response mCallback;

        WebInstallServiceInstallFromManifestResponseParamsForwardToCallback(
                WebInstallService.InstallFromManifest_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A different ordinal returns false, and the callback is not run.
                if (header.getMethodId() != INSTALL_FROM_MANIFEST_ORDINAL) {
                    return false;
                }
                // Exactly flags 2, matching what the installFromManifest responder writes.
                if (!header.hasExactFlags(2)) {
                    return false;
                }
                WebInstallServiceInstallFromManifestResponseParams response =  WebInstallServiceInstallFromManifestResponseParams.deserialize(messageWithHeader.getPayload());
                // The callback receives the mapped result code.
                mCallback.call(response.result);
                return true;
            } catch (DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public void close() {
        }

    }

    /**
     * Service-side callback for installFromManifest. The implementation calls it once it has a
     * result code.
     */
    static class WebInstallServiceInstallFromManifestResponseParamsProxyToResponder
            implements WebInstallService.InstallFromManifest_Response {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        /**
         * Request id echoed in the reply header.
         */
        private final long mRequestId;

        WebInstallServiceInstallFromManifestResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(int result) {
            // Only one field to fill; encode writes it at offset 8.
            WebInstallServiceInstallFromManifestResponseParams _response = new WebInstallServiceInstallFromManifestResponseParams();
            _response.result = result;
            try {
                // Ordinal 3, flags 2 and the stored request id.
                ServiceMessage _message =
                        _response.serializeWithHeader(mCore, new MessageHeader(
                                0,
                                INSTALL_FROM_MANIFEST_ORDINAL,
                                2, mRequestId));
                mMessageReceiver.accept(_message);
            } catch (BadMessageException e) {
                // Rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

    }

    /**
     * Request payload for elementInstallFromManifest. It has the same layout and options type as
     * installFromManifest's params.
     */
    static final class WebInstallServiceElementInstallFromManifestParams extends Struct {

        /**
         * One pointer slot after the header: 16 bytes.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Nullable pointer to ManifestInstallOptions.
         */
        public @Nullable ManifestInstallOptions options;

        private WebInstallServiceElementInstallFromManifestParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceElementInstallFromManifestParams() {
            this(0);
        }

        public static WebInstallServiceElementInstallFromManifestParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceElementInstallFromManifestParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceElementInstallFromManifestParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Raised here and lowered in finally, so the depth count is always restored.
            decoder.increaseStackDepth();
            WebInstallServiceElementInstallFromManifestParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceElementInstallFromManifestParams(elementsOrVersion);
                
                org.chromium.mojo.bindings.Decoder optionsDecoder = decoder.readPointer(8, true);
                 // Decoded as ManifestInstallOptions from the nullable pointer at offset 8.
                 result.options = ManifestInstallOptions.decode(optionsDecoder);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // Offset 8, nullable true, as decode expects.
                encoder0.encode(this.options, 8, true);
        }

    }

    /**
     * Reply payload for elementInstallFromManifest, holding a single result code.
     */
    static final class WebInstallServiceElementInstallFromManifestResponseParams extends Struct {

        /**
         * Header plus an int padded to one 8-byte slot: 16 bytes.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Holds the mapped result value once decoded.
         */
        public int result;

        private WebInstallServiceElementInstallFromManifestResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WebInstallServiceElementInstallFromManifestResponseParams() {
            this(0);
        }

        public static WebInstallServiceElementInstallFromManifestResponseParams deserialize(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static WebInstallServiceElementInstallFromManifestResponseParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new org.chromium.mojo.bindings.Message(data, new ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static WebInstallServiceElementInstallFromManifestResponseParams decode(org.chromium.mojo.bindings.@Nullable Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            WebInstallServiceElementInstallFromManifestResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new WebInstallServiceElementInstallFromManifestResponseParams(elementsOrVersion);
                
                // Raw value at offset 8.
                result.result = decoder.readInt(8);
                
                // Checked by WebInstallServiceResult.validate first.
                org.chromium.blink.mojom.WebInstallServiceResult.validate(result.result);
                // Then mapped by toKnownValue, and the mapped value is stored.
                result.result = org.chromium.blink.mojom.WebInstallServiceResult.toKnownValue(result.result);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(org.chromium.mojo.bindings.Encoder encoder) { org.chromium.mojo.bindings.Encoder
                encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
                // The only field, at offset 8.
                encoder0.encode(this.result, 8);
        }

}

    /**
     * Caller-side receiver for the elementInstallFromManifest reply.
     */
    static class WebInstallServiceElementInstallFromManifestResponseParamsForwardToCallback
            implements org.chromium.mojo.bindings.MessageReceiver {
        private final WebInstallService.ElementInstallFromManifest_Response mCallback;

        WebInstallServiceElementInstallFromManifestResponseParamsForwardToCallback(
                WebInstallService.ElementInstallFromManifest_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(org.chromium.mojo.bindings.Message message) throws BadMessageException {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Replies under any other ordinal are refused with false.
                if (header.getMethodId() != ELEMENT_INSTALL_FROM_MANIFEST_ORDINAL) {
                    return false;
                }
                // Requires exactly flags 2, the value the matching responder writes.
                if (!header.hasExactFlags(2)) {
                    return false;
                }
                WebInstallServiceElementInstallFromManifestResponseParams response =  WebInstallServiceElementInstallFromManifestResponseParams.deserialize(messageWithHeader.getPayload());
                // Delivers the mapped result code to the callback.
                mCallback.call(response.result);
                return true;
            } catch (DeserializationException e) {
                throw new org.chromium.mojo.bindings.UnmarshalException(e);
            }
        }

        @Override
        public void close() {
        }

    }

    /**
     * Service-side callback for elementInstallFromManifest. It sends the result code back under
     * ordinal 4.
     */
    static class WebInstallServiceElementInstallFromManifestResponseParamsProxyToResponder
            implements WebInstallService.ElementInstallFromManifest_Response {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        /**
         * The incoming request's id, echoed so the caller can match the reply.
         */
        private final long mRequestId;

        WebInstallServiceElementInstallFromManifestResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(int result) {
            // A fresh reply struct is filled with the result code.
            WebInstallServiceElementInstallFromManifestResponseParams _response = new WebInstallServiceElementInstallFromManifestResponseParams();
            _response.result = result;
            try {
                // Ordinal 4, flags 2 and mRequestId, which the caller's forwarder checks exactly.
                ServiceMessage _message =
                        _response.serializeWithHeader(mCore, new MessageHeader(
                                0,
                                ELEMENT_INSTALL_FROM_MANIFEST_ORDINAL,
                                2, mRequestId));
                mMessageReceiver.accept(_message);
            } catch (BadMessageException e) {
                // Serialization or send failure becomes an unchecked IllegalStateException.
                throw new IllegalStateException(e);
            }
        }

    }

}
