/*
 * Turns a wristband response body into T only after checking its status envelope. The body is read
 * once into a string and parsed as WHttpStatus. It is rejected with JsonParseException when empty,
 * or with ApiException when the code is not zero. Otherwise the same text is read again through
 * the Gson adapter for T.
 */
package torlaza.lulong.messenger.power.wristbands.net;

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

public class WRxGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Gson gson;
    private TypeAdapter<T> adapter;

    public WRxGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //先判断status，如果已经是错误的   就不返回了，不然json解析的时候会抛异常
        String response = value.string();

        Log.e("wristband","返回："+response.length());
        // Gson returns null for an empty body, which the next check turns into JsonParseException;
        // malformed JSON throws from fromJson itself.
        WHttpStatus status = gson.fromJson(response, WHttpStatus.class);
        if (status == null) {
            value.close();
            throw new JsonParseException("Response body contains no JSON");
        }
        // Only code 0 counts as success; for example, a body with code 3 and errmsg x becomes an
        // ApiException carrying "3" and x.
        if (status.getCode() != 0) {
            value.close();
            throw new ApiException("" + status.getCode(), status.getErrmsg());
        }

        MediaType type = value.contentType();
        // Re-encodes the text with the response's declared charset, defaulting to UTF-8, and
        // decodes it with the same charset, so the round trip keeps the characters intact.
        Charset charset = type != null ? type.charset(UTF_8) : UTF_8;
        ByteArrayInputStream bis = new ByteArrayInputStream(response.getBytes(charset));
        Reader reader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T t = adapter.read(jsonReader);
            return t;
        } finally {
            value.close();
        }
    }
}
