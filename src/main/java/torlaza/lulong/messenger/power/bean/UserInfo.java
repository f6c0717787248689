/*
 * Holds a Code and Errmsg with a DataBean of personal record strings: name, sex, nation, birth
 * date, identity number, address, phone, the WuJian fields, profession and remarks. Each accessor
 * only stores or returns its field, so no value is parsed, trimmed or checked here.
 */
package torlaza.lulong.messenger.power.bean;

import java.io.Serializable;

public class UserInfo {

    /**
     * Null until setData runs; only the nested DataBean, not UserInfo itself, implements
     * Serializable.
     */
    private DataBean Data;
    private String Code;
    private String Errmsg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }

    public void setErrmsg(String Errmsg) {
        this.Errmsg = Errmsg;
    }

    /**
     * Implementing Serializable lets a DataBean be written out on its own, and since every field
     * is a String the whole record serializes without any extra types. No serialVersionUID is
     * declared, so the JVM derives one from the class, and adding or removing a field changes it.
     */
    public static class DataBean implements Serializable {

        private String RealName;
        private String Sex;
        private String Nation;
        /**
         * Dates are kept as strings and never parsed, so any format passes through unchanged.
         */
        private String DateOfBirth;
        private String IDNumber;
        private String Address;
        private String Phone;
        private String WuJianPolice;
        /**
         * Like DateOfBirth, this time is a raw string that this class never converts.
         */
        private String WuJianTime;
        private String WuJianUnit;
        private String Profession;
        private String Remarks;

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String Nation) {
            this.Nation = Nation;
        }

        public String getDateOfBirth() {
            return DateOfBirth;
        }

        public void setDateOfBirth(String DateOfBirth) {
            this.DateOfBirth = DateOfBirth;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getWuJianPolice() {
            return WuJianPolice;
        }

        public void setWuJianPolice(String WuJianPolice) {
            this.WuJianPolice = WuJianPolice;
        }

        public String getWuJianTime() {
            return WuJianTime;
        }

        public void setWuJianTime(String WuJianTime) {
            this.WuJianTime = WuJianTime;
        }

        public String getWuJianUnit() {
            return WuJianUnit;
        }

        public void setWuJianUnit(String WuJianUnit) {
            this.WuJianUnit = WuJianUnit;
        }

        public String getProfession() {
            return Profession;
        }

        public void setProfession(String Profession) {
            this.Profession = Profession;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
    }

}
