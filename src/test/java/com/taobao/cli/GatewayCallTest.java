/*
 * Drives the whole client path against GatewayStub on a fixed local port. A proxy from
 * Environment.getApiService encodes the arguments, adds the gateway parameters and a sign, sends
 * them, and decodes the JSON reply. The stub echoes api, v, method, ret and data, so each test
 * checks what was sent by reading the reply. SecurityInfo and DeviceInfo are process-wide, so
 * resetSecurity restores them before every test. Some tests call MTopHttpEncoder,
 * AndroidHttpConnection and JsonObjectDecoder directly, so they can alter or count parameters.
 */
package com.taobao.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.taobao.cli.annotation.API;
import com.taobao.cli.annotation.DynParam;
import com.taobao.cli.annotation.FileParam;
import com.taobao.cli.annotation.HttpMethodType;
import com.taobao.cli.annotation.JsonParam;
import com.taobao.cli.annotation.MTopParam;
import com.taobao.cli.annotation.MTopTimestampParam;
import com.taobao.cli.annotation.MapParam;
import com.taobao.cli.annotation.MtopLoginAuth;
import com.taobao.cli.annotation.Param;
import com.taobao.cli.annotation.URL;
import com.taobao.cli.annotation.Version;
import com.taobao.cli.conn.AndroidHttpConnection;
import com.taobao.cli.decoder.JsonObjectDecoder;
import com.taobao.cli.encoder.MTopHttpEncoder;
import com.taobao.cli.exception.DecodeException;
import com.taobao.cli.exception.InvokeException;
import com.taobao.cli.invoker.HttpMethod;
import com.taobao.cli.parameter.DefaultHttpParameter;
import com.taobao.cli.util.DeviceInfo;
import com.taobao.cli.util.Environment;
import com.taobao.cli.util.SecretUtil;
import com.taobao.cli.util.SecurityInfo;

