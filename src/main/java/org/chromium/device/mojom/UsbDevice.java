/*
 * Declares UsbDevice as an Interface with no calls of its own.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface UsbDevice extends Interface {}
