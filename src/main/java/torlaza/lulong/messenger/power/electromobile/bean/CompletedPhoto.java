/*
 * Pairs a URL with a name. Both are fixed at construction and stored as given, including null.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class CompletedPhoto {

    private String url;
    private String name;

    public CompletedPhoto(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
