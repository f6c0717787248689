/*
 * Supplies Retrofit with Gson-based converters for response bodies only. Each response type gets
 * its Gson TypeAdapter, wrapped in an RxGsonResponseBodyConverter. Request bodies fall to other
 * factories, because the inherited requestBodyConverter returns null.
 */
package torlaza.lulong.messenger.power.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 解析警务接口返回数据的 Gson 转换工厂（请求参数都是表单或 Part，无需请求体转换）
 */
public class RxGsonConverterFactory extends Converter.Factory {

    public static RxGsonConverterFactory create() {
        return new RxGsonConverterFactory(new Gson());
    }

    private final Gson gson;

    private RxGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // One shared Gson instance serves every type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RxGsonResponseBodyConverter<>(gson, adapter);
    }
}
