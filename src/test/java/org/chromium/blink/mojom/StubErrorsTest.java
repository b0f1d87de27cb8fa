/*
 * Feeds hand-built messages straight to stubs, and to the reply receivers that proxies leave with
 * a fake pipe, and expects each to throw or return false. The stubs wrap a reflective
 * implementation that only counts calls, and the proxies' callbacks add to the same counter.
 * nothingRan then checks after every test that the count is still zero and that no stub sent a
 * reply. message puts a serialized payload behind a header with a chosen method id and flags. Flag
 * 1 asks for a reply, 2 marks a reply and 4 marks it sync. truncated copies a prefix of a real
 * message to get a payload too short to read.
 */
package org.chromium.blink.mojom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.chromium.blink.mojom.FederatedRequest_Internal.FederatedRequestAbortParams;
import org.chromium.blink.mojom.HapticsService_Internal.HapticsServicePlayHapticsParams;
import org.chromium.blink.mojom.ModelContext_Internal.ModelContextExecuteScriptToolParams;
import org.chromium.blink.mojom.ModelContext_Internal.ModelContextNotifyToolChangeParams;
import org.chromium.blink.mojom.WebInstallService_Internal.WebInstallServiceInstallResponseParams;
import org.chromium.blink.mojom.WebViewMediaIntegrityProvider_Internal.WebViewMediaIntegrityProviderRequestTokenResponseParams;
import org.chromium.mojo.bindings.BadMessageException;
import org.chromium.mojo.bindings.Interface;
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
import org.chromium.mojo.system.Core;
import org.chromium.payments.mojom.PaymentManager;
import org.chromium.url.mojom.Url;
import org.junit.After;
import org.junit.Test;

/**
 * The stubs refuse misrouted, unknown, wrongly flagged and malformed messages, and the reply
 * receivers refuse or decline the replies that are not theirs; neither an implementation nor a
 * callback runs for any of them.
 */
public class StubErrorsTest {
    /**
     * A Core with nothing overridden, passed wherever the bindings ask for one.
     */
    private static final Core CORE = new Core() {};

    /** A payload of no fields, for messages that the header checks refuse before it is read. */
    private static final Struct EMPTY = new InstallOptions();

    /** Stands where a pipe would: keeps the last message sent and the receiver for its reply. */
    private static final class Pipe implements MessageReceiverWithResponder {
        /**
         * Overwritten on each send, so after several proxy calls only the latest message and
         * responder remain.
         */
        Message mMessage;
        MessageReceiver mResponder;

        @Override
        public boolean accept(Message message) {
            mMessage = message;
            // Reports every message as taken.
            return true;
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            mMessage = message;
            mResponder = responder;
            return true;
        }

        @Override
        public void close() {}
    }

    /** Calls that reached an implementation or a callback. */
    private int mCalls;

    /** The responder given to the stubs; no reply may reach it. */
    private final Pipe mReplies = new Pipe();

    /**
     * Each stub is built when the test object is created, around its own counting implementation;
     * all of them share mCalls.
     */
    private final Stub<FederatedRequest> mFederatedRequest =
            stub(FederatedRequest.MANAGER, FederatedRequest.class);
    private final Stub<HapticsService> mHapticsService =
            stub(HapticsService.MANAGER, HapticsService.class);
    private final Stub<ModelContext> mModelContext =
            stub(ModelContext.MANAGER, ModelContext.class);
    private final Stub<WebInstallService> mWebInstallService =
            stub(WebInstallService.MANAGER, WebInstallService.class);
    private final Stub<WebViewMediaIntegrityProvider> mWebViewMediaIntegrityProvider =
            stub(WebViewMediaIntegrityProvider.MANAGER, WebViewMediaIntegrityProvider.class);
    private final Stub<PaymentManager> mPaymentManager =
            stub(PaymentManager.MANAGER, PaymentManager.class);

