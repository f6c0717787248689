/*
 * Pairs a loss-type label with its id, and neither changes after construction.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class LossType {

    private String typeName;
    private String typeID;

    public LossType(String typeName, String typeID) {
        this.typeName = typeName;
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeID() {
        return typeID;
    }

    /**
     * Returns only the label, so any adapter that shows items through toString displays the name
     * and not the id.
     */
    @Override
    public String toString() {
        return typeName;
    }
}
