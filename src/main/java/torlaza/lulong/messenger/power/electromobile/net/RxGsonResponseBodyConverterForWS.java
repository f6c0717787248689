/*
 * Pulls the JSON part out of a response body that may wrap it in other text, checks its status
 * code, then parses it with the Gson adapter for the target type. For example,
 * <X>{"Code":0,"Msg":"ok"}</X> yields {"Code":0,"Msg":"ok"}. That span is read first as
 * HttpStatusForWS. A non-zero code throws ApiException unless the body matches one of the listed
 * tag-and-code exceptions. Otherwise the same span is fed to the adapter.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class RxGsonResponseBodyConverterForWS<T> implements Converter<ResponseBody, T> {

    private Gson gson;
    private TypeAdapter<T> adapter;

    private static final Charset UTF_8 = Charset.forName("UTF-8");


    public RxGsonResponseBodyConverterForWS(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() consumes the whole body, so afterwards the body is only used for its content
        // type and for closing.
        String response = responseBody.string();
        InputStream result = null;
        Charset charset = UTF_8;
        //获取字符串的解析格式
        MediaType contentType = responseBody.contentType();
        if (contentType != null){
            // Uses the charset declared in Content-Type, or UTF-8 when none is declared.
            charset = contentType.charset(UTF_8);
        }
        String jsonObject ="";
        //判断返回的数据是否包含{} 或者[],是的话获取这中间的数据
        if (response.contains("{")&&response.contains("}")){
            int indexObject = response.indexOf("{");
            int indexJsonObject = response.lastIndexOf("}");
            jsonObject = response.substring(indexObject,indexJsonObject+1);//包含最后一个字符
            // When both an object span and an array span exist, whichever opening character comes
            // first wins. For [{"a":1}], '[' is at 0 and '{' at 1, so the array span is used.
            if (response.contains("[")&&response.contains("]")){
                int indexArray = response.indexOf("[");
                String jsonArray = response.substring(indexArray,response.lastIndexOf("]")+1);
                if (indexObject<indexArray){
                    result = new ByteArrayInputStream(jsonObject.getBytes(charset));
                }else if (indexObject>indexArray){
                    result = new ByteArrayInputStream(jsonArray.getBytes(charset));
                    // Keeps the status parse below on the same text that the adapter will read.
                    jsonObject = jsonArray;
                }
            }else {
                result = new ByteArrayInputStream(jsonObject.getBytes(charset));
            }
        }

        // A body without both '{' and '}' ends here, closing the body before throwing.
        if (result == null){
            responseBody.close();
            throw new JsonParseException("Response body contains no JSON");
        }
        HttpStatusForWS httpStatusForWS = gson.fromJson(jsonObject, HttpStatusForWS.class);
        int code = httpStatusForWS.getCode();
        if (code != 0
                &&!(response.contains("<IsExistUserByPhoneResult>") && code ==10006)
                &&!(response.contains("</MyVehicleListResponse>") && code ==1)
                &&!(response.contains("</GetPolicyResult>") && code ==10006)
                &&!(response.contains("</AddAuthenticationRecordStartResponse>") && code ==1)
                &&!(response.contains("</GetOrderListResponse>"))){  //code 非 0 且不属于以上例外时视为请求失败
            responseBody.close();
            // The int code becomes a string, so code 10006 is passed as "10006".
            throw new ApiException(code+"",httpStatusForWS.getMsg());
        }
        InputStreamReader reader = new InputStreamReader(result, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        // The finally block closes the body whether the adapter read succeeds or throws.
        try {
            return adapter.read(jsonReader);
        }finally {
            responseBody.close();
        }
    }



}
