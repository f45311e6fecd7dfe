package org.ksoap2.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AndroidHttpTransportTest {

	private static final String NS = "http://www.medportal.example/android_apps/mcq/";

	@Test
	public void postsTheEnvelopeAndReadsTheResult() throws Exception {
		final String[] seen = new String[2];
		final String answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<DeleteMCQResponse xmlns=\"" + NS + "\"><DeleteMCQResult>deleted</DeleteMCQResult></DeleteMCQResponse>"
				+ "</soap:Body></soap:Envelope>";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/android_apps/mcq/mcq.asmx", exchange -> {
			seen[0] = exchange.getRequestHeaders().getFirst("SOAPAction");
			seen[1] = read(exchange.getRequestBody());
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			// Built as GaldaLioService builds its calls.
			SoapObject request = new SoapObject(NS, "DeleteMCQ");
			request.addProperty("cat_id", 7);
			request.addProperty("quiz_by", "u1");
			Element header = new Element().createElement(NS, "AuthHeader");
			Element user = new Element().createElement(NS, "UserName");
			user.addChild(Node.TEXT, "name");
			header.addChild(Node.ELEMENT, user);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.headerOut = new Element[]{header};
			envelope.setOutputSoapObject(request);
			AndroidHttpTransport transport = new AndroidHttpTransport(
					"http://127.0.0.1:" + server.getAddress().getPort() + "/android_apps/mcq/mcq.asmx");
			transport.debug = true;

			transport.call(NS + "DeleteMCQ", envelope);

			assertEquals("\"" + NS + "DeleteMCQ\"", seen[0]);
			assertEquals(transport.requestDump, seen[1]);
			assertTrue(seen[1], seen[1].contains("<DeleteMCQ xmlns=\"" + NS + "\"><cat_id>7</cat_id><quiz_by>u1</quiz_by></DeleteMCQ>"));
			assertTrue(seen[1], seen[1].contains("UserName>name</"));
			assertEquals(answer, transport.responseDump);
			assertEquals("deleted", envelope.getResponse());
		} finally {
			server.stop(0);
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString("UTF-8");
	}
}
