/*
 * ResourceHandle over a fixed byte array; get returns the stored array itself, not a copy.
 */
package com.lorretec;

public final class ByteArrayResource implements ResourceHandle {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
