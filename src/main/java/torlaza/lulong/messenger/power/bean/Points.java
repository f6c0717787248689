/*
 * Holds a points summary response: a code and an error message around three counts, namely the
 * total, the usable count and the usable bonus.
 */
package torlaza.lulong.messenger.power.bean;

public class Points {

    private String Code;
    private String Errmsg;
    private DataBean Data;

    public String getCode() {
        return Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * All three are ints, so any value that is never set reads as 0, not null.
         */
        private int TotalCount;
        private int CanUseCount;
        private int CanUseBonus;

        public int getTotalCount() {
            return TotalCount;
        }

        public int getCanUseCount() {
            return CanUseCount;
        }

        public int getCanUseBonus() {
            return CanUseBonus;
        }
    }
}
