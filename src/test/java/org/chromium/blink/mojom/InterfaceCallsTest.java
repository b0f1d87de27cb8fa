/*
 * Checks each method of several interfaces end to end. Each test joins a proxy directly to a stub
 * around a test implementation, calls the proxy and compares what was appended to mLog.
 * Implementations log the arguments they received and answer through the callback. Callbacks log
 * or assert what came back, so one string shows both directions in order. The assertion follows
 * the call with nothing in between, so each reply has to reach its callback before the proxy call
 * returns. The shared ModelContext and WebInstallService implementations give fixed replies, so
 * the expected strings can be written out in full.
 */
package org.chromium.blink.mojom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.system.Core;
import org.chromium.mojo_base.mojom.UnguessableToken;
import org.chromium.url.mojom.Url;
import org.junit.Test;

/**
 * Each method called through a proxy joined to a stub: the implementation gets the caller's
 * values, and the caller's callback gets the values the implementation replied with.
 */
public class InterfaceCallsTest {
    /**
     * Handed to the bindings wherever they ask for a Core; it overrides nothing.
     */
    private static final Core CORE = new Core() {};

    /** What reached the implementation or a callback, in order. */
    private final StringBuilder mLog = new StringBuilder();

    /**
     * The stub wraps impl and the proxy sends straight into that stub with no pipe between them. A
     * call is therefore encoded, decoded and dispatched to impl within the caller's own call, and
     * any reply travels back the same way.
     */
    private static <I extends Interface, P extends Interface.Proxy> P connect(
            Interface.Manager<I, P> manager, I impl) {
        return manager.buildProxy(CORE, manager.buildStub(CORE, impl, 0));
    }

    /**
     * Builds a Url struct whose only field is the given spec, for the replies that carry a
     * manifest id.
     */
    private static Url url(String spec) {
        Url url = new Url();
        url.url = spec;
        return url;
    }

    /**
     * Sets both 64-bit halves, so tests can check that each arrives unchanged and in its own
     * place.
     */
    private static UnguessableToken token(long high, long low) {
        UnguessableToken token = new UnguessableToken();
        token.high = high;
        token.low = low;
        return token;
    }

    @Test
    public void federatedRequestAbort() {
        // FederatedRequest has a single method with no arguments, so a lambda can serve as its
        // implementation.
        connect(FederatedRequest.MANAGER, () -> mLog.append("abort")).abort();
        assertEquals("abort", mLog.toString());
    }

    @Test
    public void hapticsServicePlayHaptics() {
        // 0.75 is exact in binary and prints back as 0.75, so the string comparison is reliable.
        connect(HapticsService.MANAGER, (effect, intensity) -> mLog.append(effect + " " + intensity))
                .playHaptics(HapticEffect.CLICK, 0.75);
        assertEquals(HapticEffect.CLICK + " 0.75", mLog.toString());
    }

    /** Records each ModelContext call; executeScriptTool replies "done", true. */
    private final ModelContext mModelContext = new ModelContext() {
        @Override
        public void notifyToolChange() {
            mLog.append("notify");
        }

        @Override
        public void executeScriptTool(UnguessableToken invocationId, String name,
                String inputArguments, ExecuteScriptTool_Response callback) {
            // Both token halves are logged, so a swapped or truncated half shows up as a different
            // string.
            mLog.append(invocationId.high + "/" + invocationId.low + " " + name + " "
                    + inputArguments);
            callback.call("done", true);
        }

        @Override
        public void cancelScriptTool(UnguessableToken invocationId) {
            mLog.append("cancel " + invocationId.high + "/" + invocationId.low);
        }
    };

    @Test
    public void modelContextNotifyToolChange() {
        connect(ModelContext.MANAGER, mModelContext).notifyToolChange();
        assertEquals("notify", mLog.toString());
    }

    @Test
    public void modelContextExecuteScriptTool() {
        // 1L << 40 is 1099511627776, beyond the int range, and -3 checks the sign. The expected
        // log would differ if either half lost its high bits or its sign.
        connect(ModelContext.MANAGER, mModelContext).executeScriptTool(
                token(-3L, 1L << 40), "tool", "{\"a\":1}",
                (result, success) -> mLog.append(" -> " + result + " " + success));
        assertEquals("-3/1099511627776 tool {\"a\":1} -> done true", mLog.toString());
    }

    @Test
    public void modelContextCancelScriptTool() {
        // Long.MIN_VALUE is the most negative long, so this checks that the sign bit of high
        // survives the trip.
        connect(ModelContext.MANAGER, mModelContext).cancelScriptTool(token(Long.MIN_VALUE, 42L));
        assertEquals("cancel " + Long.MIN_VALUE + "/42", mLog.toString());
    }

