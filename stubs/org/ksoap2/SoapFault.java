// Stand-in for ksoap2's SoapFault (library not served by any reachable registry): a Fault answered in a SOAP body, thrown by getResponse().
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    /** Reads a SOAP 1.1 (faultcode, faultstring) or 1.2 (Code/Value, Reason/Text) Fault element. */
    static SoapFault read(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        int depth = parser.getDepth();
        String element = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            int type = parser.getEventType();
            if (type == XmlPullParser.END_TAG && parser.getDepth() == depth)
                break;
            if (type == XmlPullParser.START_TAG)
                element = parser.getName();
            else if (type == XmlPullParser.TEXT && element != null && parser.getText().trim().length() > 0) {
                if ("faultcode".equals(element) || "Value".equals(element) && fault.faultcode == null)
                    fault.faultcode = parser.getText().trim();
                else if ("faultstring".equals(element) || "Text".equals(element))
                    fault.faultstring = parser.getText().trim();
            }
        }
        return fault;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
