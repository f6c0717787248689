/*
 * Carries a string Code, an Errmsg and an Object-typed Data; since Data can hold anything, callers
 * must test its runtime type before casting it.
 */
package torlaza.lulong.messenger.power.bean;

public class UploadInfo {

    private Object Data;
    private String Code;
    private String Errmsg;

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }

    public void setErrmsg(String Errmsg) {
        this.Errmsg = Errmsg;
    }
}
