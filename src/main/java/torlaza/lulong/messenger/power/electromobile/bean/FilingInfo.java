/*
 * Carries only the result code and message of a service reply, for calls that return no data.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class FilingInfo {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
