/*
 * A reply of Code and Msg, plus a Data object holding an OrderNo. getData() is null when Data is
 * absent, so chaining getOrderNo needs a check first.
 */
package torlaza.lulong.messenger.power.bean;

public class CreateOrder {

    private String Code;
    private String Msg;
    private DataBean Data;

    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String OrderNo;

        public String getOrderNo() {
            return OrderNo;
        }
    }
}
