/*
 * Holds a Code and Errmsg plus a DataBean of five int counters. The getters and setters only store
 * and return values, and nothing here computes or checks one counter against another.
 */
package torlaza.lulong.messenger.power.bean;

public class Statistics {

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
     * Every counter is an int that reads 0 if never set, so a missing value and a true zero look
     * the same to callers.
     */
    public static class DataBean {

        private int ReportedCount;
        private int ReportedPassCount;
        private int TotalCount;
        private int CanUseCount;
        /**
         * Typed as int rather than boolean, so callers compare it against numbers; the code gives
         * no meaning to particular values.
         */
        private int HasSignIn;

        public int getReportedCount() {
            return ReportedCount;
        }

        public void setReportedCount(int ReportedCount) {
            this.ReportedCount = ReportedCount;
        }

        public int getReportedPassCount() {
            return ReportedPassCount;
        }

        public void setReportedPassCount(int ReportedPassCount) {
            this.ReportedPassCount = ReportedPassCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getCanUseCount() {
            return CanUseCount;
        }

        public void setCanUseCount(int CanUseCount) {
            this.CanUseCount = CanUseCount;
        }

        public int getHasSignIn() {
            return HasSignIn;
        }

        public void setHasSignIn(int HasSignIn) {
            this.HasSignIn = HasSignIn;
        }
    }
}
