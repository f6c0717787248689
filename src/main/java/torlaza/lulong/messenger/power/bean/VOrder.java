/*
 * Holds one order result: a Code and Msg at the top, plus a DataBean with order identifiers, an
 * amount, state numbers, user account fields, payment and order times, and a group of
 * Authentication fields. The getters and setters only store and return values. No state
 * transition, amount rule or time ordering is enforced here, so any mix of values can be set.
 */
package torlaza.lulong.messenger.power.bean;

public class VOrder {

    private String Code;
    /**
     * This class names its message field Msg rather than Errmsg, so code reading it must use
     * getMsg.
     */
    private String Msg;

    /**
     * Null until setData runs. The nested DataBean has its own Msg, and the two are separate
     * fields that nothing keeps in step.
     */
    private DataBean Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private int OrderId;
        private int ProjectId;
        private String OrderNo;
        /**
         * Defaults to 0.0 when unset, and no sign or range check is made on it.
         */
        private double Money;
        /**
         * IsState and AuthenticationState are ints that read 0 when never set; the code attaches
         * no meaning to particular values.
         */
        private int IsState;
        private String UserId;
        private String UserAccount;
        /**
         * PaymentTime and OrderTime are raw strings that are never parsed, so their format is
         * whatever the setter received.
         */
        private String PaymentTime;
        private String OrderTime;
        /**
         * Unlike the other time fields, which are Strings, this one is typed as Object. It can
         * hold null or any value, and readers must check its type before use.
         */
        private Object AuthenticationTime;
        private int AuthenticationState;
        private String AuthenticationUser;
        private String AuthenticationCardId;
        private String AuthenticationPhone;
        /**
         * Stored as a plain name string; nothing here confirms that a matching file exists.
         */
        private String AuthenticationFileName;
        private String Msg;

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public int getProjectId() {
            return ProjectId;
        }

        public void setProjectId(int ProjectId) {
            this.ProjectId = ProjectId;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public int getIsState() {
            return IsState;
        }

        public void setIsState(int IsState) {
            this.IsState = IsState;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String UserAccount) {
            this.UserAccount = UserAccount;
        }

        public String getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(String PaymentTime) {
            this.PaymentTime = PaymentTime;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public Object getAuthenticationTime() {
            return AuthenticationTime;
        }

        public void setAuthenticationTime(Object AuthenticationTime) {
            this.AuthenticationTime = AuthenticationTime;
        }

        public int getAuthenticationState() {
            return AuthenticationState;
        }

        public void setAuthenticationState(int AuthenticationState) {
            this.AuthenticationState = AuthenticationState;
        }

        public String getAuthenticationUser() {
            return AuthenticationUser;
        }

        public void setAuthenticationUser(String AuthenticationUser) {
            this.AuthenticationUser = AuthenticationUser;
        }

        public String getAuthenticationCardId() {
            return AuthenticationCardId;
        }

        public void setAuthenticationCardId(String AuthenticationCardId) {
            this.AuthenticationCardId = AuthenticationCardId;
        }

        public String getAuthenticationPhone() {
            return AuthenticationPhone;
        }

        public void setAuthenticationPhone(String AuthenticationPhone) {
            this.AuthenticationPhone = AuthenticationPhone;
        }

        public String getAuthenticationFileName() {
            return AuthenticationFileName;
        }

        public void setAuthenticationFileName(String AuthenticationFileName) {
            this.AuthenticationFileName = AuthenticationFileName;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }
    }
}
