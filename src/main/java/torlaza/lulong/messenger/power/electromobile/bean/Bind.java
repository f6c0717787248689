/*
 * Holds a bind response made of an int code, a message and a data object that carries one random
 * code string.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class Bind {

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

        /**
         * This stays null whenever nothing sets it.
         */
        private String RandomCode;

        public String getRandomCode() {
            return RandomCode;
        }
    }
}
