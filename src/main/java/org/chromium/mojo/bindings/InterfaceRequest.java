package org.chromium.mojo.bindings;

/**
 * The receiving end of an interface of type I, handed to the side that implements it.
 */
public class InterfaceRequest<I extends Interface> {}
