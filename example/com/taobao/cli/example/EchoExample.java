package com.taobao.cli.example;

import com.sun.net.httpserver.HttpServer;
import com.taobao.cli.annotation.API;
import com.taobao.cli.annotation.MTopParam;
import com.taobao.cli.annotation.Param;
import com.taobao.cli.annotation.Version;
import com.taobao.cli.invoker.HttpMethod;
import com.taobao.cli.util.DeviceInfo;
import com.taobao.cli.util.Environment;
import com.taobao.cli.util.SecurityInfo;

import gateway.GatewayStub;

import org.json.JSONObject;

/**
 * An app's part: two calls on an annotated interface, answered by the gateway stand-in.
 */
public class EchoExample {

	/**
	 * Both arguments are packed into the signed data field. The test checks that data comes back
	 * as {"q":"shoes","page":2}.
	 */
	public interface EchoApi {
		@API(name = "mtop.demo.echo")
		@Version("1.0")
		@MTopParam(key = "data")
		JSONObject echo(@Param(key = "q") String q, @Param(key = "page") int page);
	}

	public static void main(String[] args) throws Exception {
		// The stand-in from stubs/, started here so that one command runs the whole example.
		HttpServer gateway = GatewayStub.start(0, "example-secret", null, null);
		try {
			// Outside Android there is no Context: fill in what Environment.init would.
			SecurityInfo.createSecurityInfo("example-key", "example-secret").setTtid("example-ttid");
			DeviceInfo.createDeviceInfo("123456789012345", "098765432112345");

			EchoApi api = (EchoApi) Environment.getApiService(EchoApi.class, HttpMethod.POST,
					"http://127.0.0.1:" + gateway.getAddress().getPort() + GatewayStub.PATH);
			System.out.println(api.echo("shoes", 2));
			System.out.println(api.echo("hats", 1));
		} finally {
			// Runs even when a call throws. A delay of 0 means no wait for exchanges still in
			// progress.
			gateway.stop(0);
		}
	}
}
