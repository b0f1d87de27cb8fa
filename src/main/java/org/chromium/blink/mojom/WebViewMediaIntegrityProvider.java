/*
 * Declares WebViewMediaIntegrityProvider, whose one call, requestToken, sends a content binding
 * string and replies through RequestToken_Response with a WebViewMediaIntegrityTokenResponse
 * union.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface WebViewMediaIntegrityProvider extends Interface {

    interface Proxy extends WebViewMediaIntegrityProvider, Interface.Proxy {}

    Manager<WebViewMediaIntegrityProvider, WebViewMediaIntegrityProvider.Proxy> MANAGER =
            WebViewMediaIntegrityProvider_Internal.MANAGER;

    interface RequestToken_Response {

        void call(WebViewMediaIntegrityTokenResponse response);
    }

    void requestToken(String contentBinding, RequestToken_Response callback);
}
