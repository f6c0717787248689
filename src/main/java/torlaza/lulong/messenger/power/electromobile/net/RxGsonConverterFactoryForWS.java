/*
 * Retrofit converter factory that hands every request and response type to Gson. It wraps the Gson
 * TypeAdapter for the declared type in the web-service body converters. Neither method returns
 * null, so this factory claims any type Retrofit offers it.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 解析 web 服务请求和返回数据的 Gson 转换工厂
 */

public class RxGsonConverterFactoryForWS extends Converter.Factory {

    /**
     * Default form uses a plain Gson with no registered custom adapters.
     */
    public static RxGsonConverterFactoryForWS create(){
        return create(new Gson());
    }

    public static RxGsonConverterFactoryForWS create(Gson gson){
        // Rejecting null here makes a bad setup fail when the factory is created, rather than on
        // the first request.
        if (gson == null){
            throw new NullPointerException("gson == null");
        }
        return new RxGsonConverterFactoryForWS(gson);
    }

    private final Gson gson;

    private RxGsonConverterFactoryForWS(Gson gson){
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adpater = gson.getAdapter(TypeToken.get(type));
        return new RxGsonRequestBodyConverterForWS<>(gson, adpater);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RxGsonResponseBodyConverterForWS<>(gson, adapter);
    }
}
