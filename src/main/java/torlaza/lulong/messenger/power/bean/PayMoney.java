/*
 * Holds a payment response made of a code, a message and a single data string.
 */
package torlaza.lulong.messenger.power.bean;

public class PayMoney {

    private String Code;
    private String Msg;
    private String Data;

    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public String getData() {
        return Data;
    }
}
