/*
 * Holds one filing record wrapped in an envelope of a numeric code, a message, a token and a
 * single DataBean payload. The outer class only stores and returns these four values, and callers
 * reach the record through getData() and then the DataBean getters. DataBean gathers the owner's
 * identity and contact details, vehicle and device codes, numeric type, brand and colour codes
 * with their display names, region numbers and names, image URLs, flags and a status number. No
 * method checks, converts or derives anything, so every value comes back exactly as it was set or
 * at its Java default.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.io.Serializable;

/**
 * Does not implement Serializable while its nested DataBean does, so only the payload can go
 * through Java serialization on its own; writing this wrapper with an ObjectOutputStream throws
 * NotSerializableException.
 */
public class VehicleFilingInfo {

    /**
     * The single payload; it stays null until setData runs, so a chain such as
     * getData().getPhone() needs a null check first.
     */
    private DataBean Data;
    /**
     * As an int the code reads 0 when it was never set, so an unset code cannot be told apart from
     * an explicit 0; Msg and Token are only stored and returned.
     */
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
     * Serializable, so the record can be stored or passed without its wrapper; this succeeds only
     * if the value placed in PolicyCode is itself serializable, since every other field is a
     * String, int or boolean.
     */
    public static class DataBean implements Serializable {

        /**
         * Filing number kept as an int here, while VehicleInfo.DataBean keeps it as a String, so
         * moving it between the two needs a conversion: Integer.parseInt("42") gives 42 and
         * String.valueOf(42) gives "42" back.
         */
        private int FilingId;
        /**
         * UserId is a String, unlike the int FilingId, VehicleId and OutletsId, which read 0 when
         * unset rather than null.
         */
        private String UserId;
        private int VehicleId;
        private int OutletsId;
        private String RealName;
        private String IdentityID;
        private String Phone;
        private String LinkAddress;
        private String VehicleCode;
        private String DeviceCode;
        private String MotorCode;
        private String VINCode;
        /**
         * Declared as Object, so it accepts a value of any type; callers must test it with
         * instanceof before casting it.
         */
        private Object PolicyCode;
        /**
         * VehicleType, VehicleBrand and VehicleColor are numeric codes whose readable forms sit in
         * VehicleTypeName, VehicleBrandName and VehicleColorName; nothing here keeps a code and
         * its name in step, so changing one leaves the other as it was.
         */
        private int VehicleType;
        private int VehicleBrand;
        private int VehicleColor;
        /**
         * Purchase date, price and AddTime are raw strings with no parsing or format check;
         * arithmetic on the price needs a conversion first, e.g. new BigDecimal("1999.50").
         */
        private String VehicleBuyDate;
        private String VehiclePrice;
        /**
         * The four image fields are plain URL strings; nothing checks that they are well formed or
         * that they point anywhere.
         */
        private String IdentityPositiveImgUrl;
        private String IdentityNegativeImgUrl;
        private String VehicleImgUrl;
        private String VehicleBuyCertificateImgUrl;
        /**
         * Boolean flags read false when never set, so a missing value looks the same as an
         * explicit false.
         */
        private boolean IsDelete;
        /**
         * Status is a bare number; this class holds no text for it, whereas VehicleInfo.DataBean
         * carries a FilingStatusTip string next to its status.
         */
        private int FilingStatus;
        private String AddTime;
        private boolean IsBindChip;
        private String FilingVehicleRemarks;
        private String VehicleBrandName;
        private String VehicleTypeName;
        private String VehicleColorName;
        /**
         * Region numbers and region names are independent strings; setting provinceNo does not
         * fill provinceName, and the same holds for city and district.
         */
        private String provinceNo;
        private String cityNo;
        private String districtNo;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String FilingVehicleChipRemarks;
        private boolean IsHaveVehicleCode;
        private boolean IsBindVehicle;
        private boolean IsBindIdentity;
        private String OutletsName;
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

