/*
 * Pairs a display name with an int id. toString returns the name, so any view that prints items
 * through toString shows it.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class Credential {

    private String name;
    private int id;

    public Credential(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
