/*
 * Wraps one file path in a public, mutable field, and null is accepted.
 */
package torlaza.lulong.messenger.power.bean;

public class Photo {

    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
