/*
 * Declares a Mojo interface that callers set up with a host URL and instance id, give a user hint,
 * and ask to enable delegations, with the answer returned through a callback.
 */
package org.chromium.payments.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Url;

public interface PaymentManager extends Interface {


    interface Proxy extends PaymentManager, Interface.Proxy {}

    Manager<PaymentManager, PaymentManager.Proxy> MANAGER = PaymentManager_Internal.MANAGER;

    void init(
            Url host,
            String instanceId);


    void setUserHint(
            String userHint);


    interface EnableDelegations_Response {

        void call(int delegations);

    }


    /**
     * The result is not returned by this method; it arrives later as a single int through
     * callback.
     */
    void enableDelegations(
            int[] delegations,
            EnableDelegations_Response callback);

}
