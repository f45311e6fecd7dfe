package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import backend.BackendStandIn;

/** The app's XML reads, posts and package unzip against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest extends StandInTest {

	@Test
	public void blogListIsReadAsTheBlogScreenParsesIt() {
		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(ServerHost.getHost()
				+ "/android_apps/Pediatric_Oncall/ped_blogs/view_ped_blogs.aspx?userid=a%40b.example&offset=%2B0530&start_from=0");
		Document doc = parser.getDomElement(xml);
		Element page = (Element) doc.getElementsByTagName("ViewBlogs").item(0);
		assertEquals("true", parser.getValue(page, "LastPage"));
		NodeList blogs = doc.getElementsByTagName("BlogDetails");
		assertEquals(2, blogs.getLength());
		assertEquals("Supporting breastfeeding in the first week", parser.getValue((Element) blogs.item(0), "blog_title"));
	}

	@Test
	public void likeIsTakenWithTheSuccessTheAdapterChecks() {
		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(ServerHost.getHost()
				+ "/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_like.aspx?blogid=401&like_by=a%40b.example");
		Element e = (Element) parser.getDomElement(xml).getElementsByTagName("PostBlogLike").item(0);
		assertEquals("True", parser.getValue(e, "Sucess").trim());
	}

	@Test
	public void tocPackageIsUnpackedByDecompress() throws Exception {
		XMLParser parser = new XMLParser();
		Document descriptor = parser.getDomElement(parser.getXmlFromUrl(ServerHost.getHost() + "/sitedataPackage/?package=toc"));
		Element e = (Element) descriptor.getElementsByTagName("SiteDataDownload").item(0);
		assertEquals("True", parser.getValue(e, "Status"));

		Context context = RuntimeEnvironment.getApplication();
		File zip = new File(context.getCacheDir(), "tocdata.zip");
		try (InputStream in = new URL(ServerHost.getHost() + parser.getValue(e, "PackageURL")).openStream()) {
			Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		new Decompress(context, zip, "tocdata").unzipwithout_runui();

		File toc = new File(context.getCacheDir(), "Pediatric_Oncall/TOCData/toc.xml");
		assertTrue(new String(Files.readAllBytes(toc.toPath()), StandardCharsets.UTF_8).contains("<TOCDetail>"));
	}

	@Test(expected = ZipException.class)
	public void wrongPasswordFailsTheEntryCheck() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File zip = new File(context.getCacheDir(), "query.zip");
		try (InputStream in = new URL(ServerHost.getHost() + "/sitedataPackage/zips/query.zip").openStream()) {
			Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		ZipInputStream zis = new ZipInputStream(new ZipDecryptInputStream(new FileInputStream(zip), "other"));
		while (zis.getNextEntry() != null) {
			while (zis.read(new byte[1024]) != -1) {
				// the CRC is checked at the end of each entry
			}
		}
	}
}
