package com.elvetia.silent.engine;

/**
 * One collected frame: the picture's encoded bytes.
 */
public class Image {
    private final byte[] data;

    public Image(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
