// Stand-in for ksoap2's HttpTransportSE (org.ksoap2.transport): posts the envelope as SOAP 1.1
// over HttpURLConnection (address through the app's server setting) and parses the answer.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import torlaza.lulong.messenger.power.net.ServerSetting;

public class HttpTransportSE {

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        KXmlSerializer writer = new KXmlSerializer();
        writer.setOutput(body, "UTF-8");
        envelope.write(writer);
        byte[] bytes = body.toByteArray();

        // The address is passed through the app's ServerSetting before connecting, which ksoap2's
        // own HttpTransportSE, connecting to the URL it was given, does not do.
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.apply(url)).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // ksoap2 switches to application/soap+xml when the envelope is SOAP 1.2; this stub
            // never looks at the envelope's version.
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // A SOAP fault comes with status 500 and an envelope in the error stream.
            int code = connection.getResponseCode();
            InputStream in = code == HttpURLConnection.HTTP_INTERNAL_ERROR ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code);
            }
            try {
                KXmlParser parser = new KXmlParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, null);
                envelope.parse(parser);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
