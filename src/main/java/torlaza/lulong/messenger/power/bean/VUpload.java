/*
 * Carries three strings, Code, Msg and Data, with accessors that store and return them unchanged;
 * Data is a single String here rather than a nested object.
 */
package torlaza.lulong.messenger.power.bean;

public class VUpload {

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
