/*
 * Holds the response for one detailed entry: an outer object with status Code, Msg, Token and a
 * single Data object, where Data is a flat record of identity, vehicle, location, image-link and
 * status fields. Every method is a plain getter or setter with no checks or conversions, so values
 * come back exactly as stored, and unset fields read as 0, false or null by type. Several facts
 * appear twice, once as a numeric or Object field and once as a readable name, and fields ending
 * in _Proxy sit beside fields of the same base name; the class keeps no link between those pairs.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class ProxyRegistedRecordDetail {

    /**
     * Null until set; every detail value is reached through it, so a missing Data means no detail
     * fields at all.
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

        /**
         * FilingId and VehicleId are int here, so an absent value reads 0 and cannot be told apart
         * from a stored 0.
         */
        private int FilingId;
        private String UserId;
        private int VehicleId;
        /**
         * provinceNo, cityNo, districtNo and OutletsId are typed Object, so they hold whatever
         * value was stored; callers must check the runtime type before treating one as a number or
         * a string.
         */
        private Object provinceNo;
        private Object cityNo;
        private Object districtNo;
        private Object OutletsId;
        private String RealName;
        /**
         * IdentityIDType is Object while IdentityIDType_Proxy below is int, so code reading both
         * must handle the two types separately; IdentityIDTypeName is a separate string that
         * nothing here derives from either.
         */
        private Object IdentityIDType;
        private String IdentityID;
        private String Phone;
        private Object LinkAddress;
        /**
         * VehicleType, VehicleBrand and VehicleColor are int codes, and the matching
         * VehicleTypeName, VehicleBrandName and VehicleColorName strings are stored separately, so
         * setting one never updates the other.
         */
        private int VehicleType;
        private int VehicleBrand;
        private int VehicleColor;
        /**
         * VehicleBuyDate, AddTime and RegisterTime are kept as raw strings with no parsing or
         * format check, so a caller that needs a date must parse them itself.
         */
        private String VehicleBuyDate;
        /**
         * VehicleCode, MotorCode and VINCode are separate strings with no format check;
         * IsHaveVehicleCode is its own flag and is not computed from whether VehicleCode is empty.
         */
        private String VehicleCode;
        private String MotorCode;
        private String VINCode;
        /**
         * PolicyCode, FilingVehicleRemarks and the later FilingVehicleChipRemarks are Object-typed
         * and may be null, so check for null and the runtime type before calling toString or
         * casting.
         */
        private Object PolicyCode;
        private Object FilingVehicleRemarks;
        /**
         * The image fields hold link strings as given; this class neither builds nor validates
         * them.
         */
        private String IdentityPositiveImgUrl;
        private String IdentityNegativeImgUrl;
        private String VehicleImgUrl;
        private String VehicleBuyCertificateImgUrl;
        /**
         * Boolean flags default to false when never set, so a missing flag reads the same as an
         * explicit false.
         */
        private boolean IsDelete;
        /**
         * FilingStatus is a plain int with no range check and no named constants here, so any int
         * is accepted.
         */
        private int FilingStatus;
        private String AddTime;
        private boolean IsBindChip;
        private boolean IsBindVehicle;
        private boolean IsBindIdentity;
        private Object FilingVehicleChipRemarks;
        private boolean IsHaveVehicleCode;
        /**
         * The name fields are independent strings; provinceName is not looked up from provinceNo
         * or kept in step with it.
         */
        private String provinceName;
        private String cityName;
        private String districtName;
        private String OutletsName;
        /**
         * VehiclePrice is a String, so any arithmetic on it needs a parse, which can fail on
         * non-numeric text.
         */
        private String VehiclePrice;
        private String VehicleTypeName;
        private String VehicleBrandName;
        private String VehicleColorName;
        private String IdentityIDTypeName;
        private String DeviceCode;
        private String RegisterTime;
        /**
         * The _Proxy fields parallel RealName, IdentityIDType, IdentityID, Phone, LinkAddress and
         * the identity image links, and are stored separately, so reading one never falls back to
         * its counterpart.
         */
        private String RealName_Proxy;
        private int IdentityIDType_Proxy;
        private String IdentityID_Proxy;
        private String Phone_Proxy;
        private String LinkAddress_Proxy;
        /**
         * Four numbered vehicle image links sit beside VehicleImgUrl; each is set and read on its
         * own, and any of them may be null.
         */
        private String VehicleImg1Url;
        private String VehicleImg2Url;
        private String VehicleImg3Url;
        private String VehicleImg4Url;
        private String IdentityPositiveImg_ProxyUrl;
        private String IdentityNegativeImg_ProxyUrl;

        public String getRegisterTime() {
            return RegisterTime;
        }

        public void setRegisterTime(String registerTime) {
            RegisterTime = registerTime;
        }

        /**
         * RandomCode is declared among the methods but is an ordinary instance field like the
         * rest, and it starts out null.
         */
        private String RandomCode;

        public String getIdentityIDTypeName() {
            return IdentityIDTypeName;
        }

        public void setIdentityIDTypeName(String identityIDTypeName) {
            IdentityIDTypeName = identityIDTypeName;
        }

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
         * Returns the stored Object as it is; no conversion to a number happens.
         */
        public Object getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(Object provinceNo) {
            this.provinceNo = provinceNo;
        }

        public Object getCityNo() {
            return cityNo;
        }

        public void setCityNo(Object cityNo) {
            this.cityNo = cityNo;
        }

        public Object getDistrictNo() {
            return districtNo;
        }

        public void setDistrictNo(Object districtNo) {
            this.districtNo = districtNo;
        }

        public Object getOutletsId() {
            return OutletsId;
        }

        public void setOutletsId(Object OutletsId) {
            this.OutletsId = OutletsId;
        }

        /**
         * RealName and Phone are the counterparts without the _Proxy suffix; their getters return
         * them unchanged, with no trimming or masking.
         */
        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        /**
         * Returns whatever object was stored, possibly null, whereas getIdentityIDType_Proxy
         * returns an int and so is never null.
         */
        public Object getIdentityIDType() {
            return IdentityIDType;
        }

        public void setIdentityIDType(Object IdentityIDType) {
            this.IdentityIDType = IdentityIDType;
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
         * The boolean getters carry an isIs prefix because the fields themselves start with Is;
         * renaming either side changes the property name seen by anything that matches on accessor
         * names.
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

        /**
         * IsBindChip, IsBindVehicle and IsBindIdentity are independent flags; setting one changes
         * none of the others.
         */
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

        /**
         * DeviceCode is returned as stored, and no check links it to IsBindChip.
         */
        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String DeviceCode) {
            this.DeviceCode = DeviceCode;
        }

        public String getRealName_Proxy() {
            return RealName_Proxy;
        }

        public void setRealName_Proxy(String RealName_Proxy) {
            this.RealName_Proxy = RealName_Proxy;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from a stored 0.
         */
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

        /**
         * The _Proxy counterpart of IdentityPositiveImgUrl; it does not fall back to that field
         * when null.
         */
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

        /**
         * The setter assigns without this. because its parameter name differs in case from the
         * field name.
         */
        public String getRandomCode() {
            return RandomCode;
        }

        public void setRandomCode(String randomCode) {
            RandomCode = randomCode;
        }
    }
}
