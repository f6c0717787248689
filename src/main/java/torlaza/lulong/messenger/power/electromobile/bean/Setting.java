/*
 * Holds a response whose Data carries one set of toggles and fence values: flags for alarm, shock,
 * power-off and cross-domain, a shock level, and a fence point given by latitude, longitude,
 * radius and zoom level. The outer object adds status Code, Msg and Token. The accessors store and
 * return values as given, with no checks or conversions.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class Setting {

    /**
     * Null until set, so it must be checked before any setting is read.
     */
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

    public static class DataBean {

        private int VehicleId;
        private boolean IsAlarm;
        private boolean IsShock;
        /**
         * ShockLevel is a String, not a number, so any comparison or arithmetic needs a parse
         * first.
         */
        private String ShockLevel;
        private boolean IsPowerOff;
        private boolean IsCrossDomain;
        /**
         * Latitude and longitude are Strings; parsing them with Double.parseDouble throws
         * NumberFormatException on empty or non-numeric text and NullPointerException on null.
         */
        private String ElectricFencePointlatitude;
        private String ElectricFencePointlongitude;
        /**
         * Radius is an int and the zoom level a float, both with no range check; when unset they
         * read 0 and 0.0, which a caller cannot tell apart from real zeros.
         */
        private int ElectricFencePointRadius;
        private float ElectricFencePointZoomLevel;

        public float getElectricFencePointZoomLevel() {
            return ElectricFencePointZoomLevel;
        }

        public void setElectricFencePointZoomLevel(float electricFencePointZoomLevel) {
            ElectricFencePointZoomLevel = electricFencePointZoomLevel;
        }

        public int getVehicleId() {
            return VehicleId;
        }

        public void setVehicleId(int VehicleId) {
            this.VehicleId = VehicleId;
        }

        /**
         * The flag getters carry an isIs prefix because the fields start with Is, and an unset
         * flag reads false.
         */
        public boolean isIsAlarm() {
            return IsAlarm;
        }

        public void setIsAlarm(boolean IsAlarm) {
            this.IsAlarm = IsAlarm;
        }

        public boolean isIsShock() {
            return IsShock;
        }

        public void setIsShock(boolean IsShock) {
            this.IsShock = IsShock;
        }

        public String getShockLevel() {
            return ShockLevel;
        }

        public void setShockLevel(String ShockLevel) {
            this.ShockLevel = ShockLevel;
        }

        public boolean isIsPowerOff() {
            return IsPowerOff;
        }

        public void setIsPowerOff(boolean IsPowerOff) {
            this.IsPowerOff = IsPowerOff;
        }

        public boolean isIsCrossDomain() {
            return IsCrossDomain;
        }

        public void setIsCrossDomain(boolean IsCrossDomain) {
            this.IsCrossDomain = IsCrossDomain;
        }

        public String getElectricFencePointlatitude() {
            return ElectricFencePointlatitude;
        }

        public void setElectricFencePointlatitude(String ElectricFencePointlatitude) {
            this.ElectricFencePointlatitude = ElectricFencePointlatitude;
        }

        public String getElectricFencePointlongitude() {
            return ElectricFencePointlongitude;
        }

        public void setElectricFencePointlongitude(String ElectricFencePointlongitude) {
            this.ElectricFencePointlongitude = ElectricFencePointlongitude;
        }

        public int getElectricFencePointRadius() {
            return ElectricFencePointRadius;
        }

        public void setElectricFencePointRadius(int ElectricFencePointRadius) {
            this.ElectricFencePointRadius = ElectricFencePointRadius;
        }
    }
}
