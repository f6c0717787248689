/*
 * A name and an integer type, both set once by the constructor and only read afterwards.
 */
package torlaza.lulong.messenger.power.bean;

public class Contact {

    private String name;
    private int type;

    public Contact(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
