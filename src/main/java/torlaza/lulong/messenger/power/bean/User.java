/*
 * Holds a Code and Errmsg with a DataBean describing one account: identifiers, login and user type
 * numbers, phone, a Token string and a LoginResults string. The accessors only store and return
 * fields, so no token handling or login logic happens here. The object is filled by whoever builds
 * it and read back later.
 */
package torlaza.lulong.messenger.power.bean;

public class User {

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

        private String UserID;
        /**
         * RealName, Photo and Again are typed as Object, so they accept any value, including null,
         * and readers must check the type before casting.
         */
        private Object RealName;
        /**
         * Both type fields are ints that default to 0 when unset; the code gives no meaning to
         * specific values.
         */
        private int LoginType;
        private int UserType;
        private Object Photo;
        private String Phone;
        /**
         * Kept as a plain String with no expiry or format checks in this class.
         */
        private String Token;
        private String LoginResults;
        private Object Again;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public Object getRealName() {
            return RealName;
        }

        public void setRealName(Object RealName) {
            this.RealName = RealName;
        }

        public int getLoginType() {
            return LoginType;
        }

        public void setLoginType(int LoginType) {
            this.LoginType = LoginType;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public Object getPhoto() {
            return Photo;
        }

        public void setPhoto(Object Photo) {
            this.Photo = Photo;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getLoginResults() {
            return LoginResults;
        }

        public void setLoginResults(String LoginResults) {
            this.LoginResults = LoginResults;
        }

        public Object getAgain() {
            return Again;
        }

        public void setAgain(Object Again) {
            this.Again = Again;
        }
    }
}
