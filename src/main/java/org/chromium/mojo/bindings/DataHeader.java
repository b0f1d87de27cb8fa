package org.chromium.mojo.bindings;

/**
 * The 8-byte header of a struct or an array: its size in bytes, then its version (struct) or its
 * element count (array). A union carries its size and its tag in the same shape.
 */
public final class DataHeader {
    public final int size;
    public final int elementsOrVersion;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
    }
}
