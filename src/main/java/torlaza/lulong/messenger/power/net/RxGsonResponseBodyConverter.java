/*
 * Converts a Retrofit response body into type T only after checking the server's status envelope.
 * The whole body is read into a string and parsed once into HttpStatus to read its code. When the
 * code allows, the same text is parsed again by the TypeAdapter for T; otherwise an ApiException
 * carrying the code and message is thrown.
 */
package torlaza.lulong.messenger.power.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import torlaza.lulong.messenger.power.electromobile.net.ApiException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class RxGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private TypeAdapter<T> adapter;
    private Gson gson;

    public RxGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();//先拿到服务器返回的数据
        Log.e("abc", "返回：" + response.length());
        HttpStatus httpStatus = gson.fromJson(response, HttpStatus.class);//以预先约定好的数据格式去解析数据
        // gson.fromJson returns null for an empty body, so a zero-length response ends here rather
        // than in the adapter.
        if (httpStatus == null) {
            value.close();
            throw new JsonParseException("Response body contains no JSON");
        }
        //code为0，或code为1且帐号已存在时，将整个响应交给gson解析成目标类型，返回即可
        if (httpStatus.getCode().equals("0") ||
                (httpStatus.getCode().equals("1") && response.contains("\"Errmsg\": \"帐号已存在\"")))
        {//可能还需要处理其他code
            // Reached on code "0", or on "1" only when the raw text contains that exact Errmsg
            // substring, spacing included; the same pair written without a space after the colon
            // is thrown as an ApiException instead.
            MediaType mediaType = value.contentType();
            // The string is re-encoded with the body's declared charset, or UTF-8 if none is
            // declared, and the reader decodes with that same charset.
            Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
            ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
            Reader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                return adapter.read(jsonReader);
            } finally {
                value.close();
            }
        } else {//如果开发者返回的成功字段不是我们预先约定好的，说明是有错误返回
            value.close();
            throw new ApiException(httpStatus.getCode(),httpStatus.getErrmsg());
        }
    }
}
