/*
 * Declares UsbDeviceFilter as an empty public class, with no fields or methods.
 */
package org.chromium.device.mojom;

public class UsbDeviceFilter {}
