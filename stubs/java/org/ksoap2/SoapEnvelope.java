// Stand-in for ksoap2's SoapEnvelope (org.ksoap2): a SOAP 1.1 envelope with kdom header
// elements, written with an XmlSerializer and read back with an XmlPullParser.
package org.ksoap2;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    public Element[] headerOut;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    protected abstract void writeBody(XmlSerializer writer) throws IOException;

    /** Reads the element the parser stands on, i.e. the first element in the Body. */
    protected abstract Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException;

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("soap", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element header : headerOut) {
                header.write(writer);
            }
        }
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
        writer.endDocument();
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
            skip(parser);
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        bodyIn = null;
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            String code = null;
            String text = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("faultcode".equals(name)) {
                    code = parser.nextText();
                } else if ("faultstring".equals(name)) {
                    text = parser.nextText();
                } else {
                    skip(parser);
                }
            }
            bodyIn = new SoapFault(code + ": " + text);
        } else {
            bodyIn = readBody(parser);
        }
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            depth += event == XmlPullParser.START_TAG ? 1 : event == XmlPullParser.END_TAG ? -1 : 0;
        }
    }
}
