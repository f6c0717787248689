// Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2.serialization): writes the
// outgoing SoapObject as <name xmlns="namespace"><property>value</property>...</name> and reads
// the answer element into a SoapObject (a child with only text becomes a String property).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET services expect the properties in the namespace of the method element. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The result: the first property of the answer element. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject answer = (SoapObject) bodyIn;
        // ksoap2 returns a Vector of all the properties when the answer has more than one; this
        // stub returns only the first.
        return answer == null || answer.values.isEmpty() ? null : answer.getProperty(0);
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        writer.setPrefix("", request.namespace);
        writer.startTag(request.namespace, request.name);
        for (int i = 0; i < request.names.size(); i++) {
            if (!dotNet) {
                writer.setPrefix("", "");
            }
            String namespace = dotNet ? request.namespace : "";
            writer.startTag(namespace, request.names.get(i));
            Object value = request.values.get(i);
            // No xsi:type attribute is written, and a null value leaves an empty element, where
            // ksoap2 by default writes type attributes and marks a null value with a nil
            // attribute.
            if (value != null) {
                writer.text(value.toString());
            }
            writer.endTag(namespace, request.names.get(i));
        }
        writer.endTag(request.namespace, request.name);
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return read(parser, true);
    }

    private static Object read(XmlPullParser parser, boolean answer) throws IOException, XmlPullParserException {
        SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                element.addProperty(parser.getName(), read(parser, false));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            }
        }
        return answer || !element.names.isEmpty() ? element : text.toString();
    }
}
