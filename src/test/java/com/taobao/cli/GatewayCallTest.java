package com.taobao.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.taobao.cli.annotation.API;
import com.taobao.cli.annotation.MTopParam;
import com.taobao.cli.annotation.Param;
import com.taobao.cli.annotation.Version;
import com.taobao.cli.conn.AndroidHttpConnection;
import com.taobao.cli.decoder.JsonObjectDecoder;
import com.taobao.cli.encoder.MTopHttpEncoder;
import com.taobao.cli.invoker.HttpMethod;
import com.taobao.cli.util.DeviceInfo;
import com.taobao.cli.util.Environment;
import com.taobao.cli.util.SecurityInfo;

import gateway.GatewayStub;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class GatewayCallTest {
	static final int PORT = 18765;
	static final String URL = "http://127.0.0.1:" + PORT + GatewayStub.PATH;
	static final String SECRET = "gateway-secret";
	private static HttpServer gateway;

	public interface EchoApi {
		@API(name = "mtop.demo.echo")
		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject echo(@Param(key = "q") String q, @Param(key = "page") int page);
	}

	@BeforeClass
	public static void startGateway() throws Exception {
		gateway = GatewayStub.start(PORT, SECRET);
	}

	@AfterClass
	public static void stopGateway() {
		gateway.stop(0);
	}

	@Before
	public void resetSecurity() {
		SecurityInfo.createSecurityInfo("app-key", SECRET).setTtid("ttid-1");
		DeviceInfo.createDeviceInfo("123456789012345", "098765432112345");
	}

	static <T> T service(Class<T> api, HttpMethod method, String url) {
		return api.cast(Environment.getApiService(api, method, url));
	}

	@Test
	public void signedPostReturnsTheGatewaysReply() throws Exception {
		JSONObject reply = service(EchoApi.class, HttpMethod.POST, URL).echo("shoes", 2);
		assertEquals("mtop.demo.echo", reply.getString("api"));
		assertEquals("SUCCESS", reply.getString("ret"));
		assertEquals("{\"q\":\"shoes\",\"page\":2}", reply.getJSONObject("data").toString());

		SecurityInfo.createSecurityInfo("app-key", "another-secret");
		reply = service(EchoApi.class, HttpMethod.POST, URL).echo("shoes", 2);
		assertEquals("FAIL_SIGN", reply.getString("ret"));
		assertFalse(reply.has("data"));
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
				param.setValue("{\"q\":\"boots\",\"page\":2}");
			}
		}
		HttpRequest request = new HttpRequest(HttpMethod.POST, URL, params);
		new AndroidHttpConnection().send(request);
		JSONObject reply = (JSONObject) new JsonObjectDecoder().decode(request.getHttpRespone().getData(), echo);
		assertEquals("FAIL_SIGN", reply.getString("ret"));
	}

	@Test
	public void dataLeavesOutProtocolParametersAndNullArguments() throws Exception {
		JSONObject data = service(EchoApi.class, HttpMethod.POST, URL).echo(null, 3).getJSONObject("data");
		assertEquals("{\"page\":3}", data.toString());
	}
}
