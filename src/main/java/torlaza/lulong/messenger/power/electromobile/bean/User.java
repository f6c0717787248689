/*
 * Holds a response whose Data describes one account: identifiers, nickname, account name, phone,
 * head portrait link, vehicle fields and an account type, alongside status Code, Msg and Token.
 * Every accessor stores or returns a value unchanged, with no checks.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class User {

    /**
     * Null until set; the account fields can only be reached through it.
     */
    private DataBean Data;
    private int Code;
    private String Msg;
    private String Token;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    public static class DataBean {

        private String UserId;
        private String Nickname;
        private String Account;
        private String Phone;
        /**
         * HeadPortrait holds a string as given, with no link or path check.
         */
        private String HeadPortrait;
        /**
         * VehicleId is a String here, unlike the int VehicleId in the other response classes, so
         * moving a value between them needs a conversion that can fail on non-numeric text.
         */
        private String VehicleId;
        /**
         * VehicleType and VehicleCode are typed Object and may be null, so check their runtime
         * type before casting.
         */
        private Object VehicleType;
        private Object VehicleCode;
        /**
         * AccountType is an int with no range check; when unset it reads 0.
         */
        private int AccountType;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String Nickname) {
            this.Nickname = Nickname;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getHeadPortrait() {
            return HeadPortrait;
        }

        public void setHeadPortrait(String HeadPortrait) {
            this.HeadPortrait = HeadPortrait;
        }

        public String getVehicleId() {
            return VehicleId;
        }

        public void setVehicleId(String VehicleId) {
            this.VehicleId = VehicleId;
        }

        public Object getVehicleType() {
            return VehicleType;
        }

        public void setVehicleType(Object VehicleType) {
            this.VehicleType = VehicleType;
        }

        public Object getVehicleCode() {
            return VehicleCode;
        }

        public void setVehicleCode(Object VehicleCode) {
            this.VehicleCode = VehicleCode;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int accountType) {
            AccountType = accountType;
        }
    }
}
