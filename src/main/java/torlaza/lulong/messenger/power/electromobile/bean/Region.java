/*
 * Holds a response whose Data is a list of region entries, each with a code, name, level, remark
 * and parent code, next to the usual status Code, Msg and Token. The accessors store and return
 * values unchanged.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class Region {

    private int Code;
    private String Msg;
    private String Token;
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

    /**
     * Returns the stored list itself, so changes made through it show in this object; it is null
     * if never set.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * CityCode and ParentCode are Strings, so matching a parent code to an entry must use
         * equals rather than ==.
         */
        private String CityCode;
        private String CityName;
        /**
         * CityLevel is an int with no range check and reads 0 when unset.
         */
        private int CityLevel;
        private String CityRemark;
        private String ParentCode;

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getCityLevel() {
            return CityLevel;
        }

        public void setCityLevel(int CityLevel) {
            this.CityLevel = CityLevel;
        }

        public String getCityRemark() {
            return CityRemark;
        }

        public void setCityRemark(String CityRemark) {
            this.CityRemark = CityRemark;
        }

        public String getParentCode() {
            return ParentCode;
        }

        public void setParentCode(String ParentCode) {
            this.ParentCode = ParentCode;
        }
    }
}
