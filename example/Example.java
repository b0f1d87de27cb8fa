/*
 * Builds a WebViewMediaIntegrityProvider implementation, wraps it in a stub through MANAGER,
 * builds a proxy on that stub and sends requestToken through the proxy, printing the token of the
 * reply.
 */
import org.chromium.blink.mojom.WebViewMediaIntegrityProvider;
import org.chromium.blink.mojom.WebViewMediaIntegrityTokenResponse;
import org.chromium.mojo.system.Core;

/**
 * Wires a WebViewMediaIntegrityProvider proxy to its stub, calls requestToken and prints the
 * reply that the implementation gave.
 */
public class Example {
    public static void main(String[] args) {
        Core core = new Core() {};
        // Answers a content binding of "example.com" with a response whose Token arm holds "token
        // for example.com".
        WebViewMediaIntegrityProvider impl = (contentBinding, callback) -> {
            WebViewMediaIntegrityTokenResponse response = new WebViewMediaIntegrityTokenResponse();
            response.setToken("token for " + contentBinding);
            callback.call(response);
        };
        WebViewMediaIntegrityProvider.Proxy proxy = WebViewMediaIntegrityProvider.MANAGER.buildProxy(
                core, WebViewMediaIntegrityProvider.MANAGER.buildStub(core, impl, 0));
        proxy.requestToken("example.com", response -> System.out.println(response.getToken()));
    }
}
