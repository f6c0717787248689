/*
 * Holds a list of outlets behind an int code, a message and a token, each entry having an int id,
 * a name and an area id. Each entry's text form is just its name, so anything that turns an entry
 * into a String shows only that name.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class Outlets {

    private int Code;
    private String Msg;
    private String Token;
    /**
     * Null until set; getData returns this same list reference, not a copy.
     */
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * An int here, while FilingVehicleByFilingId.DataBean stores OutletsId as Object, so
         * matching them needs a conversion.
         */
        private int OutletsId;
        private String Name;
        private String AreaId;

        public int getOutletsId() {
            return OutletsId;
        }

        public void setOutletsId(int OutletsId) {
            this.OutletsId = OutletsId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAreaId() {
            return AreaId;
        }

        public void setAreaId(String AreaId) {
            this.AreaId = AreaId;
        }


        /**
         * Returns Name directly, so toString returns null when no name was set, and two outlets
         * that share a name print the same.
         */
        @Override
        public String toString() {
            return Name;
        }
    }
}
