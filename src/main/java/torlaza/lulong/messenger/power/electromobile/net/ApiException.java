/*
 * Unchecked exception that carries a server error code and message as strings. The response
 * converter throws it for status codes it does not accept, and the exception handler shows its
 * message.
 */
package torlaza.lulong.messenger.power.electromobile.net;

/**
 * web 服务请求异常抛出
 */

public class ApiException extends RuntimeException{

    private String Code;
    private String Errmsg;

    /**
     * The no-argument form leaves both fields null, so toString prints null for code and message.
     */
    public ApiException() {
    }

    public ApiException(String code, String errmsg) {
        Code = code;
        Errmsg = errmsg;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getErrmsg() {
        return Errmsg;
    }

    public void setErrmsg(String errmsg) {
        Errmsg = errmsg;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "errcode=" + Code +
                ", errmsg='" + Errmsg + '\'' +
                '}';
    }
}
