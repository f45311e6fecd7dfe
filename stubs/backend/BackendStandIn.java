/*
 * BACKEND STAND-IN. This is not the app's server and no copy of it: the real backend cannot be
 * reached from this build, so this small HTTP server on 127.0.0.1 answers the paths the app calls
 * (ServerHost.getHost() + path) with fixed answers read from the data files in
 * stubs/backend/data, in the shape the calling code parses. See stubs/backend/README.md for how
 * files map to paths. It always refuses activation/promo codes and answers "unpaid" for payment
 * and subscription questions.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendStandIn {

	public static final int DEFAULT_PORT = 18080;

	/** The password text Decompress passes to ZipDecryptInputStream, as it is written there. */
	static final String ZIP_PASSWORD = "<zip-password>";

	/** Paths (lower case) whose answers are images: all get data/placeholder.png. */
	private static final String[] IMAGE_PREFIXES = {
			"/cgi_bin/", "/account/profileimgs/", "/askdoctor/img/",
			"/controls_levioza/createthumbnail.aspx",
			"/android_apps/ask_doctor/cat-thumb.aspx", "/android_apps/ask_doctor/video-thumb.aspx" };

	private final HttpServer server;
	private final File dataDir;
	/** Each request taken: its lower-cased path and its parameters (tests read what the app sent). */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	/** Each request's lower-cased path and raw query string, "path?query", so tests can tell the query from a form body. */
	private final List<String> queries = Collections.synchronizedList(new ArrayList<>());

	private BackendStandIn(HttpServer server, File dataDir) {
		this.server = server;
		this.dataDir = dataDir;
	}

	/** Starts the stand-in on 127.0.0.1:port (0 = any free port) serving the default data folder. */
	public static BackendStandIn start(int port) throws IOException {
		return start(port, defaultDataDir());
	}

	public static BackendStandIn start(int port, File dataDir) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final BackendStandIn standIn = new BackendStandIn(http, dataDir);
		http.createContext("/", exchange -> {
			try {
				standIn.handle(exchange);
			} catch (Exception e) {
				byte[] body = ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(500, body.length);
				exchange.getResponseBody().write(body);
			} finally {
				exchange.close();
			}
		});
		http.start();
		return standIn;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The address to give ServerHost (system property galdalio.host). */
	public String getHost() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The requests taken so far, oldest first, each as "path {param=value, ...}". */
	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	/** The URLs of the requests taken so far, oldest first, each as "path?query" (the query as sent, without the body). */
	public List<String> queries() {
		synchronized (queries) {
			return new ArrayList<>(queries);
		}
	}

	static File defaultDataDir() {
		return new File(System.getProperty("galdalio.backend.data", "stubs/backend/data"));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File data = args.length > 1 ? new File(args[1]) : defaultDataDir();
		if (!data.isDirectory()) {
			System.err.println("No data folder at " + data.getAbsolutePath() + " (run from the repository root)");
			System.exit(1);
		}
		BackendStandIn standIn = start(port, data);
		System.out.println("Backend stand-in serving " + data.getPath() + " at " + standIn.getHost()
				+ " (set -Dgaldalio.host=" + standIn.getHost() + ")");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
		Map<String, String> params = new LinkedHashMap<>();
		readParams(exchange.getRequestURI().getRawQuery(), params);

		// The body: a form is read for its parameters, anything else (uploads, SOAP) is taken.
		byte[] body = readAll(exchange.getRequestBody());
		String bodyType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (bodyType != null && bodyType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
			readParams(new String(body, StandardCharsets.UTF_8), params);
		}
		String soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
		if (soapAction != null) {
			String action = soapAction.replace("\"", "");
			params.put("soapaction", action.substring(action.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT));
			// The call's values are the leaf elements of the SOAP body
			Matcher leaf = Pattern.compile("<(?:\\w+:)?(\\w+)[^>/]*>([^<]*)</(?:\\w+:)?\\1>").matcher(new String(body, StandardCharsets.UTF_8));
			while (leaf.find()) {
				params.putIfAbsent(leaf.group(1), leaf.group(2));
			}
		}
		requests.add(path + " " + params);
		queries.add(path + "?" + exchange.getRequestURI().getRawQuery());

		if (path.equals("/youtube/v3/videos") && params.getOrDefault("id", "").contains(",")) {
			params.putIfAbsent("host", "http://" + exchange.getRequestHeaders().getFirst("Host"));
			send(exchange, 200, "text/xml; charset=utf-8", compact(fill(youtubeVideos(path, params.get("id")), params))
					.getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file = find(path, params);
		if (file == null && isImagePath(path)) {
			file = new File(dataDir, "placeholder.png");
		}
		if (file == null || !file.exists() || (file.isDirectory() && !file.getName().endsWith(".zip"))) {
			send(exchange, 404, "text/plain", ("no stand-in answer for " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (file.isDirectory()) {
			send(exchange, 200, "application/zip", zipFolder(file));
			return;
		}
		byte[] answer = select(path, params, Files.readAllBytes(file.toPath()));
		String type = contentType(answer);
		if (type.startsWith("text/xml")) {
			// ${host} is the stand-in's own address, for answers that carry full image links
			params.putIfAbsent("host", "http://" + exchange.getRequestHeaders().getFirst("Host"));
			// ${now}: the time the server takes a post, for answers that give it back
			params.putIfAbsent("now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
			answer = compact(fill(new String(answer, StandardCharsets.UTF_8), params)).getBytes(StandardCharsets.UTF_8);
		}
		send(exchange, 200, type, answer);
	}

	/** The data file for a path: a variant named file@param=value first, then the plain file. */
	private File find(String path, Map<String, String> params) throws IOException {
		if (path.endsWith("/")) {
			path = path + "default.aspx";
		}
		File plain = new File(dataDir, path.substring(1));
		// Keep every answer inside the data folder.
		String base = dataDir.getCanonicalPath() + File.separator;
		if (!plain.getCanonicalPath().startsWith(base)) {
			return null;
		}
		for (Map.Entry<String, String> p : params.entrySet()) {
			File variant = new File(plain.getParentFile(),
					plain.getName() + "@" + p.getKey() + "=" + p.getValue().toLowerCase(Locale.ROOT));
			if (variant.getCanonicalPath().startsWith(base) && variant.exists()) {
				return variant;
			}
		}
		return plain.exists() ? plain : null;
	}

	/** YouTube's videos answer for several ids (id=a,b,...): the items of each id's own answer, in the order asked. */
	private String youtubeVideos(String path, String ids) throws IOException {
		StringBuilder items = new StringBuilder();
		int count = 0;
		for (String id : ids.split(",")) {
			File one = id.trim().isEmpty() ? null : find(path, Collections.singletonMap("id", id.trim()));
			if (one != null) {
				String text = new String(Files.readAllBytes(one.toPath()), StandardCharsets.UTF_8);
				items.append(count++ > 0 ? "," : "").append(text, text.indexOf('[') + 1, text.lastIndexOf(']'));
			}
		}
		return "{\"pageInfo\": {\"totalResults\": " + count + "}, \"items\": [" + items + "]}";
	}

	/**
	 * The answers that are chosen from one data file by what was asked: Drug Interaction keeps the
	 * pairs both of whose drug ids were sent, Diagnostic Aid the entries that have every finding
	 * typed, a file of records the records of the id asked. Any other answer is the file as it stands.
	 */
	static byte[] select(String path, Map<String, String> params, byte[] data) {
		String text = new String(data, StandardCharsets.UTF_8);
		if (path.equals("/android_apps/pediatric_oncall/interaction/default.aspx")) {
			List<String> ids = Arrays.asList(params.getOrDefault("drugid", "").split("\\s*,\\s*"));
			Matcher m = Pattern.compile(
					"\\s*<interdetail>\\s*<drugaid>(\\d+)</drugaid>\\s*<drugbid>(\\d+)</drugbid>.*?</interdetail>",
					Pattern.DOTALL).matcher(text);
			StringBuffer out = new StringBuffer();
			int count = 0;
			while (m.find()) {
				boolean pair = ids.contains(m.group(1)) && ids.contains(m.group(2));
				count += pair ? 1 : 0;
				m.appendReplacement(out, pair ? Matcher.quoteReplacement(m.group()) : "");
			}
			m.appendTail(out);
			return out.toString().replaceFirst("<InterCount>\\d*</InterCount>", "<InterCount>" + count + "</InterCount>")
					.getBytes(StandardCharsets.UTF_8);
		}
		if (path.equals("/android_apps/pediatric_oncall/app_articles/diagnostic_aid.aspx")) {
			List<String> asked = new ArrayList<>();
			String typed = params.getOrDefault("findings", "").toLowerCase(Locale.ROOT);
			for (String finding : typed.split("\\s*[,;]\\s*|\\s+and\\s+")) {
				if (!finding.trim().isEmpty()) asked.add(finding.trim());
			}
			Matcher m = Pattern.compile("\\s*<li data-findings=\"([^\"]*)\">.*?</li>").matcher(text);
			StringBuffer out = new StringBuffer();
			int count = 0;
			while (m.find()) {
				List<String> has = Arrays.asList(m.group(1).split("\\s*,\\s*"));
				boolean all = !asked.isEmpty();
				for (String finding : asked) {
					boolean found = false;
					for (String h : has) {
						found |= (" " + finding + " ").contains(" " + h + " ") || (" " + h + " ").contains(" " + finding + " ");
					}
					all &= found;
				}
				count += all ? 1 : 0;
				m.appendReplacement(out, all ? Matcher.quoteReplacement(m.group()) : "");
			}
			m.appendTail(out);
			text = fill(out.toString(), params);
			// The "none" line only when nothing matched
			return (count > 0 ? text.replaceFirst("\\s*<p class=\"none\">.*?</p>", "") : text).getBytes(StandardCharsets.UTF_8);
		}
		if (path.equals("/android_apps/mcq/mcq.asmx") && "submitmcq".equals(params.get("soapaction"))) {
			// SubmitMCQ scores the answers sent against the answer key (<answer cat quest>option</answer>, which
			// the answer does not carry); the time spent is the set's time limit less the time left on the clock.
			String[] quests = params.getOrDefault("question_id", "").split(",");
			String[] chosen = params.getOrDefault("user_option_index", "").split(",");
			String cat = params.getOrDefault("cat_id", "");
			int correct = 0;
			for (int i = 0; i < quests.length && i < chosen.length; i++) {
				correct += text.contains("<answer cat=\"" + cat + "\" quest=\"" + quests[i].trim() + "\">" + chosen[i].trim() + "</answer>") ? 1 : 0;
			}
			Matcher limit = Pattern.compile("<set cat=\"" + Pattern.quote(cat) + "\" limit=\"(\\d+):(\\d+):(\\d+)\"/>").matcher(text);
			String[] left = (params.getOrDefault("time_spent", "") + "::").split(":");
			long spent = 0;
			if (limit.find()) {
				spent = Long.parseLong(limit.group(1)) * 3600 + Long.parseLong(limit.group(2)) * 60 + Long.parseLong(limit.group(3));
				for (int i = 0, unit = 3600; i < 3; i++, unit /= 60) {
					spent -= left[i].trim().isEmpty() ? 0 : Long.parseLong(left[i].trim()) * unit;
				}
			}
			params.put("correctanscount", String.valueOf(correct));
			params.put("totalquescount", String.valueOf(text.split("<answer cat=\"" + Pattern.quote(cat) + "\"", -1).length - 1));
			params.put("attemptcount", String.valueOf(Integer.parseInt(params.getOrDefault("attemptno", "0")) + 1));
			params.put("timespent", String.format(Locale.ROOT, "%02d:%02d:%02d", spent / 3600, spent / 60 % 60, spent % 60));
			params.put("lastattemptdate", params.getOrDefault("attempt_date", "").replace('T', ' '));
			return text.replaceAll("\\s*<(answer|set) cat=[^>]*(/>|>[^<]*</answer>)", "").getBytes(StandardCharsets.UTF_8);
		}
		// Records: elements marked data-<param>="<ids>" stay only when the request's <param> is one of
		// those ids (space separated); the <p class="none"> line only when none stayed.
		Matcher r = Pattern.compile("\\s*<(\\w+) data-([a-z_]+)=\"([^\"]*)\">.*?</\\1>", Pattern.DOTALL).matcher(text);
		if (r.find()) {
			StringBuffer out = new StringBuffer();
			int kept = 0;
			do {
				String asked = params.getOrDefault(r.group(2), "").toLowerCase(Locale.ROOT);
				boolean keep = Arrays.asList(r.group(3).split(" ")).contains(asked);
				kept += keep ? 1 : 0;
				r.appendReplacement(out, keep ? Matcher.quoteReplacement(r.group()) : "");
			} while (r.find());
			r.appendTail(out);
			text = out.toString();
			return (kept > 0 ? text.replaceFirst("\\s*<p class=\"none\">.*?</p>", "") : text).getBytes(StandardCharsets.UTF_8);
		}
		return data;
	}

	private static boolean isImagePath(String path) {
		for (String prefix : IMAGE_PREFIXES) {
			if (path.startsWith(prefix)) {
				return true;
			}
		}
		return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif");
	}

	private static void readParams(String raw, Map<String, String> params) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				name = URLDecoder.decode(name, "UTF-8");
				value = URLDecoder.decode(value, "UTF-8");
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				// Left as sent.
			}
			params.putIfAbsent(name.toLowerCase(Locale.ROOT), value.trim());
		}
	}

	private static String contentType(byte[] answer) {
		if (answer.length > 4 && (answer[0] & 0xff) == 0x89 && answer[1] == 'P' && answer[2] == 'N' && answer[3] == 'G') {
			return "image/png";
		}
		String start = new String(answer, 0, Math.min(answer.length, 64), StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
		if (start.startsWith("<html") || start.startsWith("<!doctype")) {
			return "text/html; charset=utf-8";
		}
		return "text/xml; charset=utf-8";
	}

	/** Puts the request's own parameter values in place of ${name} (empty when not sent). */
	static String fill(String xml, Map<String, String> params) {
		Matcher m = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\}").matcher(xml);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String value = params.getOrDefault(m.group(1).toLowerCase(Locale.ROOT), "");
			value = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			m.appendReplacement(out, Matcher.quoteReplacement(value));
		}
		m.appendTail(out);
		return out.toString();
	}

	/**
	 * Drops the white space between tags (outside CDATA): the callers walk getChildNodes() and cast
	 * every child to Element, so the answer must have no text nodes between elements.
	 */
	static String compact(String xml) {
		StringBuilder out = new StringBuilder();
		int pos = 0;
		while (pos < xml.length()) {
			int cdata = xml.indexOf("<![CDATA[", pos);
			int end = cdata < 0 ? xml.length() : cdata;
			String part = xml.substring(pos, end).replaceAll(">\\s+<", "><");
			// Also between a tag and a CDATA section
			part = pos > 0 ? part.replaceAll("^\\s+<", "<") : part;
			out.append(cdata < 0 ? part : part.replaceAll(">\\s+$", ">"));
			if (cdata < 0) {
				break;
			}
			int close = xml.indexOf("]]>", cdata);
			close = close < 0 ? xml.length() : close + 3;
			out.append(xml, cdata, close);
			pos = close;
		}
		return out.toString().trim();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	// ---- Zip packages: deflated entries with the zip format's traditional (PKWARE) encryption ----

	static byte[] zipFolder(File folder) throws IOException {
		List<File> files = new ArrayList<>();
		listFiles(folder, files);
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ByteArrayOutputStream central = new ByteArrayOutputStream();
		SecureRandom random = new SecureRandom();
		String root = folder.getCanonicalPath() + File.separator;
		for (File f : files) {
			String path = f.getCanonicalPath().substring(root.length()).replace(File.separatorChar, '/');
			if (f.isDirectory()) {
				// A folder entry (stored, empty, not encrypted): Decompress makes the folder from it
				byte[] name = (path + "/").getBytes(StandardCharsets.UTF_8);
				int offset = zip.size();
				writeLocalHeader(zip, 0, 0, 0, 0, 0, name);
				writeCentralHeader(central, 0, 0, 0, 0, 0, name, offset);
				continue;
			}
			byte[] name = path.getBytes(StandardCharsets.UTF_8);
			byte[] plain = Files.readAllBytes(f.toPath());
			CRC32 crc = new CRC32();
			crc.update(plain);
			byte[] deflated = deflate(plain);

			// Encryption header: 11 random bytes and the high byte of the CRC (the password check).
			byte[] header = new byte[12];
			random.nextBytes(header);
			header[11] = (byte) (crc.getValue() >>> 24);
			ZipCrypto keys = new ZipCrypto(ZIP_PASSWORD);
			byte[] data = new byte[12 + deflated.length];
			for (int i = 0; i < 12; i++) {
				data[i] = keys.encrypt(header[i]);
			}
			for (int i = 0; i < deflated.length; i++) {
				data[12 + i] = keys.encrypt(deflated[i]);
			}

			int offset = zip.size();
			// Flag 1: encrypted; method 8: deflate
			writeLocalHeader(zip, 1, 8, (int) crc.getValue(), data.length, plain.length, name);
			zip.write(data);
			writeCentralHeader(central, 1, 8, (int) crc.getValue(), data.length, plain.length, name, offset);
		}
		int centralOffset = zip.size();
		zip.write(central.toByteArray());
		writeInt(zip, 0x06054b50);
		writeShort(zip, 0);
		writeShort(zip, 0);
		writeShort(zip, files.size());
		writeShort(zip, files.size());
		writeInt(zip, central.size());
		writeInt(zip, centralOffset);
		writeShort(zip, 0);
		return zip.toByteArray();
	}

	private static void writeLocalHeader(ByteArrayOutputStream out, int flags, int method, int crc, int size,
			int plainSize, byte[] name) throws IOException {
		writeInt(out, 0x04034b50);
		writeShort(out, 20);
		writeShort(out, flags);
		writeShort(out, method);
		writeShort(out, 0);
		writeShort(out, 0x21);
		writeInt(out, crc);
		writeInt(out, size);
		writeInt(out, plainSize);
		writeShort(out, name.length);
		writeShort(out, 0);
		out.write(name);
	}

	private static void writeCentralHeader(ByteArrayOutputStream out, int flags, int method, int crc, int size,
			int plainSize, byte[] name, int offset) throws IOException {
		writeInt(out, 0x02014b50);
		writeShort(out, 20);
		writeShort(out, 20);
		writeShort(out, flags);
		writeShort(out, method);
		writeShort(out, 0);
		writeShort(out, 0x21);
		writeInt(out, crc);
		writeInt(out, size);
		writeInt(out, plainSize);
		writeShort(out, name.length);
		writeShort(out, 0);
		writeShort(out, 0);
		writeShort(out, 0);
		writeShort(out, 0);
		writeInt(out, 0);
		writeInt(out, offset);
		out.write(name);
	}

	private static void listFiles(File dir, List<File> out) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory()) {
				out.add(child);
				listFiles(child, out);
			} else {
				out.add(child);
			}
		}
	}

	private static byte[] deflate(byte[] plain) {
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
		deflater.setInput(plain);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) {
			out.write(buffer, 0, deflater.deflate(buffer));
		}
		deflater.end();
		return out.toByteArray();
	}

	private static void writeShort(ByteArrayOutputStream out, int v) {
		out.write(v & 0xff);
		out.write((v >>> 8) & 0xff);
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		writeShort(out, v & 0xffff);
		writeShort(out, (v >>> 16) & 0xffff);
	}

	/** The three keys of the zip format's traditional encryption (APPNOTE 6.1). */
	private static final class ZipCrypto {
		private static final int[] CRC_TABLE = new int[256];

		static {
			for (int n = 0; n < 256; n++) {
				int c = n;
				for (int k = 0; k < 8; k++) {
					c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
				}
				CRC_TABLE[n] = c;
			}
		}

		private int key0 = 0x12345678;
		private int key1 = 0x23456789;
		private int key2 = 0x34567890;

		ZipCrypto(String password) {
			for (byte b : password.getBytes(StandardCharsets.UTF_8)) {
				update(b);
			}
		}

		private void update(byte b) {
			key0 = CRC_TABLE[(key0 ^ b) & 0xff] ^ (key0 >>> 8);
			key1 = (key1 + (key0 & 0xff)) * 134775813 + 1;
			key2 = CRC_TABLE[(key2 ^ (key1 >>> 24)) & 0xff] ^ (key2 >>> 8);
		}

		byte encrypt(byte plain) {
			int temp = (key2 | 2) & 0xffff;
			byte cipher = (byte) (plain ^ ((temp * (temp ^ 1)) >>> 8));
			update(plain);
			return cipher;
		}
	}
}
