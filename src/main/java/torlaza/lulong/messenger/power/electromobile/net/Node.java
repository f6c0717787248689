/*
 * Builds the string bodies for the ServiceStore calls as SOAP requests, and offers an MD5 helper
 * that hands its work to UtilTool. getRequestParams writes an Envelope and a Body in the SOAP
 * namespace. Inside them it writes an element named after the method in NAMESPACE, with one child
 * per map entry and an optional Token child last.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlSerializer;

import torlaza.lulong.messenger.power.util.UtilTool;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

/**
 * web 服务请求：把方法名和参数写成 SOAP 1.1 请求（命名空间 http://tempuri.org/），
 * 每个参数一个子元素，令牌不为空时作为 Token 子元素。
 * 继承 kdom 的 Node，沿用其节点类型常量 TEXT、ELEMENT。
 */
public class Node extends org.kxml2.kdom.Node {

    public static final String NAMESPACE = "http://tempuri.org/";
    private static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * Example: method "login", params {Account=a} and token "t" give soap:Envelope/soap:Body
     * wrapping <login><Account>a</Account><Token>t</Token></login>.
     */
    public static String getRequestParams(String method, Map<String, String> params, String token) {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer = new KXmlSerializer();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("utf-8", null);
            serializer.setPrefix("soap", SOAP_NAMESPACE);
            serializer.startTag(SOAP_NAMESPACE, "Envelope");
            serializer.startTag(SOAP_NAMESPACE, "Body");
            // Makes NAMESPACE the default namespace, so the method and parameter elements are
            // written without a prefix.
            serializer.setPrefix("", NAMESPACE);
            serializer.startTag(NAMESPACE, method);
            // Parameters appear in the map's iteration order, so pass an ordered map if the
            // service depends on element order.
            for (Map.Entry<String, String> param : params.entrySet()) {
                addParam(serializer, param.getKey(), param.getValue());
            }
            // A null or empty token adds no Token element at all.
            if (token != null && !token.isEmpty()) {
                addParam(serializer, "Token", token);
            }
            serializer.endTag(NAMESPACE, method);
            serializer.endTag(SOAP_NAMESPACE, "Body");
            serializer.endTag(SOAP_NAMESPACE, "Envelope");
            serializer.endDocument();
        } catch (IOException e) {
            // Wraps the IOException as an unchecked exception, so callers do not have to declare
            // it.
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }

    private static void addParam(XmlSerializer serializer, String name, String value) throws IOException {
        serializer.startTag(NAMESPACE, name);
        // A null value is written as an empty element.
        serializer.text(value == null ? "" : value);
        serializer.endTag(NAMESPACE, name);
    }

    public static String MD5Encode(String origin) {
        return UtilTool.MD5Encode(origin);
    }
}
