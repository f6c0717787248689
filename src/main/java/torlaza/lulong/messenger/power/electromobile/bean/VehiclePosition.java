/*
 * Holds a list of recorded positions inside the code, message and token envelope. Each DataBean
 * carries a position number, latitude and longitude as text, and a location time as text, and none
 * of these is parsed here.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.io.Serializable;
import java.util.List;

public class VehiclePosition {

    private int Code;
    private String Msg;
    private String Token;
    /**
     * Null until setData runs; the given list is stored itself, not copied.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private int PositionId;
        /**
         * Coordinates stay strings, so code that computes with them must parse them first, e.g.
         * Double.parseDouble("30.25") gives 30.25, while a null value throws NullPointerException
         * and a non-numeric one throws NumberFormatException.
         */
        private String latitude;
        private String longitude;
        private String LocationTime;

        public int getPositionId() {
            return PositionId;
        }

        public void setPositionId(int PositionId) {
            this.PositionId = PositionId;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLocationTime() {
            return LocationTime;
        }

        public void setLocationTime(String LocationTime) {
            this.LocationTime = LocationTime;
        }

        /**
         * Debug text listing every field; an instance with nothing set gives
         * DataBean{PositionId=0, latitude='null', longitude='null', LocationTime='null'}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "PositionId=" + PositionId +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", LocationTime='" + LocationTime + '\'' +
                    '}';
        }
    }
}
