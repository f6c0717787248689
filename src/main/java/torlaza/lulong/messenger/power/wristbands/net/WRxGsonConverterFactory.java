/*
 * Plugs Gson into Retrofit for the wristband API. For each request or response type Retrofit asks
 * about, it looks up the Gson TypeAdapter and wraps it in the matching converter, so responses
 * pass the status check in WRxGsonResponseBodyConverter before they are parsed.
 */
package torlaza.lulong.messenger.power.wristbands.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WRxGsonConverterFactory extends Converter.Factory {

    /**
     * Uses a default Gson instance; create(Gson) rejects null with a NullPointerException up front
     * rather than failing later inside a converter.
     */
    public static WRxGsonConverterFactory create() {
        return create(new Gson());
    }

    public static WRxGsonConverterFactory create(Gson gson) {
        if (gson == null)
            throw new NullPointerException("gson == null");
        return new WRxGsonConverterFactory(gson);
    }

    private final Gson gson;

    private WRxGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * 返回型数据处理转换器
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson caches adapters per type, so this lookup is cheap after the first time; the adapter
        // then decodes the whole body.
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new WRxGsonResponseBodyConverter<>(gson, typeAdapter);
    }

    /**
     * 请求型数据转换器
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies use the same Gson instance and adapter lookup, without any status
        // handling.
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new WRxGsonRequestBodyConverter<>(gson, typeAdapter);
    }
}
