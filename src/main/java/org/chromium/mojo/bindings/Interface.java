package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

/**
 * Base of the generated interfaces.
 */
public interface Interface {

    /**
     * The client side of an interface: its calls are sent as messages.
     */
    interface Proxy extends Interface {}

    /**
     * Base of the generated proxies: holds the Core and the receiver that the messages go to.
     */
    abstract class AbstractProxy implements Proxy {
        private final ProxyHandler mProxyHandler;

        protected AbstractProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            mProxyHandler = new ProxyHandler(core, messageReceiver);
        }

        public ProxyHandler getProxyHandler() {
            return mProxyHandler;
        }

        /**
         * What a proxy sends with.
         */
        public static final class ProxyHandler {
            private final Core mCore;
            private final MessageReceiverWithResponder mMessageReceiver;

            ProxyHandler(Core core, MessageReceiverWithResponder messageReceiver) {
                mCore = core;
                mMessageReceiver = messageReceiver;
            }

            public Core getCore() {
                return mCore;
            }

            public MessageReceiverWithResponder getMessageReceiver() {
                return mMessageReceiver;
            }
        }
    }

    /**
     * Names an interface, gives its version and builds its proxies and stubs.
     */
    abstract class Manager<I extends Interface, P extends Proxy> {
        public abstract String getName();

        public abstract int getVersion();

        public abstract P buildProxy(Core core, MessageReceiverWithResponder messageReceiver);

        public abstract Stub<I> buildStub(Core core, I impl, int interfaceId);

        public abstract I[] buildArray(int size);
    }
}
