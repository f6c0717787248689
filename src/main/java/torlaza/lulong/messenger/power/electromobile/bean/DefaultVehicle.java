/*
 * Holds the default vehicle response: an int code, a message, and a data object with a vehicle
 * code, latitude and longitude.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.io.Serializable;

public class DefaultVehicle {

    private int Code;
    private String Msg;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * This class is Serializable, so the data can be put into a Bundle on its own. The coordinates
     * are strings and must be parsed before they are used as numbers.
     */
    public static class DataBean implements Serializable {

        private String VehicleCode;
        private String Latitude;
        private String Longitude;

        public String getVehicleCode() {
            return VehicleCode;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }
    }
}
