/*
 * Holds a login response: a numeric result code, an error message and a nested device record, read
 * and written only through plain getters and setters.
 */
package torlaza.lulong.messenger.power.wristbands.bean;

import java.io.Serializable;

public class WLogin {

    /**
     * Carries the device details of the response and stays null until set.
     */
    private DataBean data;
    /**
     * Stores the result code of the response; this class gives its values no meaning.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the error text that goes with code, as given, or null when never set.
     */
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, unlike the outer class, so a device record can be passed on its
     * own, for example as an Intent extra, while WLogin cannot.
     */
    public static class DataBean implements Serializable {

        private String UserId;
        /**
         * DeviceId is an int while UserId is a String, so comparing them needs an explicit
         * conversion.
         */
        private int DeviceId;
        private String DeviceName;
        /**
         * Coordinates are kept as Strings in two pairs, _BD and _GD. Any arithmetic or map use
         * must parse them first, and a null or malformed value fails at that point.
         */
        private String DeviceLat_BD;
        private String DeviceLon_BD;
        private String DeviceLat_GD;
        private String DeviceLon_GD;
        private String IMEI;
        /**
         * Status, Battery, Satellite and PositionType are 0 when never set, which cannot be told
         * apart from a real zero.
         */
        private int Status;
        private int Battery;
        private int Satellite;
        private int PositionType;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public int getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(int DeviceId) {
            this.DeviceId = DeviceId;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public void setDeviceName(String DeviceName) {
            this.DeviceName = DeviceName;
        }

        public String getDeviceLat_BD() {
            return DeviceLat_BD;
        }

        public void setDeviceLat_BD(String DeviceLat_BD) {
            this.DeviceLat_BD = DeviceLat_BD;
        }

        public String getDeviceLon_BD() {
            return DeviceLon_BD;
        }

        public void setDeviceLon_BD(String DeviceLon_BD) {
            this.DeviceLon_BD = DeviceLon_BD;
        }

        public String getDeviceLat_GD() {
            return DeviceLat_GD;
        }

        public void setDeviceLat_GD(String DeviceLat_GD) {
            this.DeviceLat_GD = DeviceLat_GD;
        }

        public String getDeviceLon_GD() {
            return DeviceLon_GD;
        }

        public void setDeviceLon_GD(String DeviceLon_GD) {
            this.DeviceLon_GD = DeviceLon_GD;
        }

        public String getIMEI() {
            return IMEI;
        }

        public void setIMEI(String IMEI) {
            this.IMEI = IMEI;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getBattery() {
            return Battery;
        }

        public void setBattery(int Battery) {
            this.Battery = Battery;
        }

        public int getSatellite() {
            return Satellite;
        }

        public void setSatellite(int Satellite) {
            this.Satellite = Satellite;
        }

        public int getPositionType() {
            return PositionType;
        }

        public void setPositionType(int PositionType) {
            this.PositionType = PositionType;
        }
    }
}