    /**
     * Records which WebInstallService call arrived and whether its options came along, then
     * replies ABORT_ERROR (and isInstalled true) with the manifest id "https://app/id".
     */
    private final WebInstallService mWebInstallService = new WebInstallService() {
        // Only whether options arrived is logged; their fields are not compared.
        private void log(String method, Object options) {
            mLog.append(method + (options != null ? " options" : " null"));
        }

        @Override
        public void isInstalled(InstallOptions options, IsInstalled_Response callback) {
            log("isInstalled", options);
            callback.call(true);
        }

        @Override
        public void install(InstallOptions options, Install_Response callback) {
            log("install", options);
            callback.call(WebInstallServiceResult.ABORT_ERROR, url("https://app/id"));
        }

        @Override
        public void installFromElement(
                InstallOptions options, InstallFromElement_Response callback) {
            log("installFromElement", options);
            callback.call(WebInstallServiceResult.ABORT_ERROR, url("https://app/id"));
        }

        @Override
        public void installFromManifest(
                ManifestInstallOptions options, InstallFromManifest_Response callback) {
            log("installFromManifest", options);
            callback.call(WebInstallServiceResult.ABORT_ERROR);
        }

        @Override
        public void elementInstallFromManifest(
                ManifestInstallOptions options, ElementInstallFromManifest_Response callback) {
            log("elementInstallFromManifest", options);
            callback.call(WebInstallServiceResult.ABORT_ERROR);
        }
    };

    private WebInstallService.Proxy webInstallService() {
        return connect(WebInstallService.MANAGER, mWebInstallService);
    }

    @Test
    public void webInstallServiceIsInstalled() {
        // A non-null InstallOptions is sent, so the log reads options. The callback asserts the
        // true the implementation replied, then appends.
        webInstallService().isInstalled(new InstallOptions(), installed -> {
            assertTrue(installed);
            mLog.append(" replied");
        });
        assertEquals("isInstalled options replied", mLog.toString());
    }

    @Test
    public void webInstallServiceInstall() {
        // The reply's manifest id is appended, so a lost or altered Url struct changes the
        // expected string.
        webInstallService().install(new InstallOptions(), (result, manifestId) -> {
            assertEquals(WebInstallServiceResult.ABORT_ERROR, result);
            mLog.append(" " + manifestId.url);
        });
        assertEquals("install options https://app/id", mLog.toString());
    }

    @Test
    public void webInstallServiceInstallFromElement() {
        webInstallService().installFromElement(new InstallOptions(), (result, manifestId) -> {
            assertEquals(WebInstallServiceResult.ABORT_ERROR, result);
            mLog.append(" " + manifestId.url);
        });
        assertEquals("installFromElement options https://app/id", mLog.toString());
    }

    @Test
    public void webInstallServiceInstallFromManifest() {
        // These two methods reply with a result alone, which is appended after the method name.
        webInstallService().installFromManifest(new ManifestInstallOptions(),
                result -> mLog.append(" " + result));
        assertEquals("installFromManifest options " + WebInstallServiceResult.ABORT_ERROR,
                mLog.toString());
    }

    @Test
    public void webInstallServiceElementInstallFromManifest() {
        webInstallService().elementInstallFromManifest(new ManifestInstallOptions(),
                result -> mLog.append(" " + result));
        assertEquals("elementInstallFromManifest options " + WebInstallServiceResult.ABORT_ERROR,
                mLog.toString());
    }

    /** Requests a token; impl answers "token:" and the binding it received, or "no binding". */
    private WebViewMediaIntegrityTokenResponse requestToken(String contentBinding) {
        // A one-element array lets the lambda store the reply. The assertNotNull below fails if
        // the callback did not run during the call.
        WebViewMediaIntegrityTokenResponse[] reply = new WebViewMediaIntegrityTokenResponse[1];
        connect(WebViewMediaIntegrityProvider.MANAGER, (binding, callback) -> {
            WebViewMediaIntegrityTokenResponse response = new WebViewMediaIntegrityTokenResponse();
            // This branch is taken only if a null binding arrives as null rather than as a string.
            response.setToken(binding == null ? "no binding" : "token:" + binding);
            callback.call(response);
        }).requestToken(contentBinding, response -> reply[0] = response);
        assertNotNull(reply[0]);
        // The response is a union, and the Token arm must be the one set.
        assertEquals(WebViewMediaIntegrityTokenResponse.Tag.Token, reply[0].which());
        return reply[0];
    }

    @Test
    public void webViewMediaIntegrityProviderRequestToken() {
        assertEquals("token:binding", requestToken("binding").getToken());
    }

    @Test
    public void webViewMediaIntegrityProviderRequestTokenWithoutBinding() {
        // Passing null checks that the nullable binding is carried as null through encoding.
        assertEquals("no binding", requestToken(null).getToken());
    }
}
