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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/** The content package unzip against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest extends StandInTest {

	/**
	 * The descriptor's SiteDataDownload element tells whether a package is ready (Status) and
	 * where it lies (PackageURL, a path that is appended to the host).
	 */
	@Test
	public void tocPackageIsUnpackedByDecompress() throws Exception {
		XMLParser parser = new XMLParser();
		Document descriptor = parser.getDomElement(parser.getXmlFromUrl(ServerHost.getHost() + "/sitedataPackage/?package=toc"));
		Element e = (Element) descriptor.getElementsByTagName("SiteDataDownload").item(0);
		assertEquals("True", parser.getValue(e, "Status"));

		Context context = RuntimeEnvironment.getApplication();
		// REPLACE_EXISTING lets the copy overwrite a zip left in the cache by an earlier run.
		File zip = new File(context.getCacheDir(), "tocdata.zip");
		try (InputStream in = new URL(ServerHost.getHost() + parser.getValue(e, "PackageURL")).openStream()) {
			Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The check below reads toc.xml right after this call, so the unzip has to be finished
		// when it returns.
		new Decompress(context, zip, "tocdata").unzipwithout_runui();

		File toc = new File(context.getCacheDir(), "Pediatric_Oncall/TOCData/toc.xml");
		assertTrue(new String(Files.readAllBytes(toc.toPath()), StandardCharsets.UTF_8).contains("<TOCDetail>"));
	}

	/**
	 * Here Decompress reads the open HTTP stream itself, and no zip file is written first.
	 */
	@Test
	public void queryPackageStreamIsUnpackedByDecompress() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (InputStream in = new URL(ServerHost.getHost() + "/sitedataPackage/zips/query.zip").openStream()) {
			new Decompress(context, in, "querydata").unzipwithout_runui();
		}

		File query = new File(context.getCacheDir(), "Pediatric_Oncall/QueryData/query.xml");
		assertTrue(query.isFile() && new String(Files.readAllBytes(query.toPath()), StandardCharsets.UTF_8).contains("<DocCatDetail>"));
	}

	@Test(expected = FileNotFoundException.class)
	public void aPackageCutShortFailsTheUnzip() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File zip = new File(context.getCacheDir(), "query.zip");
		try (InputStream in = new URL(ServerHost.getHost() + "/sitedataPackage/zips/query.zip").openStream()) {
			byte[] whole = in.readAllBytes();
			Files.write(zip.toPath(), Arrays.copyOf(whole, whole.length / 2));
		}
		// the callers take a FileNotFoundException as a failed update
		new Decompress(context, zip, "querydata").unzipwithout_runui();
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
