/*
 * Sends interface-control messages straight to a stub built by the HapticsService manager, whose
 * implementation does nothing. The tests check that the stub answers these messages itself, using
 * the manager's version. A run request is answered through a responder. runOrClosePipe reports its
 * outcome only through the boolean that accept returns.
 */
package org.chromium.mojo.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.chromium.blink.mojom.HapticsService;
import org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants;
import org.chromium.mojo.bindings.interfacecontrol.RunMessageParams;
import org.chromium.mojo.bindings.interfacecontrol.RunOrClosePipeMessageParams;
import org.chromium.mojo.bindings.interfacecontrol.RunResponseMessageParams;
import org.chromium.mojo.system.Core;
import org.junit.Test;

/**
 * The control messages, answered by a given interface's stub.
 */
public class InterfaceControlMessagesTest {
    private static final Core CORE = new Core() {};

    /**
     * The implementation does nothing, so every observed result comes from the stub's own
     * handling.
     */
    private final Stub<HapticsService> mStub =
            HapticsService.MANAGER.buildStub(CORE, (effect, intensity) -> {}, 0);

    @Test
    public void runIsAnsweredWithTheManagersVersion() throws BadMessageException {
        // A one-element array lets the anonymous responder hand the reply back, since it may only
        // capture effectively final locals.
        ServiceMessage[] reply = new ServiceMessage[1];
        MessageReceiver responder = new MessageReceiver() {
            @Override
            public boolean accept(Message message) {
                reply[0] = message.asServiceMessage();
                return true;
            }

            @Override
            public void close() {}
        };
        // Request id 7 must come back unchanged in the reply header.
        Message run = new RunMessageParams().serializeWithHeader(CORE, new MessageHeader(
                0, InterfaceControlMessagesConstants.RUN_MESSAGE_ID, 1, 7L));

        // The reply is read right after this call, so the test expects the stub to answer before
        // acceptWithResponder returns.
        assertTrue(mStub.acceptWithResponder(run, responder));
        MessageHeader header = reply[0].getHeader();
        assertEquals(InterfaceControlMessagesConstants.RUN_MESSAGE_ID, header.getMethodId());
        assertTrue(header.hasExactFlags(2));
        assertEquals(7L, header.getRequestId());
        assertEquals(HapticsService.MANAGER.getVersion(),
                RunResponseMessageParams.deserialize(reply[0].getPayload()).version);
    }

    private boolean runOrClosePipe(int requiredVersion) throws BadMessageException {
        RunOrClosePipeMessageParams params = new RunOrClosePipeMessageParams();
        params.requiredVersion = requiredVersion;
        // accept's return value is the whole answer; no responder is involved.
        return mStub.accept(params.serializeWithHeader(CORE, new MessageHeader(
                InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID, 0)));
    }

    @Test
    public void runOrClosePipeTellsWhetherTheRequiredVersionIsMet() throws BadMessageException {
        assertTrue(runOrClosePipe(HapticsService.MANAGER.getVersion()));
        // One above the supported version must fail, while the exact version must pass.
        assertFalse(runOrClosePipe(HapticsService.MANAGER.getVersion() + 1));
    }
}
