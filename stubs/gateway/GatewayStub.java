/*
 * Stand-in for the remote gateway, not part of the library: a JDK HttpServer on 127.0.0.1 that
 * serves one path for the tests, the example and runs by hand. It reads a call's parameters,
 * checks their sign with its own app secret and answers with api, v, a ret and the data it got.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class GatewayStub {
	public static final String PATH = "/rest/api3.do";

	/** Serves on the port (0 for any free one) until stopped. */
	public static HttpServer start(int port, String appSecret) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange, appSecret);
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** By hand: GatewayStub PORT APP_SECRET */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("gateway stand-in on http://127.0.0.1:" + args[0] + PATH);
	}

	private static void answer(HttpExchange exchange, String appSecret) throws Exception {
		if (!PATH.equals(exchange.getRequestURI().getPath())) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		Map<String, String> p = new HashMap<>();
		readForm(exchange.getRequestURI().getRawQuery(), p);
		readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);

		String signed = String.join("&", p.get("appKey"), appSecret, p.get("api"), p.get("v"),
				p.get("imei"), p.get("imsi"), p.get("data"), p.get("t"));
		JSONObject reply = new JSONObject().put("api", p.get("api")).put("v", p.get("v"));
		if (md5(signed).equals(p.get("sign"))) {
			reply.put("ret", "SUCCESS").put("data", new JSONObject(p.get("data")));
		} else {
			reply.put("ret", "FAIL_SIGN");
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
	}

	private static void readForm(String form, Map<String, String> p) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
