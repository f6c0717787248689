/*
 * Holds an account response made of an int code, a message and one data string. The code reads 0
 * when unset.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class AccountData {

    private int Code;
    private String Msg;
    private String Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public String getData() {
        return Data;
    }
}
