package org.chromium.mojo.bindings;

/**
 * Stands where an associated interface is passed, which these bindings do not support.
 */
public class AssociatedInterfaceNotSupported {}
