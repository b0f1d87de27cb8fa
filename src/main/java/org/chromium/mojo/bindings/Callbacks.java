package org.chromium.mojo.bindings;

/**
 * Generic reply callbacks.
 */
public interface Callbacks {
    interface Callback1<T> {
        void call(T arg1);
    }
}
