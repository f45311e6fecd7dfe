// Stand-in for ksoap2's SoapEnvelope (library not served by any reachable registry): the SOAP envelope frame, its header elements and body.
package org.ksoap2;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENC2003 = "http://www.w3.org/2003/05/soap-encoding";

    public Element[] headerOut;
    public Element[] headerIn;
    public Object bodyOut;
    public Object bodyIn;

    public final int version;
    public final String env;
    public final String enc;
    public final String xsi;
    public final String xsd;

    public SoapEnvelope(int version) {
        this.version = version;
        if (version == VER10) {
            xsi = "http://www.w3.org/1999/XMLSchema-instance";
            xsd = "http://www.w3.org/1999/XMLSchema";
        } else {
            xsi = "http://www.w3.org/2001/XMLSchema-instance";
            xsd = "http://www.w3.org/2001/XMLSchema";
        }
        env = version == VER12 ? ENV2003 : ENV;
        enc = version == VER12 ? ENC2003 : ENC;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes the whole envelope: Header with the headerOut elements, then Body. */
    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("c", enc);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Header");
        if (headerOut != null)
            for (Element element : headerOut)
                element.write(writer);
        writer.endTag(env, "Header");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    /** Writes the body content; the plain envelope writes bodyOut as a kdom element. */
    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof Element)
            ((Element) bodyOut).write(writer);
    }

    /** Reads an envelope: headers into headerIn, the body (or its Fault) through parseBody. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            List<Element> headers = new ArrayList<Element>();
            parser.nextTag();
            while (parser.getEventType() == XmlPullParser.START_TAG) {
                headers.add(readKdomElement(parser));
                parser.nextTag();
            }
            headerIn = headers.toArray(new Element[0]);
            parser.require(XmlPullParser.END_TAG, null, "Header");
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, null, "Body");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Fault".equals(parser.getName())) {
            // A SOAP 1.2 Fault also becomes a plain SoapFault here, with its code taken from
            // Code/Value. ksoap2-android reads a 1.2 Fault into its SoapFault12 subclass instead.
            bodyIn = SoapFault.read(parser);
        } else if (parser.getEventType() == XmlPullParser.START_TAG) {
            parseBody(parser);
        }
    }

    /** Reads the first element of the body into bodyIn, as a kdom element here. */
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = readKdomElement(parser);
    }

    /** Reads the element the parser stands on, with its attributes, text and child elements, up to its end tag. */
    protected static Element readKdomElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        Element element = new Element().createElement(parser.getNamespace(), parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++)
            element.setAttribute(parser.getAttributeNamespace(i), parser.getAttributeName(i), parser.getAttributeValue(i));
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG)
                element.addChild(Element.ELEMENT, readKdomElement(parser));
            else if (parser.getEventType() == XmlPullParser.TEXT)
                element.addChild(Element.TEXT, parser.getText());
            else if (parser.getEventType() == XmlPullParser.END_DOCUMENT)
                throw new XmlPullParserException("unexpected end of document", parser, null);
        }
        return element;
    }
}
