/*
 * Stand-in for the native message-pipe layer's Core, which this project does not rebuild. The
 * bindings only pass a Core along and call no member of it, so any Core will do.
 */
package org.chromium.mojo.system;

public interface Core {}
