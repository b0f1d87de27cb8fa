/*
 * Declares HapticsService, which adds one call, playHaptics, sending a HapticEffect int and a
 * double intensity with no reply.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface HapticsService extends Interface {

    interface Proxy extends HapticsService, Interface.Proxy {}

    Manager<HapticsService, HapticsService.Proxy> MANAGER = HapticsService_Internal.MANAGER;

    /**
     * effect is a HapticEffect value.
     */
    void playHaptics(int effect, double intensity);
}
