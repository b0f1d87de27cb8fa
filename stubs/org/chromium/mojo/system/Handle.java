/*
 * Stand-in for the native message-pipe layer's Handle, which this project does not rebuild. The
 * bindings only type handle lists with it; no message here carries a handle.
 */
package org.chromium.mojo.system;

public interface Handle {}
