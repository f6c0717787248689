/*
 * Holds a list result: a Code and Msg with Data as a List of DataBean entries. Each entry
 * describes one order with its amount, state numbers, user account, times and Authentication
 * fields. The accessors only store and return fields, so no filtering, sorting or checks are
 * applied to the list or its entries.
 */
package torlaza.lulong.messenger.power.bean;

import java.io.Serializable;
import java.util.List;

public class VerifyRecord {

    private String Code;
    private String Msg;

    /**
     * Null until setData runs. getData returns this same list instance rather than a copy, so
     * changes made through it show up in this object.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Implements Serializable, so a single entry can be serialized by itself, while the enclosing
     * VerifyRecord cannot. The entry holds Object-typed fields, so serializing succeeds only if
     * the values stored there are themselves serializable. No serialVersionUID is declared, so the
     * JVM derives one from the class shape.
     */
    public static class DataBean implements Serializable{
        private int OrderId;
        private int ProjectId;
        private String OrderNo;
        private double Money;
        /**
         * IsState and AuthenticationState are ints that default to 0 when unset; nothing here maps
         * them to named states.
         */
        private int IsState;
        private String UserId;
        private String UserAccount;
        /**
         * PaymentTime and AuthenticationTime are typed as Object while OrderTime is a String, so
         * readers must check the runtime type of the first two before using them as text.
         */
        private Object PaymentTime;
        private String OrderTime;
        private Object AuthenticationTime;
        private int AuthenticationState;
        private String AuthenticationUser;
        private String AuthenticationCardId;
        private String AuthenticationPhone;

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

        public Object getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(Object PaymentTime) {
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
    }
}
