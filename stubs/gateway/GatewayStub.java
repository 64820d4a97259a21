/*
 * Stand-in for the remote gateway, not part of the library: a JDK HttpServer on 127.0.0.1 that
 * serves one path for the tests, the example and runs by hand. It reads a call's parameters (GET
 * query, form or multipart POST body), checks their sign with its own app secret, or with the
 * ecode of the one session it is given, and answers with api, v, a ret and the data it got.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatewayStub {
	public static final String PATH = "/rest/api3.do";

	/** Serves on the port (0 for any free one) until stopped; sid and ecode may be null. */
	public static HttpServer start(int port, String appSecret, String sid, String ecode) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange, appSecret, sid, ecode);
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** By hand: GatewayStub PORT APP_SECRET [SID ECODE] */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args.length > 3 ? args[2] : null, args.length > 3 ? args[3] : null);
		System.out.println("gateway stand-in on http://127.0.0.1:" + args[0] + PATH);
	}

	private static void answer(HttpExchange exchange, String appSecret, String sid, String ecode)
			throws Exception {
		if (!PATH.equals(exchange.getRequestURI().getPath())) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		Map<String, String> p = new HashMap<>();
		JSONArray files = new JSONArray();
		readForm(exchange.getRequestURI().getRawQuery(), p);
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			readMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
		} else {
			readForm(new String(body, StandardCharsets.UTF_8), p);
		}

		// As the client does, a signed field that was not sent counts as "".
		Function<String, String> field = key -> p.getOrDefault(key, "");
		String signed = String.join("&", field.apply("appKey"), appSecret, field.apply("api"), field.apply("v"),
				field.apply("imei"), field.apply("imsi"), field.apply("data"), field.apply("t"));
		JSONObject reply = new JSONObject().put("api", p.get("api")).put("v", p.get("v"))
				.put("method", exchange.getRequestMethod());
		boolean session = sid != null && sid.equals(p.get("sid")) && md5(signed + "&" + ecode).equals(p.get("sign"));
		if (session || md5(signed).equals(p.get("sign"))) {
			reply.put("ret", "SUCCESS").put("data", p.containsKey("data") ? new JSONObject(p.get("data")) : null)
					.put("files", files);
			if (session) {
				reply.put("session", sid);
			}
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

	/** Form fields go into p; each file part is listed by its key, file name and byte count. */
	private static void readMultipart(byte[] body, String boundary, Map<String, String> p, JSONArray files)
			throws Exception {
		// ISO-8859-1 keeps one char per byte, so a part's length is its byte count.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + Pattern.quote(boundary))) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue; // before the first part, and the closing "--"
			}
			String head = part.substring(0, headEnd);
			String content = part.substring(headEnd + 4, part.length() - 2);
			String name = attribute(head, "name");
			String fileName = attribute(head, "filename");
			if (fileName == null) {
				p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			} else {
				files.put(new JSONObject().put("key", name).put("name", fileName).put("size", content.length()));
			}
		}
	}

	private static String attribute(String head, String name) {
		Matcher m = Pattern.compile("; " + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
