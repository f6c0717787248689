/*
 * Holds one insurance policy response: an int code and a message around a single data object. That
 * object has the policy's name and code, the manager's name and phone, and start and end dates.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class Assurance {

    private int Code;
    private String Msg;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String PolicyName;
        private String PolicyCode;
        private String ManagerName;
        private String ManagerPhone;
        /**
         * The dates are kept as strings exactly as received. Nothing here parses them or checks
         * that the start comes before the end.
         */
        private String PolicyStartDate;
        private String PolicyEndDate;

        public String getPolicyName() {
            return PolicyName;
        }

        public String getPolicyCode() {
            return PolicyCode;
        }

        public String getManagerName() {
            return ManagerName;
        }

        public String getManagerPhone() {
            return ManagerPhone;
        }

        public String getPolicyStartDate() {
            return PolicyStartDate;
        }

        public String getPolicyEndDate() {
            return PolicyEndDate;
        }
    }
}
