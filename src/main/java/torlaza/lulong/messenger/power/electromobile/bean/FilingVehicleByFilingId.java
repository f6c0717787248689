/*
 * Holds one filing record as a response envelope: an int status code, a message, a token and a
 * single nested DataBean. The DataBean carries the vehicle, owner, location, image and status
 * fields of that record. Every accessor stores or returns its value unchanged, with no validation,
 * copying or cross-field checks. Primitive fields read as 0 or false until set, so an unset value
 * cannot be told apart from a real zero or false, while reference fields read as null. Several
 * fields are typed Object, so callers must check or cast them before using them as a specific
 * type.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class FilingVehicleByFilingId {

    /**
     * A single nested record, not a list; it is null until setData is called, so callers must
     * null-check it before reading any of its fields.
     */
    private DataBean Data;
    /**
     * A primitive int, so an unset code reads as 0; nothing in this class maps codes to outcomes,
     * and that decision rests with callers.
     */
    private int Code;
    private String Msg;
    /**
     * Stored and returned as given; this class never reads, checks or refreshes it.
     */
    private String Token;

    public DataBean getData() {
        return Data;
    }

    /**
     * Keeps the reference passed in, so later changes made through that same DataBean object show
     * up here as well.
     */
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
     * A static nested class, so it can be created on its own without an outer instance, and it
     * holds no reference back to the envelope.
     */
    public static class DataBean {

        /**
         * Reads as 0 until set, so a missing id and an id of 0 look the same to callers.
         */
        private int FilingId;
        private String UserId;
        private int VehicleId;
        /**
         * Typed Object here, while Outlets.DataBean declares OutletsId as an int, so matching the
         * two needs a cast or conversion first.
         */
        private Object OutletsId;
        /**
         * RealName through LinkAddress are typed Object, while the matching _Proxy fields below
         * use String or int; the two groups are stored apart and nothing copies one into the
         * other.
         */
        private Object RealName;
        private Object IdentityIDType;
        private Object IdentityID;
        private Object Phone;
        private Object LinkAddress;
        /**
         * VehicleType, VehicleBrand and VehicleColor hold int codes, kept apart from the
         * VehicleTypeName, VehicleBrandName and VehicleColorName strings; setting a code does not
         * change its name, so the two can disagree.
         */
        private int VehicleType;
        private int VehicleBrand;
        private int VehicleColor;
        /**
         * Kept as a raw String; nothing here parses it or checks its format, so any date
         * comparison must parse it first.
         */
        private String VehicleBuyDate;
        /**
         * VehicleCode, MotorCode and VINCode are plain Strings with no length or format check, and
         * they may be null when unset.
         */
        private String VehicleCode;
        private String MotorCode;
        private String VINCode;
        /**
         * Typed Object, so its runtime type depends on what was stored; cast or instanceof-check
         * it before use.
         */
        private Object PolicyCode;
        private Object FilingVehicleRemarks;
        /**
         * Image fields hold String references only; nothing in this class loads, checks or fetches
         * them.
         */
        private String IdentityPositiveImgUrl;
        private String IdentityNegativeImgUrl;
        private String VehicleImgUrl;
        private String VehicleBuyCertificateImgUrl;
        /**
         * IsDelete and the IsBind flags are primitive booleans that read as false until set, so a
         * missing flag and a false flag look the same.
         */
        private boolean IsDelete;
        /**
         * An int status that reads as 0 when unset; this class gives no meaning to any value.
         */
        private int FilingStatus;
        private String AddTime;
        private boolean IsBindChip;
        private boolean IsBindVehicle;
        private boolean IsBindIdentity;
        private Object FilingVehicleChipRemarks;
        /**
         * A primitive boolean kept apart from VehicleCode; nothing ties it to whether VehicleCode
         * is null or empty.
         */
        private boolean IsHaveVehicleCode;
        /**
         * The region numbers provinceNo, cityNo and districtNo are Object, while their names are
         * String; each pair is stored independently.
         */
        private Object provinceNo;
        private String provinceName;
        private Object cityNo;
        private String cityName;
        private Object districtNo;
        private String districtName;
        private String OutletsName;
        /**
         * Price is a String, so arithmetic needs parsing first; a null or non-numeric value makes
         * standard number parsing throw.
         */
        private String VehiclePrice;
        private String VehicleTypeName;
        private String VehicleBrandName;
        private String VehicleColorName;
        private String DeviceCode;
        private String RealName_Proxy;
        /**
         * An int here, while IdentityIDType above is an Object, so comparing the two needs a
         * conversion first.
         */
        private int IdentityIDType_Proxy;
        private String IdentityID_Proxy;
        private String Phone_Proxy;
        private String LinkAddress_Proxy;
        /**
         * Four fixed image slots rather than a list; any of them may be null, and callers must
         * check each one separately.
         */
        private String VehicleImg1Url;
        private String VehicleImg2Url;
        private String VehicleImg3Url;
        private String VehicleImg4Url;
        private String IdentityPositiveImg_ProxyUrl;
        private String IdentityNegativeImg_ProxyUrl;
        /**
         * Only stored and returned; nothing in this class creates or checks it.
         */
        private String RandomCode;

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

        /**
         * Returns the raw Object; callers must cast it, and a cast to the wrong type throws
         * ClassCastException.
         */
        public Object getOutletsId() {
            return OutletsId;
        }

        public void setOutletsId(Object OutletsId) {
            this.OutletsId = OutletsId;
        }

        public Object getRealName() {
            return RealName;
        }

        public void setRealName(Object RealName) {
            this.RealName = RealName;
        }

        public Object getIdentityIDType() {
            return IdentityIDType;
        }

        public void setIdentityIDType(Object IdentityIDType) {
            this.IdentityIDType = IdentityIDType;
        }

        public Object getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(Object IdentityID) {
            this.IdentityID = IdentityID;
        }

        public Object getPhone() {
            return Phone;
        }

        public void setPhone(Object Phone) {
            this.Phone = Phone;
        }

        public Object getLinkAddress() {
            return LinkAddress;
        }

        public void setLinkAddress(Object LinkAddress) {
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

        public void setVehicleCode(String VehicleCode) {
            this.VehicleCode = VehicleCode;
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

        public Object getFilingVehicleRemarks() {
            return FilingVehicleRemarks;
        }

        public void setFilingVehicleRemarks(Object FilingVehicleRemarks) {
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
         * Getter names for the boolean fields add an is prefix to names that already start with
         * Is, giving isIsDelete and similar; callers must use these exact names.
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

        public Object getFilingVehicleChipRemarks() {
            return FilingVehicleChipRemarks;
        }

        public void setFilingVehicleChipRemarks(Object FilingVehicleChipRemarks) {
            this.FilingVehicleChipRemarks = FilingVehicleChipRemarks;
        }

        public boolean isIsHaveVehicleCode() {
            return IsHaveVehicleCode;
        }

        public void setIsHaveVehicleCode(boolean IsHaveVehicleCode) {
            this.IsHaveVehicleCode = IsHaveVehicleCode;
        }

        /**
         * Returns Object, unlike getProvinceName, which returns a String.
         */
        public Object getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(Object provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getCityNo() {
            return cityNo;
        }

        public void setCityNo(Object cityNo) {
            this.cityNo = cityNo;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getDistrictNo() {
            return districtNo;
        }

        public void setDistrictNo(Object districtNo) {
            this.districtNo = districtNo;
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

        public void setOutletsName(String OutletsName) {
            this.OutletsName = OutletsName;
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

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String DeviceCode) {
            this.DeviceCode = DeviceCode;
        }

        /**
         * The _Proxy accessors read and write only their own fields and never fall back to
         * RealName or the other Object-typed fields.
         */
        public String getRealName_Proxy() {
            return RealName_Proxy;
        }

        public void setRealName_Proxy(String RealName_Proxy) {
            this.RealName_Proxy = RealName_Proxy;
        }

        public int getIdentityIDType_Proxy() {
            return IdentityIDType_Proxy;
        }

        public void setIdentityIDType_Proxy(int IdentityIDType_Proxy) {
            this.IdentityIDType_Proxy = IdentityIDType_Proxy;
        }

        public String getIdentityID_Proxy() {
            return IdentityID_Proxy;
        }

        public void setIdentityID_Proxy(String IdentityID_Proxy) {
            this.IdentityID_Proxy = IdentityID_Proxy;
        }

        public String getPhone_Proxy() {
            return Phone_Proxy;
        }

        public void setPhone_Proxy(String Phone_Proxy) {
            this.Phone_Proxy = Phone_Proxy;
        }

        public String getLinkAddress_Proxy() {
            return LinkAddress_Proxy;
        }

        public void setLinkAddress_Proxy(String LinkAddress_Proxy) {
            this.LinkAddress_Proxy = LinkAddress_Proxy;
        }

        public String getVehicleImg1Url() {
            return VehicleImg1Url;
        }

        public void setVehicleImg1Url(String VehicleImg1Url) {
            this.VehicleImg1Url = VehicleImg1Url;
        }

        public String getVehicleImg2Url() {
            return VehicleImg2Url;
        }

        public void setVehicleImg2Url(String VehicleImg2Url) {
            this.VehicleImg2Url = VehicleImg2Url;
        }

        public String getVehicleImg3Url() {
            return VehicleImg3Url;
        }

        public void setVehicleImg3Url(String VehicleImg3Url) {
            this.VehicleImg3Url = VehicleImg3Url;
        }

        public String getVehicleImg4Url() {
            return VehicleImg4Url;
        }

        public void setVehicleImg4Url(String VehicleImg4Url) {
            this.VehicleImg4Url = VehicleImg4Url;
        }

        public String getIdentityPositiveImg_ProxyUrl() {
            return IdentityPositiveImg_ProxyUrl;
        }

        public void setIdentityPositiveImg_ProxyUrl(String IdentityPositiveImg_ProxyUrl) {
            this.IdentityPositiveImg_ProxyUrl = IdentityPositiveImg_ProxyUrl;
        }

        public String getIdentityNegativeImg_ProxyUrl() {
            return IdentityNegativeImg_ProxyUrl;
        }

        public void setIdentityNegativeImg_ProxyUrl(String IdentityNegativeImg_ProxyUrl) {
            this.IdentityNegativeImg_ProxyUrl = IdentityNegativeImg_ProxyUrl;
        }

        public String getRandomCode() {
            return RandomCode;
        }

        public void setRandomCode(String RandomCode) {
            this.RandomCode = RandomCode;
        }
    }
}
