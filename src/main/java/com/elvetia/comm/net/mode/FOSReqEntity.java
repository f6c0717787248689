package com.elvetia.comm.net.mode;

/**
 * One file part of a multipart request; type is a FOSMediaType name.
 */
public class FOSReqEntity {
    public final String name;
    public final String fileName;
    public final byte[] data;
    public final String type;

    public FOSReqEntity(String name, String fileName, byte[] data, String type) {
        this.name = name;
        this.fileName = fileName;
        this.data = data;
        this.type = type;
    }
}
