/*
 * Holds the reply of the login call (homeLogin in ServiceStore): a result code, a message, a token
 * and a nested block of account details. No code here sets the fields, so they are filled only
 * when the service's reply is parsed.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class ElectroLogin {

    private int Code;
    private String Msg;
    private String Token;
    /**
     * Holds the account details; it stays null when the reply has no Data block.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public String getToken() {
        return Token;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String UserId;
        private String Account;
        private String Phone;
        private String Nickname;
        private String VehicleId;

        public String getUserId() {
            return UserId;
        }

        public String getAccount() {
            return Account;
        }

        public String getPhone() {
            return Phone;
        }

        public String getNickname() {
            return Nickname;
        }

        public String getVehicleId() {
            return VehicleId;
        }
    }
}
