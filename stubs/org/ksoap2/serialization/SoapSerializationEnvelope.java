// Stand-in for ksoap2's SoapSerializationEnvelope (library not served by any reachable registry): writes a SoapObject request body and reads the response body back into SoapObjects.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Document/literal as .NET services read it: properties in the method's namespace, no type attributes. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject)
            writeObject(writer, (SoapObject) bodyOut, true);
        else
            super.writeBody(writer);
    }

    private void writeObject(XmlSerializer writer, SoapObject object, boolean top) throws IOException {
        String namespace = object.getNamespace() == null ? "" : object.getNamespace();
        if (dotNet) {
            if (top)
                writer.setPrefix("", namespace);
            writer.startTag(namespace, object.getName());
        } else {
            writer.startTag(namespace, object.getName());
            if (top)
                writer.attribute(enc, "root", "1");
        }
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String childNamespace = dotNet ? namespace : "";
            Object value = object.getProperty(i);
            if (value instanceof SoapObject) {
                writeObject(writer, (SoapObject) value, false);
                continue;
            }
            writer.startTag(childNamespace, object.getPropertyName(i));
            if (value == null) {
                writer.attribute(xsi, version == VER12 ? "nil" : "null", "true");
            } else {
                if (!dotNet)
                    writer.attribute(xsi, "type", "d:" + xsdType(value));
                writer.text(value.toString());
            }
            writer.endTag(childNamespace, object.getPropertyName(i));
        }
        writer.endTag(namespace, object.getName());
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte)
            return "int";
        if (value instanceof Long)
            return "long";
        if (value instanceof Boolean)
            return "boolean";
        // This stub types Double and Float with no setup. ksoap2 serializes them only after
        // MarshalFloat is registered and throws otherwise.
        if (value instanceof Double)
            return "double";
        if (value instanceof Float)
            return "float";
        return "string";
    }

    /** The body's first element becomes a SoapObject; an element holding only text becomes its String. */
    @Override
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = readElement(parser);
    }

    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        boolean nil = "true".equals(parser.getAttributeValue(xsi, "nil")) || "true".equals(parser.getAttributeValue(xsi, "null"));
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        while (parser.next() != XmlPullParser.END_TAG) {
            int type = parser.getEventType();
            if (type == XmlPullParser.START_TAG) {
                hasChildren = true;
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (hasChildren)
            return object;
        // A text-only element comes back as a plain String here. ksoap2 reads it into a
        // SoapPrimitive, so a caller that casts the response to SoapPrimitive fails against this
        // stub.
        return nil ? null : text.toString();
    }

    /** The result of the call: the only property of the response element (all of them if more). */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault)
            throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject))
            return bodyIn;
        SoapObject response = (SoapObject) bodyIn;
        if (response.getPropertyCount() == 0)
            return null;
        if (response.getPropertyCount() == 1)
            return response.getProperty(0);
        Vector<Object> all = new Vector<Object>();
        for (int i = 0; i < response.getPropertyCount(); i++)
            all.add(response.getProperty(i));
        return all;
    }
}
