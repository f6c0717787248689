/*
 * Holds one owner profile behind an int code, a message and a token. The profile stores the
 * owner's name, phone, address, identity number and identity type, two identity image references
 * and the user and owner-info ids, all with plain accessors. Only the nested DataBean is
 * Serializable, so a profile can be serialized on its own without the envelope.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.io.Serializable;

/**
 * Not Serializable, so only DataBean, not the whole envelope, can be written with Java
 * serialization.
 */
public class OwnerInfo {

    private int Code;
    private String Msg;
    private String Token;
    /**
     * Null until setData runs; callers must check it before reading profile fields.
     */
    private DataBean Data;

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
     * Every field is a String or an int, so writing an instance never meets a non-Serializable
     * field value; no serialVersionUID is declared, so changing the field list changes the
     * computed one and bytes saved earlier will not read back.
     */
    public static class DataBean implements Serializable {

        private String RealName;
        /**
         * Identity image fields are plain Strings with no Url suffix, unlike
         * FilingVehicleByFilingId; nothing here loads them.
         */
        private String IdentityPositiveImg;
        private String IdentityNegativeImg;
        private String LinkAddress;
        private String Phone;
        private String IdentityID;
        /**
         * An int that reads as 0 until set, while the matching field in FilingVehicleByFilingId is
         * Object, so the two need conversion to compare.
         */
        private int IdentityIDType;
        private String UserId;
        /**
         * A String id kept apart from UserId; nothing links or checks the two.
         */
        private String UserOwnerInfoId;

        public String getUserOwnerInfoId() {
            return UserOwnerInfoId;
        }

        public void setUserOwnerInfoId(String UserOwnerInfoId) {
            this.UserOwnerInfoId = UserOwnerInfoId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getIdentityPositiveImg() {
            return IdentityPositiveImg;
        }

        public void setIdentityPositiveImg(String IdentityPositiveImg) {
            this.IdentityPositiveImg = IdentityPositiveImg;
        }

        public String getIdentityNegativeImg() {
            return IdentityNegativeImg;
        }

        public void setIdentityNegativeImg(String IdentityNegativeImg) {
            this.IdentityNegativeImg = IdentityNegativeImg;
        }

        public String getLinkAddress() {
            return LinkAddress;
        }

        public void setLinkAddress(String LinkAddress) {
            this.LinkAddress = LinkAddress;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(String IdentityID) {
            this.IdentityID = IdentityID;
        }

        public int getIdentityIDType() {
            return IdentityIDType;
        }

        public void setIdentityIDType(int IdentityIDType) {
            this.IdentityIDType = IdentityIDType;
        }
    }
}