        public void setVehicleId(int vehicleId) {
            VehicleId = vehicleId;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getCityNo() {
            return cityNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public String getDistrictNo() {
            return districtNo;
        }

        public void setDistrictNo(String districtNo) {
            this.districtNo = districtNo;
        }

        public int getOutletsId() {
            return OutletsId;
        }

        public void setOutletsId(int OutletsId) {
            this.OutletsId = OutletsId;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(String IdentityID) {
            this.IdentityID = IdentityID;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getLinkAddress() {
            return LinkAddress;
        }

        public void setLinkAddress(String LinkAddress) {
            this.LinkAddress = LinkAddress;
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

        public String getVehicleCode() {
            return VehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            VehicleCode = vehicleCode;
        }

        public String getMotorCode() {
            return MotorCode;
        }

        public void setMotorCode(String MotorCode) {
            this.MotorCode = MotorCode;
        }

        public String getVINCode() {
            return VINCode;
        }

        public void setVINCode(String VINCode) {
            this.VINCode = VINCode;
        }

        public Object getPolicyCode() {
            return PolicyCode;
        }

        public void setPolicyCode(Object PolicyCode) {
            this.PolicyCode = PolicyCode;
        }

        public String getFilingVehicleRemarks() {
            return FilingVehicleRemarks;
        }

        public void setFilingVehicleRemarks(String FilingVehicleRemarks) {
            this.FilingVehicleRemarks = FilingVehicleRemarks;
        }

        public String getIdentityPositiveImgUrl() {
            return IdentityPositiveImgUrl;
        }

        public void setIdentityPositiveImgUrl(String IdentityPositiveImgUrl) {
            this.IdentityPositiveImgUrl = IdentityPositiveImgUrl;
        }

        public String getIdentityNegativeImgUrl() {
            return IdentityNegativeImgUrl;
        }

        public void setIdentityNegativeImgUrl(String IdentityNegativeImgUrl) {
            this.IdentityNegativeImgUrl = IdentityNegativeImgUrl;
        }

        public String getVehicleImgUrl() {
            return VehicleImgUrl;
        }

        public void setVehicleImgUrl(String VehicleImgUrl) {
            this.VehicleImgUrl = VehicleImgUrl;
        }

        public String getVehicleBuyCertificateImgUrl() {
            return VehicleBuyCertificateImgUrl;
        }

        public void setVehicleBuyCertificateImgUrl(String VehicleBuyCertificateImgUrl) {
            this.VehicleBuyCertificateImgUrl = VehicleBuyCertificateImgUrl;
        }

        /**
         * Boolean getters here are named "is" plus the full field name, giving isIsDelete or
         * isIsBindChip, while VehicleInfo.DataBean names the same kind of flags isBindChip.
         */
        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getFilingStatus() {
            return FilingStatus;
        }

        public void setFilingStatus(int FilingStatus) {
            this.FilingStatus = FilingStatus;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public boolean isIsBindChip() {
            return IsBindChip;
        }

        public void setIsBindChip(boolean IsBindChip) {
            this.IsBindChip = IsBindChip;
        }



        public boolean isIsHaveVehicleCode() {
            return IsHaveVehicleCode;
        }

        public void setIsHaveVehicleCode(boolean IsHaveVehicleCode) {
            this.IsHaveVehicleCode = IsHaveVehicleCode;
        }


        public boolean isIsBindVehicle() {
            return IsBindVehicle;
        }

        public void setIsBindVehicle(boolean IsBindVehicle) {
            this.IsBindVehicle = IsBindVehicle;
        }

        public boolean isIsBindIdentity() {
            return IsBindIdentity;
        }

        public void setIsBindIdentity(boolean IsBindIdentity) {
            this.IsBindIdentity = IsBindIdentity;
        }
        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getOutletsName() {
            return OutletsName;
        }

        public void setOutletsName(String outletsName) {
            OutletsName = outletsName;
        }

        public String getVehiclePrice() {
            return VehiclePrice;
        }

        public void setVehiclePrice(String vehiclePrice) {
            VehiclePrice = vehiclePrice;
        }

        public String getVehicleTypeName() {
            return VehicleTypeName;
        }

        public void setVehicleTypeName(String vehicleTypeName) {
            VehicleTypeName = vehicleTypeName;
        }

        public String getVehicleBrandName() {
            return VehicleBrandName;
        }

        public void setVehicleBrandName(String vehicleBrandName) {
            VehicleBrandName = vehicleBrandName;
        }

        public String getVehicleColorName() {
            return VehicleColorName;
        }

        public void setVehicleColorName(String vehicleColorName) {
            VehicleColorName = vehicleColorName;
        }
        /**
         * The declared return type is Object while the setter takes a String, so reading the value
         * as text needs a cast to String; getDeviceCode below follows the same pattern.
         */
        public Object getFilingVehicleChipRemarks() {
            return FilingVehicleChipRemarks;
        }

        public void setFilingVehicleChipRemarks(String FilingVehicleChipRemarks) {
            this.FilingVehicleChipRemarks = FilingVehicleChipRemarks;
        }
        public Object getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String DeviceCode) {
            this.DeviceCode = DeviceCode;
        }

    }
}
