/*
 * Holds a response's Code and Errmsg strings, exposed only through getters.
 */
package torlaza.lulong.messenger.power.net;

public class HttpStatus {

    private String Code;
    private String Errmsg;

    public String getCode() {
        return Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }
}