    /** A stub whose implementation only counts the calls it gets. */
    private <I extends Interface> Stub<I> stub(Interface.Manager<I, ?> manager, Class<I> type) {
        // Any call on the dynamic proxy, whatever the method, adds one to mCalls and returns null.
        Object impl = java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] {type}, (proxy, method, args) -> {
                    mCalls++;
                    return null;
                });
        // type.cast checks the proxy against the interface before it is handed to buildStub.
        return manager.buildStub(CORE, type.cast(impl), 0);
    }

    private static ServiceMessage message(Struct payload, int methodId, int flags) {
        // The request id is 0. The stub sees exactly the method id and flags given here.
        return payload.serializeWithHeader(CORE, new MessageHeader(0, methodId, flags, 0L));
    }

    @After
    public void nothingRan() {
        // Runs after each test, so a handler that ran before the expected exception was thrown
        // still fails that test.
        assertEquals("calls that reached an implementation or a callback", 0, mCalls);
        assertNull("reply sent by a stub", mReplies.mMessage);
    }

    @Test
    public void oneWayMethodsSentExpectingAReplyAreUnknown() {
        // Method 0 of each of these interfaces is one-way, so a message asking for a reply matches
        // no method and must throw instead of running it.
        assertThrows(UnknownMethodException.class, () -> mHapticsService.acceptWithResponder(
                message(new HapticsServicePlayHapticsParams(), 0, 1), mReplies));
        assertThrows(UnknownMethodException.class, () -> mFederatedRequest.acceptWithResponder(
                message(new FederatedRequestAbortParams(), 0, 1), mReplies));
        assertThrows(UnknownMethodException.class, () -> mModelContext.acceptWithResponder(
                message(new ModelContextNotifyToolChangeParams(), 0, 1), mReplies));
        // PaymentManager.init, ordinal 0.
        assertThrows(UnknownMethodException.class,
                () -> mPaymentManager.acceptWithResponder(message(EMPTY, 0, 1), mReplies));
    }

    @Test
    public void replyMethodsSentOneWayAreUnknown() {
        // isInstalled, executeScriptTool, requestToken and enableDelegations.
        assertThrows(UnknownMethodException.class,
                () -> mWebInstallService.accept(message(EMPTY, 0, 0)));
        assertThrows(UnknownMethodException.class,
                () -> mModelContext.accept(message(EMPTY, 1, 0)));
        assertThrows(UnknownMethodException.class,
                () -> mWebViewMediaIntegrityProvider.accept(message(EMPTY, 0, 0)));
        assertThrows(UnknownMethodException.class,
                () -> mPaymentManager.accept(message(EMPTY, 2, 0)));
    }

    /** The paths that the two tests above leave: the other stubs' defaults are reached there. */
    @Test
    public void unknownMethodIdsAreRefused() {
        // Method id 9 matches no method of these interfaces. It is tried on the one-way path for
        // two stubs and on the reply path for the other two.
        assertThrows(UnknownMethodException.class,
                () -> mHapticsService.accept(message(EMPTY, 9, 0)));
        assertThrows(UnknownMethodException.class,
                () -> mFederatedRequest.accept(message(EMPTY, 9, 0)));
        assertThrows(UnknownMethodException.class,
                () -> mWebInstallService.acceptWithResponder(message(EMPTY, 9, 1), mReplies));
        assertThrows(UnknownMethodException.class, () -> mWebViewMediaIntegrityProvider
                .acceptWithResponder(message(EMPTY, 9, 1), mReplies));
    }

    @Test
    public void extraFlagsAreInvalidHeaders() {
        List<Stub<?>> stubs = List.of(mFederatedRequest, mHapticsService, mModelContext,
                mWebInstallService, mWebViewMediaIntegrityProvider, mPaymentManager);
        // Each stub gets both header faults: flag 2 on a request, and bit 8 added to flag 1. Both
        // must fail at the header, before the empty payload would matter.
        for (Stub<?> stub : stubs) {
            assertThrows(InvalidHeaderException.class, () -> stub.accept(message(EMPTY, 0, 2)));
            assertThrows(InvalidHeaderException.class,
                    () -> stub.acceptWithResponder(message(EMPTY, 0, 1 | 8), mReplies));
        }
    }

    /** The first length bytes of message, in a buffer of their own. */
    private static Message truncated(Message message, int length) {
        // Little-endian order matches the wire format. Absolute puts leave the position at 0, so
        // the whole buffer is the message.
        ByteBuffer data = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < length; ++i) {
            // get(i) throws IndexOutOfBoundsException if length exceeds the source message.
            data.put(i, message.getData().get(i));
        }
        return new Message(data, new ArrayList<>());
    }

    @Test
    public void malformedPayloadsAreUnmarshalErrors() throws BadMessageException {
        HapticsServicePlayHapticsParams haptics = new HapticsServicePlayHapticsParams();
        // One past the largest HapticEffect, so the stub must refuse the message while decoding
        // and never call playHaptics.
        haptics.effect = HapticEffect.MAX_VALUE + 1;
        assertThrows(UnmarshalException.class,
                () -> mHapticsService.accept(message(haptics, 0, 0)));

        // The token pointer is not nullable.
        ModelContextExecuteScriptToolParams execute = new ModelContextExecuteScriptToolParams();
        execute.name = "tool";
        execute.inputArguments = "{}";
        // Method 1 with flag 1 is a correct executeScriptTool header, so the null token is the
        // only fault.
        assertThrows(UnmarshalException.class,
                () -> mModelContext.acceptWithResponder(message(execute, 1, 1), mReplies));

        // init as its proxy sends it, cut 8 bytes into the 24-byte params struct.
        Pipe pipe = new Pipe();
        Url host = new Url();
        host.url = "https://pay.example/";
        // The real proxy encodes init, so the bytes kept are well formed up to the cut.
        PaymentManager.MANAGER.buildProxy(CORE, pipe).init(host, "instance");
        Message cut = truncated(pipe.mMessage, 40);
        // The stub must throw while decoding rather than call init with partial data.
        assertThrows(UnmarshalException.class, () -> mPaymentManager.accept(cut));

        // A reply whose result lies outside WebInstallServiceResult.
        WebInstallService.MANAGER.buildProxy(CORE, pipe).install(null, (r, id) -> mCalls++);
        WebInstallServiceInstallResponseParams reply = new WebInstallServiceInstallResponseParams();
        reply.result = WebInstallServiceResult.MAX_VALUE + 1;
        reply.manifestId = host;
        // Method 1 with flag 2 is a proper install reply, so the receiver takes it and fails on
        // the result.
        assertThrows(UnmarshalException.class, () -> pipe.mResponder.accept(message(reply, 1, 2)));

        // A requestToken reply whose non-nullable response union is null.
        WebViewMediaIntegrityProvider.MANAGER.buildProxy(CORE, pipe)
                .requestToken(null, response -> mCalls++);
        // response is left unset.
        Struct noResponse = new WebViewMediaIntegrityProviderRequestTokenResponseParams();
        assertThrows(UnmarshalException.class,
                () -> pipe.mResponder.accept(message(noResponse, 0, 2)));
    }

    /** A reply for another method, or one flagged sync as well, is not the receiver's to take. */
    private static void assertDeclinesOtherReplies(MessageReceiver forward, int methodId)
            throws BadMessageException {
        // A reply flagged for the next method id belongs to another call.
        assertFalse(forward.accept(message(EMPTY, methodId + 1, 2)));
        // The right method id with the sync bit added is also declined. false means the message
        // was not taken; it is not an error.
        assertFalse(forward.accept(message(EMPTY, methodId, 2 | 4)));
    }

    @Test
    public void replyReceiversDeclineOtherReplies() throws BadMessageException {
        Pipe pipe = new Pipe();
        // Each proxy call replaces pipe.mResponder, so every check below tests the receiver of the
        // call just made.
        ModelContext.MANAGER.buildProxy(CORE, pipe)
                .executeScriptTool(null, "tool", "{}", (result, success) -> mCalls++);
        assertDeclinesOtherReplies(pipe.mResponder, 1);

        WebInstallService.Proxy install = WebInstallService.MANAGER.buildProxy(CORE, pipe);
        install.isInstalled(null, installed -> mCalls++);
        // The ids passed follow each method's ordinal, from isInstalled at 0 through
        // elementInstallFromManifest at 4.
        assertDeclinesOtherReplies(pipe.mResponder, 0);
        install.install(null, (result, manifestId) -> mCalls++);
        assertDeclinesOtherReplies(pipe.mResponder, 1);
        install.installFromElement(null, (result, manifestId) -> mCalls++);
        assertDeclinesOtherReplies(pipe.mResponder, 2);
        install.installFromManifest(null, result -> mCalls++);
        assertDeclinesOtherReplies(pipe.mResponder, 3);
        install.elementInstallFromManifest(null, result -> mCalls++);
        assertDeclinesOtherReplies(pipe.mResponder, 4);

        WebViewMediaIntegrityProvider.MANAGER.buildProxy(CORE, pipe)
                .requestToken(null, response -> mCalls++);
        assertDeclinesOtherReplies(pipe.mResponder, 0);

        // enableDelegations is method 2 of PaymentManager. An empty int array is enough here,
        // since only its reply receiver is tested.
        PaymentManager.MANAGER.buildProxy(CORE, pipe)
                .enableDelegations(new int[0], delegations -> mCalls++);
        assertDeclinesOtherReplies(pipe.mResponder, 2);
    }
}
