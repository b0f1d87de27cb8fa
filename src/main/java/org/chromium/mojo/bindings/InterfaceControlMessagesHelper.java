package org.chromium.mojo.bindings;

import org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants;
import org.chromium.mojo.bindings.interfacecontrol.RunMessageParams;
import org.chromium.mojo.bindings.interfacecontrol.RunOrClosePipeMessageParams;
import org.chromium.mojo.bindings.interfacecontrol.RunResponseMessageParams;
import org.chromium.mojo.system.Core;

/**
 * Answers the control messages that every stub serves for its interface.
 */
public final class InterfaceControlMessagesHelper {
    /**
     * A run message asks the interface's version; the answer goes to the responder as a reply
     * to the same request.
     */
    public static boolean handleRun(Core core, Interface.Manager<?, ?> manager,
            ServiceMessage message, MessageReceiver responder) throws BadMessageException {
        RunMessageParams.deserialize(message.getPayload());
        RunResponseMessageParams response = new RunResponseMessageParams();
        response.version = manager.getVersion();
        return responder.accept(response.serializeWithHeader(core,
                new MessageHeader(0, InterfaceControlMessagesConstants.RUN_MESSAGE_ID, 2,
                        message.getHeader().getRequestId())));
    }

    /**
     * Whether the interface meets the version that the message requires; when it does not, the
     * caller closes the pipe.
     */
    public static boolean handleRunOrClosePipe(
            Interface.Manager<?, ?> manager, ServiceMessage message) {
        RunOrClosePipeMessageParams params =
                RunOrClosePipeMessageParams.deserialize(message.getPayload());
        return manager.getVersion() >= params.requiredVersion;
    }

    private InterfaceControlMessagesHelper() {}
}
