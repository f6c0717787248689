/*
 * Adds nothing to RxGsonRequestBodyConverterForWS; it passes the Gson instance and type adapter
 * straight through under its own type name.
 */
package torlaza.lulong.messenger.power.wristbands.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import torlaza.lulong.messenger.power.electromobile.net.RxGsonRequestBodyConverterForWS;

/**
 * 手环接口的 JSON 请求体转换，与 web 服务的相同
 */
public class WRxGsonRequestBodyConverter<T> extends RxGsonRequestBodyConverterForWS<T> {

    public WRxGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super(gson, adapter);
    }
}
