package com.elvetia.comm.net;

/**
 * Kinds of uploaded file: the part name and the content type sent with it.
 */
public enum FOSMediaType {
    IMAGE("image", "image/jpeg");

    private final String name;
    private final String contentType;

    FOSMediaType(String name, String contentType) {
        this.name = name;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }
}