import gateway.GatewayStub;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GatewayCallTest {
	static final int PORT = 18765;
	static final String LINK = "http://127.0.0.1:" + PORT + GatewayStub.PATH;
	/**
	 * The stub signs with this secret, so calls succeed only while SecurityInfo holds the same
	 * one.
	 */
	static final String SECRET = "gateway-secret";
	/**
	 * The one session the stub accepts: a login-signed call must send this sid and sign with
	 * ECODE.
	 */
	static final String SID = "sid-1";
	static final String ECODE = "ecode-1";
	private static HttpServer gateway;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	public interface EchoApi {
		@API(name = "mtop.demo.echo")
		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject echo(@Param(key = "q") String q, @Param(key = "page") int page);

		@API(name = "mtop.demo.echo")
		@MTopParam(key = "data")
		JSONObject unversioned(@Param(key = "q") String q);
	}

	/**
	 * These type-level annotations give method, link and api to every method unless the method
	 * overrides them, as post and unserved do.
	 */
	@HttpMethodType("GET")
	@URL(link = LINK)
	@API(name = "mtop.demo.echo")
	public interface AnnotatedApi {
		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject echo(@Param(key = "q") String q, @Param(key = "page") int page);

		@Version("1.0")
		@MTopParam(key = "data")
		@HttpMethodType("POST")
		JSONObject post(@Param(key = "q") String q);

		@Version("1.0")
		@MTopParam(key = "data")
		@URL(link = "http://127.0.0.1:" + PORT + "/rest/other.do")
		JSONObject unserved(@Param(key = "q") String q);
	}

	@API(name = "mtop.demo.kinds")
	public interface KindsApi {
		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject json(@JsonParam(key = "tags") List<String> tags, @JsonParam(key = "filter") Map<String, Object> filter);

		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject map(@MapParam Map<String, Object> extra);

		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject dyn(@DynParam HttpParameter own);

		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject upload(@FileParam(key = "photo") File photo, @Param(key = "q") String q);

		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject stamped(@MTopTimestampParam(key = "t") long t, @Param(key = "q") String q);

		@Version("1.0")
		@MTopParam(key = "data")
		@MtopLoginAuth(loginAuth = true)
		JSONObject login(@Param(key = "q") String q);

		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject reach(@Param(key = "q") String q) throws InvokeException;
	}

	@BeforeClass
	public static void startGateway() throws Exception {
		// Started once for all tests with the session pair, so the login test can succeed.
		gateway = GatewayStub.start(PORT, SECRET, SID, ECODE);
	}

	@AfterClass
	public static void stopGateway() {
		gateway.stop(0);
	}

	@Before
	public void resetSecurity() {
		// createSecurityInfo overwrites the shared holder. updateEcode(null, null) clears any
		// session the login test left behind.
		SecurityInfo.createSecurityInfo("app-key", SECRET).setTtid("ttid-1");
		SecurityInfo.getSecurityInfo().updateEcode(null, null);
		DeviceInfo.createDeviceInfo("123456789012345", "098765432112345");
	}

	static <T> T service(Class<T> api, HttpMethod method, String url) {
		return api.cast(Environment.getApiService(api, method, url));
	}

	@Test
	public void signedPostReturnsTheGatewaysReply() throws Exception {
		JSONObject reply = service(EchoApi.class, HttpMethod.POST, LINK).echo("shoes", 2);
		assertEquals("mtop.demo.echo", reply.getString("api"));
		assertEquals("SUCCESS", reply.getString("ret"));
		assertEquals("{\"q\":\"shoes\",\"page\":2}", reply.getJSONObject("data").toString());

		// The client now signs with a secret the stub does not share, so the same call comes back
		// FAIL_SIGN and without data.
		SecurityInfo.createSecurityInfo("app-key", "another-secret");
		reply = service(EchoApi.class, HttpMethod.POST, LINK).echo("shoes", 2);
		assertEquals("FAIL_SIGN", reply.getString("ret"));
		assertFalse(reply.has("data"));
	}

	@Test
	public void aMethodWithoutVersionGoesWithoutV() throws Exception {
		JSONObject reply = service(EchoApi.class, HttpMethod.POST, LINK).unversioned("shoes");
		assertEquals("SUCCESS", reply.getString("ret"));
		assertFalse(reply.has("v"));
	}

	@Test
	public void changingASignedValueIsRefused() throws Exception {
		Method echo = EchoApi.class.getMethod("echo", String.class, int.class);
		HttpParameter[] params = new MTopHttpEncoder().encode(
				new DefaultEncoderContext(null, echo, new Object[] { "shoes", 2 }));
		for (HttpParameter param : params) {
			param.render();
		}
		// Signed above; the data sent now differs from the data signed.
		for (HttpParameter param : params) {
			if ("data".equals(param.getKey())) {
				// Only data changes, from shoes to boots, so a refusal can come only from the sign
				// check.
				param.setValue("{\"q\":\"boots\",\"page\":2}");
			}
		}
		// Sent without the proxy, so the altered parameters go out exactly as they stand.
		HttpRequest request = new HttpRequest(HttpMethod.POST, LINK, params);
		new AndroidHttpConnection().send(request);
		JSONObject reply = (JSONObject) new JsonObjectDecoder().decode(request.getHttpRespone().getData(), echo);
		assertEquals("FAIL_SIGN", reply.getString("ret"));
	}

	@Test
	public void dataLeavesOutProtocolParametersAndNullArguments() throws Exception {
		// The null q is left out of data altogether, and no gateway parameter appears in it, so
		// data holds only page.
		JSONObject data = service(EchoApi.class, HttpMethod.POST, LINK).echo(null, 3).getJSONObject("data");
		assertEquals("{\"page\":3}", data.toString());
	}

	@Test
	public void getSendsAQueryAndTheMethodsAnnotationWins() throws Exception {
		JSONObject post = service(EchoApi.class, HttpMethod.POST, LINK).echo("shoes", 2);
		JSONObject get = service(EchoApi.class, HttpMethod.GET, LINK).echo("shoes", 2);
		// remove returns the removed value. With method gone, the GET and POST replies must match
		// field for field.
		assertEquals("GET", get.remove("method"));
		post.remove("method");
		assertEquals(post.toString(), get.toString());

		AnnotatedApi annotated = service(AnnotatedApi.class, HttpMethod.POST, LINK);
		// The interface's GET wins over the POST passed to getApiService, and post's own
		// annotation wins over the interface.
		assertEquals("GET", annotated.echo("shoes", 2).getString("method"));
		assertEquals("POST", annotated.post("shoes").getString("method"));
	}

	@Test
	public void urlAnnotationGivesTheLinkAndAnUnservedPathGivesNull() throws Exception {
		// A null url leaves the link to the interface's @URL.
		AnnotatedApi api = service(AnnotatedApi.class, HttpMethod.POST, null);
		assertEquals("SUCCESS", api.echo("shoes", 2).getString("ret"));
		assertNull(api.unserved("shoes"));
	}

	@Test
	public void jsonMapAndDynArgumentsStandInData() throws Exception {
		KindsApi api = service(KindsApi.class, HttpMethod.POST, LINK);
		JSONObject data = api.json(Arrays.asList("a", "b"), Collections.singletonMap("color", "red"))
				.getJSONObject("data");
		assertEquals("[\"a\",\"b\"]", data.getJSONArray("tags").toString());
		assertEquals("{\"color\":\"red\"}", data.getJSONObject("filter").toString());

		Map<String, Object> extra = new HashMap<>();
		extra.put("size", 42);
		// The null entry is dropped, so data keeps only size.
		extra.put("none", null);
		assertEquals("{\"size\":42}", api.map(extra).getJSONObject("data").toString());

		// A caller-built parameter goes in under its own key, so color reaches data although no
		// annotation names it.
		HttpParameter own = new DefaultHttpParameter();
		own.setKey("color");
		own.setSourceObj("blue", null);
		assertEquals("{\"color\":\"blue\"}", api.dyn(own).getJSONObject("data").toString());
	}

	@Test
	public void fileGoesAsAMultipartPart() throws Exception {
		File photo = tmp.newFile("photo.jpg");
		// Five raw bytes; the stub's part size must come back as exactly 5.
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, 0, 13, 10, 7 });
		// Asked as GET, yet the file forces a multipart POST, as the reply's method shows. The
		// file stays out of data and is listed under files.
		JSONObject reply = service(KindsApi.class, HttpMethod.GET, LINK).upload(photo, "shoes");
		assertEquals("SUCCESS", reply.getString("ret"));
		assertEquals("POST", reply.getString("method"));
		assertEquals("{\"q\":\"shoes\"}", reply.getJSONObject("data").toString());
		assertEquals("[{\"key\":\"photo\",\"name\":\"photo.jpg\",\"size\":5}]", reply.getJSONArray("files").toString());
	}

	@Test
	public void timestampArgumentGivesOneSignedT() throws Exception {
		Method stamped = KindsApi.class.getMethod("stamped", long.class, String.class);
		// Counts parameters keyed t. The argument's t must not be joined by a second one from the
		// protocol parameters.
		int ts = 0;
		for (HttpParameter param : new MTopHttpEncoder().encode(
				new DefaultEncoderContext(null, stamped, new Object[] { 0L, "shoes" }))) {
			ts += "t".equals(param.getKey()) ? 1 : 0;
		}
		assertEquals(1, ts);
		assertEquals("SUCCESS", service(KindsApi.class, HttpMethod.POST, LINK).stamped(0L, "shoes").getString("ret"));
	}

	@Test
	public void loginAuthSignsWithTheSessionsEcode() throws Exception {
		// Gives the client the session the stub knows; resetSecurity clears it before the next
		// test.
		SecurityInfo.getSecurityInfo().updateEcode(SID, ECODE);
		JSONObject login = service(KindsApi.class, HttpMethod.POST, LINK).login("shoes");
		assertEquals("SUCCESS", login.getString("ret"));
		assertEquals(SID, login.getString("session"));

		// A call without login auth is signed the plain way even while an ecode is set, so no
		// session comes back.
		JSONObject plain = service(EchoApi.class, HttpMethod.POST, LINK).echo("shoes", 2);
		assertEquals("SUCCESS", plain.getString("ret"));
		assertFalse(plain.has("session"));
	}

	@Test
	public void unreachableGatewayThrowsAndNonJsonFailsToDecode() throws Exception {
		int closed;
		// Binding port 0 and then closing the socket gives a local port that is no longer
		// listening, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = socket.getLocalPort();
		}
		KindsApi api = service(KindsApi.class, HttpMethod.POST, "http://127.0.0.1:" + closed + GatewayStub.PATH);
		// reach declares InvokeException, so the proxy can throw it as it is instead of wrapping
		// it in UndeclaredThrowableException.
		assertThrows(InvokeException.class, () -> api.reach("shoes"));

		Method echo = EchoApi.class.getMethod("echo", String.class, int.class);
		assertThrows(DecodeException.class,
				() -> new JsonObjectDecoder().decode("<html></html>".getBytes(StandardCharsets.UTF_8), echo));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void deprecatedEncodeGivesTheSignedParameters() throws Exception {
		Method json = KindsApi.class.getMethod("json", List.class, Map.class);
		// The Map form takes a null target and a null filter. filter still shows up as a key, but
		// data leaves it out.
		Map<String, Object> p = new MTopHttpEncoder().encode(null, json,
				new Object[] { Arrays.asList("a", "b"), null });
		assertEquals(new HashSet<>(Arrays.asList("tags", "filter", "api", "v", "t", "imei", "imsi", "appKey",
				"sid", "ttid", "data", "sign")), p.keySet());
		assertEquals("[\"a\",\"b\"]", p.get("tags"));
		assertEquals("{\"tags\":[\"a\",\"b\"]}", p.get("data"));
		// The sign matches the eight-value getSign over the rendered data and t, the form used
		// without login auth.
		assertEquals(SecretUtil.getSign("app-key", SECRET, "mtop.demo.kinds", "1.0", "123456789012345",
				"098765432112345", (String) p.get("data"), (String) p.get("t")), p.get("sign"));
	}
}
