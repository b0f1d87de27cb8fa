/*
 * Declares five calls of WebInstallService, each answered through its own one-method response
 * callback: isInstalled replies a boolean, install and installFromElement reply a
 * WebInstallServiceResult int with a manifest Url, and installFromManifest and
 * elementInstallFromManifest, which take ManifestInstallOptions, reply the int alone.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Url;

public interface WebInstallService extends Interface {

    interface Proxy extends WebInstallService, Interface.Proxy {}

    Manager<WebInstallService, WebInstallService.Proxy> MANAGER = WebInstallService_Internal.MANAGER;

    interface IsInstalled_Response {

        void call(boolean isInstalled);
    }

    void isInstalled(InstallOptions options, IsInstalled_Response callback);

    /**
     * result is a WebInstallServiceResult value.
     */
    interface Install_Response {

        void call(int result, Url manifestId);
    }

    void install(InstallOptions options, Install_Response callback);

    /**
     * Has the same reply shape as Install_Response: a WebInstallServiceResult int and a manifest
     * Url.
     */
    interface InstallFromElement_Response {

        void call(int result, Url manifestId);
    }

    void installFromElement(InstallOptions options, InstallFromElement_Response callback);

    /**
     * Replies only the result int, with no manifest Url.
     */
    interface InstallFromManifest_Response {

        void call(int result);
    }

    void installFromManifest(ManifestInstallOptions options, InstallFromManifest_Response callback);

    interface ElementInstallFromManifest_Response {

        void call(int result);
    }

    void elementInstallFromManifest(
            ManifestInstallOptions options, ElementInstallFromManifest_Response callback);
}
