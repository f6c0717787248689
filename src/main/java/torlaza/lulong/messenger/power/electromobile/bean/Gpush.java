/*
 * Holds a response envelope whose Data is a plain String rather than a nested bean, next to an int
 * code, a message and a token; each setter stores its value unchanged.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class Gpush {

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
