package com.galdalio;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads the XML answers of the app's server. Parameters travel in the URL's query string, so one
 * GET serves both reads and posts; a password goes instead in a form body that the same call
 * POSTs, so that it stays out of the URL. The calls block, so run them off the main thread.
 */
public class XMLParser {

	private static final String TAG = "XMLParser";

	public XMLParser() {
	}

	/**
	 * Returns the body of the answer as UTF-8 text. On any failure, such as no network or a
	 * refused connection, it logs the error and returns null; getDomElement then fails on it and
	 * the caller's own catch takes over.
	 */
	public String getXmlFromUrl(String url) {
		return getXmlFromUrl(url, null);
	}

	/**
	 * Same as getXmlFromUrl(url), but POSTs form, url-encoded name=value pairs joined by &, as the
	 * request's body; the url's own query string still goes along. A null form sends a plain GET.
	 */
	public String getXmlFromUrl(String url, String form) {
		String xml = null;
		HttpURLConnection connection = null;
		try {
			// Some callers put plain text with spaces into the query; they go as %20, as Android's
			// own HttpURLConnection sends them.
			connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(60000);
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream body = connection.getOutputStream();
				body.write(form.getBytes("UTF-8"));
				body.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			in.close();
			xml = out.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "Error: " + e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return xml;
	}

	/**
	 * Parses the text into a DOM Document. Malformed XML is logged and gives null. A null xml
	 * throws a NullPointerException, as a failed download leaves nothing to parse.
	 */
	public Document getDomElement(String xml) {
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);
		} catch (ParserConfigurationException e) {
			Log.e(TAG, "Error: " + e.getMessage());
			return null;
		} catch (SAXException e) {
			Log.e(TAG, "Error: " + e.getMessage());
			return null;
		} catch (IOException e) {
			Log.e(TAG, "Error: " + e.getMessage());
			return null;
		}
		return doc;
	}

	/**
	 * Text of the first element named str inside item, or "" when there is no such element or it
	 * has no text. CDATA content is left out; getValueCDData reads it.
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0), false);
	}

	/**
	 * Same as getValue, but CDATA sections are read too, so HTML wrapped in CDATA comes back
	 * whole.
	 */
	public String getValueCDData(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0), true);
	}

	private String getElementValue(Node elem, boolean withCData) {
		StringBuilder value = new StringBuilder();
		if (elem != null && elem.hasChildNodes()) {
			for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.TEXT_NODE
						|| (withCData && child.getNodeType() == Node.CDATA_SECTION_NODE)) {
					value.append(child.getNodeValue());
				}
			}
		}
		return value.toString();
	}

}
