/*
 * Declares FederatedRequest, an interface that adds a single call of its own, abort, which takes
 * no arguments and has no reply.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface FederatedRequest extends Interface {

    interface Proxy extends FederatedRequest, Interface.Proxy {}

    Manager<FederatedRequest, FederatedRequest.Proxy> MANAGER = FederatedRequest_Internal.MANAGER;

    void abort();
}
