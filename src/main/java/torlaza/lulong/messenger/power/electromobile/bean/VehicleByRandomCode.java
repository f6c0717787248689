/*
 * Holds a response whose Data describes one vehicle entry: filing and vehicle ids, a user id,
 * type, brand and color codes with their names, a buy date and a price, next to status Code, Msg
 * and Token. Only the nested DataBean implements Serializable, so the Data part can be written out
 * with Java serialization on its own, while writing the outer response object that way throws
 * NotSerializableException. The accessors store and return values unchanged.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.io.Serializable;

public class VehicleByRandomCode {

    private DataBean Data;
    private int Code;
    private String Msg;
    private String Token;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field makes copies serialized earlier fail to read back with
     * InvalidClassException. Every field is an int or a String, so serializing it needs nothing
     * else.
     */
    public static class DataBean implements Serializable {

        /**
         * FilingId and VehicleId read 0 when unset, which looks the same as a stored 0.
         */
        private int FilingId;
        private String UserId;
        private int VehicleId;
        /**
         * Type, brand and color are int codes stored next to their name strings, and neither is
         * derived from the other here.
         */
        private int VehicleType;
        private int VehicleBrand;
        private int VehicleColor;
        /**
         * VehicleBuyDate and VehiclePrice are raw strings, so the caller must parse dates and
         * amounts itself.
         */
        private String VehicleBuyDate;
        private String VehiclePrice;
        private String VehicleTypeName;
        private String VehicleBrandName;
        private String VehicleColorName;

        public int getFilingId() {
            return FilingId;
        }

        public void setFilingId(int FilingId) {
            this.FilingId = FilingId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public int getVehicleId() {
            return VehicleId;
        }

        public void setVehicleId(int VehicleId) {
            this.VehicleId = VehicleId;
        }

        public int getVehicleType() {
            return VehicleType;
        }

        public void setVehicleType(int VehicleType) {
            this.VehicleType = VehicleType;
        }

        public int getVehicleBrand() {
            return VehicleBrand;
        }

        public void setVehicleBrand(int VehicleBrand) {
            this.VehicleBrand = VehicleBrand;
        }

        public int getVehicleColor() {
            return VehicleColor;
        }

        public void setVehicleColor(int VehicleColor) {
            this.VehicleColor = VehicleColor;
        }

        public String getVehicleBuyDate() {
            return VehicleBuyDate;
        }

        public void setVehicleBuyDate(String VehicleBuyDate) {
            this.VehicleBuyDate = VehicleBuyDate;
        }

        public String getVehiclePrice() {
            return VehiclePrice;
        }

        public void setVehiclePrice(String VehiclePrice) {
            this.VehiclePrice = VehiclePrice;
        }

        public String getVehicleTypeName() {
            return VehicleTypeName;
        }

        public void setVehicleTypeName(String VehicleTypeName) {
            this.VehicleTypeName = VehicleTypeName;
        }

        public String getVehicleBrandName() {
            return VehicleBrandName;
        }

        public void setVehicleBrandName(String VehicleBrandName) {
            this.VehicleBrandName = VehicleBrandName;
        }

        public String getVehicleColorName() {
            return VehicleColorName;
        }

        public void setVehicleColorName(String VehicleColorName) {
            this.VehicleColorName = VehicleColorName;
        }
    }
}
