/*
 * Gson target for the Code and Msg fields of a response envelope; the response converter reads it
 * first to decide success.
 */
package torlaza.lulong.messenger.power.electromobile.net;

/**
 * 服务器请求状态类
 */

public class HttpStatusForWS {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
