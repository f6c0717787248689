/*
 * A reply holding a Code and an Errmsg text, read through getters only.
 */
package torlaza.lulong.messenger.power.bean;

public class ForgetPassword {

    private String Code;
    private String Errmsg;

    public String getCode() {
        return Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }
}
