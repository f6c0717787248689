/*
 * A reply holding a Code and a Msg text, both read through getters only.
 */
package torlaza.lulong.messenger.power.bean;

public class AddVerifyRecord {

    private String Code;
    private String Msg;

    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
