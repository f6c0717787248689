/*
 * Holds a response whose Data is a single String rather than a nested object, alongside status
 * Code, Msg and Token; the accessors store and return each value unchanged, and unset fields read
 * null or 0.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class Upload {

    private String Data;
    private int Code;
    private String Msg;
    private String Token;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
