// Stand-in for the Baidu location SDK's LocationClientOption: keeps the settings LocationClient
// reads.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean isNeedAddress, openGps, locationNotify;
    String coorType;
    int scanSpan;
    LocationMode locationMode;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "bd09ll" gives Baidu coordinates; anything else leaves the fixes in WGS84. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Below 1000 ms a start or request gives one fix; from 1000 ms on, a fix at most every scanSpan ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }
}
