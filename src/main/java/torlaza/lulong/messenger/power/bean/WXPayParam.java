/*
 * Carries three strings, Code, Msg and Data, each stored and returned as given. Data stays a
 * single String, so any structure inside it must be parsed by the caller.
 */
package torlaza.lulong.messenger.power.bean;

public class WXPayParam {

    private String Code;
    private String Msg;
    private String Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

}
