/*
 * Declares an asynchronous USB service interface on the Mojo bindings, where each query hands its
 * result to a one-argument callback instead of returning it.
 */
package org.chromium.blink.mojom;

import org.chromium.device.mojom.UsbDevice;
import org.chromium.device.mojom.UsbDeviceFilter;
import org.chromium.device.mojom.UsbDeviceInfo;
import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface WebUsbService extends Interface {
    public static final Interface.Manager<WebUsbService, Proxy> MANAGER = null;

    public interface GetDevices_Response extends Callbacks.Callback1<UsbDeviceInfo[]> {
    }

    public interface GetPermission_Response extends Callbacks.Callback1<UsbDeviceInfo> {
    }

    /**
     * Returns nothing; any device connection is carried by the passed interface request rather
     * than a callback.
     */
    void getDevice(String guid, InterfaceRequest<UsbDevice> interfaceRequest);

    void getDevices(GetDevices_Response callback);

    /**
     * Unlike getDevices, the callback takes a single UsbDeviceInfo, not an array.
     */
    void getPermission(UsbDeviceFilter[] deviceFilters, GetPermission_Response callback);

    void setClient(AssociatedInterfaceNotSupported client);

    public interface Proxy extends WebUsbService, Interface.Proxy {
    }
}
