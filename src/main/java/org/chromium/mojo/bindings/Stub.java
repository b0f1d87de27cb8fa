package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

/**
 * Base of the generated stubs: decodes the messages sent to an interface and runs them on its
 * implementation.
 */
public abstract class Stub<I extends Interface> implements MessageReceiverWithResponder {
    private final Core mCore;
    private final I mImpl;

    public Stub(Core core, I impl, int interfaceId) {
        mCore = core;
        mImpl = impl;
    }

    protected Core getCore() {
        return mCore;
    }

    protected I getImpl() {
        return mImpl;
    }

    @Override
    public void close() {}
}
