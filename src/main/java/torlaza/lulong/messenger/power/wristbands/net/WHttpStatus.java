/*
 * Read-only status code and error message; nothing in this class sets them.
 */
package torlaza.lulong.messenger.power.wristbands.net;

public class WHttpStatus {

    private int code;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
