/*
 * Builds a PaymentManager proxy over a stub wrapping a recording implementation, so each call goes
 * through the stub's message handling before reaching the implementation. Tests assert right after
 * each call. They therefore rely on that round trip finishing before the call returns, including
 * enableDelegations' reply to its callback.
 */
package org.chromium.payments.mojom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.chromium.mojo.system.Core;
import org.chromium.url.mojom.Url;
import org.junit.Test;

/**
 * PaymentManager called through a proxy joined to a stub.
 */
public class PaymentManagerTest {
    private static final Core CORE = new Core() {};

    /** What reached the implementation or a callback, in order. */
    private final StringBuilder mLog = new StringBuilder();

    /**
     * Holds the array as decoded by the stub; set only by enableDelegations.
     */
    private int[] mDelegations;

    /** Records each call; enableDelegations replies with the number of delegations it got. */
    private final PaymentManager.Proxy mPaymentManager = PaymentManager.MANAGER.buildProxy(CORE,
            PaymentManager.MANAGER.buildStub(CORE, new PaymentManager() {
                @Override
                public void init(Url host, String instanceId) {
                    // The init test compares this exact text, so the spacing matters.
                    mLog.append("init " + host.url + " " + instanceId);
                }

                @Override
                public void setUserHint(String userHint) {
                    mLog.append("hint " + userHint);
                }

                @Override
                public void enableDelegations(int[] delegations, EnableDelegations_Response callback) {
                    mDelegations = delegations;
                    callback.call(delegations.length);
                }
            }, 0));

    @Test
    public void init() {
        Url host = new Url();
        host.url = "https://pay.example/";
        mPaymentManager.init(host, "instance-7");
        assertEquals("init https://pay.example/ instance-7", mLog.toString());
    }

    @Test
    public void setUserHint() {
        mPaymentManager.setUserHint("alice@example");
        assertEquals("hint alice@example", mLog.toString());
    }

    @Test
    public void enableDelegations() {
        // Zero and a negative value check that every element survives the round trip; the callback
        // logs the reply, which is the length 3.
        mPaymentManager.enableDelegations(new int[] {2, 0, -1}, count -> mLog.append(count));
        assertArrayEquals(new int[] {2, 0, -1}, mDelegations);
        assertEquals("3", mLog.toString());
    }
}
