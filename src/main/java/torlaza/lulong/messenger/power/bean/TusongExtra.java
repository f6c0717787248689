/*
 * Wraps one int VehicleId, which reads 0 until setVehicleId stores another value.
 */
package torlaza.lulong.messenger.power.bean;

public class TusongExtra {
    private int VehicleId;

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int VehicleId) {
        this.VehicleId = VehicleId;
    }
}
