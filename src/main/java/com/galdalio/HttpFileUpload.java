/*
 * Builds a multipart POST by hand. The constructor keeps the target URL and the two text values,
 * and Send_Now writes each part between boundary lines, streams the file, then reads the server's
 * reply, closing the streams and connection in its finally block.
 */
package com.galdalio;

import android.util.Log;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one file to an upload page as multipart/form-data: the fields "title" (the file name
 * the server stores it under) and "description", then the file itself as "uploadedfile". The call
 * blocks, so run it off the main thread.
 */
public class HttpFileUpload {

	private static final String TAG = "HttpFileUpload";

	URL connectURL;
	String Title;
	String Description;

	public HttpFileUpload(String urlString, String vTitle, String vDesc) {
		try {
			// A malformed address is only logged here, and Send_Now then fails inside its try and
			// logs that as well.
			connectURL = new URL(urlString);
		} catch (Exception ex) {
			Log.i(TAG, "URL Malformatted");
		}
		Title = vTitle;
		Description = vDesc;
	}

	/**
	 * Sends the whole stream. Failures are only logged; the server's answer is logged and not
	 * returned.
	 */
	public void Send_Now(InputStream fStream) {
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		// Each part opens with "--" plus this boundary and CRLF, and the body ends with "--"
		// boundary "--", so these strings must match the Content-Type header exactly.
		String boundary = "*****";
		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		InputStream is = null;
		try {
			Log.e(TAG, "Starting Http File Sending to URL");

			conn = (HttpURLConnection) connectURL.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			dos = new DataOutputStream(conn.getOutputStream());

			dos.writeBytes(twoHyphens + boundary + lineEnd);
			dos.writeBytes("Content-Disposition: form-data; name=\"title\"" + lineEnd);
			dos.writeBytes(lineEnd);
			// Values go out as UTF-8 bytes, while header lines use writeBytes, which keeps only
			// the low byte of each char, including Title in the filename header below.
			dos.write(Title.getBytes("UTF-8"));
			dos.writeBytes(lineEnd);
			dos.writeBytes(twoHyphens + boundary + lineEnd);

			dos.writeBytes("Content-Disposition: form-data; name=\"description\"" + lineEnd);
			dos.writeBytes(lineEnd);
			dos.write(Description.getBytes("UTF-8"));
			dos.writeBytes(lineEnd);
			dos.writeBytes(twoHyphens + boundary + lineEnd);

			dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + Title + "\"" + lineEnd);
			dos.writeBytes(lineEnd);

			// The file goes in pieces of at most 1 KB.
			int bytesAvailable = fStream.available();
			int maxBufferSize = 1024;
			int bufferSize = Math.min(bytesAvailable, maxBufferSize);
			byte[] buffer = new byte[maxBufferSize];
			// Reads up to 1024 bytes at a time until read returns -1 at end of stream.
			int bytesRead = fStream.read(buffer, 0, maxBufferSize);
			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				bytesAvailable = fStream.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = fStream.read(buffer, 0, maxBufferSize);
			}
			dos.writeBytes(lineEnd);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

			fStream.close();
			dos.flush();

			// getResponseCode waits for the server's answer, so it must come after the last write
			// and the flush.
			Log.e(TAG, "File Sent, Response: " + String.valueOf(conn.getResponseCode()));

			is = conn.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			while ((ch = is.read()) != -1) {
				// Each byte becomes one char, so the logged reply reads correctly only for
				// single-byte text.
				b.append((char) ch);
			}
			String s = b.toString();
			Log.i(TAG, "Response " + s);
			dos.close();
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
		} finally {
			// The finally block also runs after an exception part-way through, and closeQuietly
			// skips any stream that was never opened.
			closeQuietly(is);
			closeQuietly(dos);
			closeQuietly(fStream);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

}
