/*
 * Declares three long constants, each -1, named as invalid service worker registration, version
 * and resource IDs.
 */
package org.chromium.blink.mojom;

public final class ServiceWorkerDatabaseConstants {

    public static final long INVALID_SERVICE_WORKER_REGISTRATION_ID =
            -1L;
public static final long INVALID_SERVICE_WORKER_VERSION_ID =
            -1L;
public static final long INVALID_SERVICE_WORKER_RESOURCE_ID =
            -1L;

}
