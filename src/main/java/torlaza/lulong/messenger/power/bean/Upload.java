/*
 * Holds a Code, an Errmsg and a DataBean with AnnexID and Path strings; the accessors store and
 * return these values unchanged.
 */
package torlaza.lulong.messenger.power.bean;

public class Upload {

    /**
     * Null until setData runs, so readers must check it before reading AnnexID or Path.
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

    public static class DataBean {

        private String AnnexID;
        /**
         * Stored as given; nothing here checks that it names an existing location.
         */
        private String Path;

        public String getAnnexID() {
            return AnnexID;
        }

        public void setAnnexID(String AnnexID) {
            this.AnnexID = AnnexID;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }
    }
}
