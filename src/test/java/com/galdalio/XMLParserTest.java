/*
 * Unit tests of XMLParser that parse a fixed Blogs answer into a DOM and read element text with
 * getValue and getValueCDData. They also check that a malformed answer and an unreachable URL both
 * give null.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

	/**
	 * The escaped ampersand must read back as a single &, and the CDATA section holds markup that
	 * getValue leaves out.
	 */
	private static final String ANSWER = "<Blogs><Blog><BlogTitle>Fever &amp; rash</BlogTitle>"
			+ "<BlogText><![CDATA[<p>Seen <b>twice</b></p>]]></BlogText><BlogImage/></Blog></Blogs>";

	@Test
	public void readsTheTextOfAnElement() {
		XMLParser parser = new XMLParser();
		Document doc = parser.getDomElement(ANSWER);
		Element blog = (Element) doc.getElementsByTagName("Blog").item(0);
		assertEquals("Fever & rash", parser.getValue(blog, "BlogTitle"));
	}

	@Test
	public void missingOrEmptyElementReadsAsEmptyText() {
		XMLParser parser = new XMLParser();
		Element blog = (Element) parser.getDomElement(ANSWER).getElementsByTagName("Blog").item(0);
		assertEquals("", parser.getValue(blog, "BlogImage"));
		assertEquals("", parser.getValue(blog, "BlogAuthor"));
	}

	@Test
	public void cdataIsReadOnlyByGetValueCDData() {
		XMLParser parser = new XMLParser();
		Element blog = (Element) parser.getDomElement(ANSWER).getElementsByTagName("Blog").item(0);
		assertEquals("<p>Seen <b>twice</b></p>", parser.getValueCDData(blog, "BlogText"));
		assertEquals("", parser.getValue(blog, "BlogText"));
	}

	@Test
	public void malformedAnswerGivesNoDocument() {
		// The unclosed tags make parsing fail, and getDomElement returns null instead of throwing.
		assertNull(new XMLParser().getDomElement("<Blogs><Blog>"));
	}

	@Test
	public void unreachableServerGivesNoText() {
		// Port 1 on the loopback refuses the connection at once.
		assertNull(new XMLParser().getXmlFromUrl("http://127.0.0.1:1/android_apps/none.aspx"));
	}
}
