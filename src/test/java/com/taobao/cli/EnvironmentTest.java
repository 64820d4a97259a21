/*
 * Runs under Robolectric so that Environment.init gets a real Android Context and TaoLog writes to
 * the shadowed Log. One test checks that init copies key, secret and ttid into SecurityInfo and
 * the telephony ids into DeviceInfo. The other checks that TaoLog stays silent until
 * Environment.openLog is called.
 */
package com.taobao.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.taobao.cli.util.DeviceInfo;
import com.taobao.cli.util.Environment;
import com.taobao.cli.util.SecurityInfo;
import com.taobao.cli.util.TaoLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

	@Test
	public void initFillsSecurityAndDeviceInfo() {
		Context context = RuntimeEnvironment.getApplication();
		Environment.init(context, "key", "secret", "ttid");
		assertEquals("key", SecurityInfo.getSecurityInfo().getAppKey());
		assertEquals("secret", SecurityInfo.getSecurityInfo().getAppSecret());
		assertEquals("ttid", SecurityInfo.getSecurityInfo().getTtid());
		// Before any shadow ids are set, init is expected to leave these fixed ids in DeviceInfo.
		assertEquals("123456789012345", DeviceInfo.getDeviceInfo().getImei());
		assertEquals("098765432112345", DeviceInfo.getDeviceInfo().getImsi());

		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("355000000000001");
		shadowOf(telephony).setSubscriberId("460000000000001");
		// A second init replaces the ids, so they are read from TelephonyManager on each call and
		// not kept from the first.
		Environment.init(context, "key", "secret", "ttid");
		assertEquals("355000000000001", DeviceInfo.getDeviceInfo().getImei());
		assertEquals("460000000000001", DeviceInfo.getDeviceInfo().getImsi());
	}

	@Test
	public void taoLogWritesOnlyAfterOpenLog() {
		// Cleared first so the check does not depend on what ran earlier in the process.
		TaoLog.setPrintLog(false);
		TaoLog.Logw("cli", "hidden");
		assertTrue(ShadowLog.getLogsForTag("cli").isEmpty());

		Environment.openLog();
		TaoLog.Logw("cli", "shown");
		// get(0) is the first entry under the tag; it must be the shown one, since the hidden call
		// logged nothing.
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("cli").get(0).type);
	}
}
