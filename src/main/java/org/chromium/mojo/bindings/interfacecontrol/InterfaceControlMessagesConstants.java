package org.chromium.mojo.bindings.interfacecontrol;

/**
 * Method ids of the control messages that every stub serves itself.
 */
public final class InterfaceControlMessagesConstants {
    public static final int RUN_MESSAGE_ID = -1;
    public static final int RUN_OR_CLOSE_PIPE_MESSAGE_ID = -2;

    private InterfaceControlMessagesConstants() {}
}
