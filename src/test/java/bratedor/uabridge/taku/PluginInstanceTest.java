/*
 * Tests drive PluginInstance through UnityHost.call and compare everything printed to System.out,
 * which holds both the SDK stub lines and the UnityPlayer messages. Before each test, setUp clears
 * the singleton, installs a Robolectric activity, captures stdout and sends InitUABridge with
 * "Taku".
 */
package bratedor.uabridge.taku;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class PluginInstanceTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// Without this reset, state the singleton kept from an earlier test would leak into this
		// one.
		PluginInstance._instance = null;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		System.setOut(new PrintStream(out, true));
		UnityHost.call("InitUABridge Taku");
	}

	String sent() {
		// Each Unity message prints as "UABridge.FromAndroid: Taku;" plus its payload, so
		// "UABridge.FromAndroid: Taku;AD_Load_Success;b1" becomes "AD_Load_Success;b1", while
		// ATSDK lines carry no prefix and pass through unchanged.
		return out.toString().replace("UABridge.FromAndroid: Taku;", "");
	}

	@Test
	public void bridge() {
		PluginInstance.GetInstance().CallUnity("AD_Load_Fail", "id1", "err");
		PluginInstance.GetInstance().CallUnity();
		assertEquals("AD_Load_Fail;id1;err\n", sent());
	}

	@Test
	public void init() throws Exception {
		UnityHost.call("AD_Init app1;key1;googleplay");
		assertEquals("ATSDK.init: app1 key1\nATSDK.initCustomMap: {channel=googleplay}\nATSDK.start\n"
				+ "AD_InitResult;1\n", sent());
	}

	@Test
	public void load() throws Exception {
		UnityHost.call("AD_Load b1");
		UnityHost.call("AD_Load b2");
		assertEquals("AD_Load_Success;b1\nAD_Load_Cached;b1\n"
				+ "AD_Load_Success;b2\nAD_Load_Cached;b2\n", sent());
	}

	@Test
	public void loadWithEmptyIdFails() throws Exception {
		// With no argument, UnityHost.call passes "", which the stub's load rejects, so the fail
		// line has an empty id field.
		UnityHost.call("AD_Load");
		UnityHost.call("AD_Clean");
		UnityHost.call("AD_Load b1");
		assertEquals("AD_Load_Fail;;empty placement id\n"
				+ "AD_Load_Success;b1\nAD_Load_Cached;b1\n", sent());
	}

	@Test
	public void play() throws Exception {
		UnityHost.call("AD_Play");
		assertEquals("", sent());
		UnityHost.call("AD_Load b1");
		out.reset();
		UnityHost.call("AD_Play");
		// Only one play sequence is expected, so this second AD_Play prints nothing once the stub
		// has marked the ad not ready.
		UnityHost.call("AD_Play");
		assertEquals("AD_Play_Shown;b1\nAD_Play_Success;b1\nAD_Play_Close;b1\n", sent());
		UnityHost.call("AD_Load b1");
		out.reset();
		UnityPlayer.currentActivity = null;
		UnityHost.call("AD_Play");
		assertEquals("AD_Play_Fail;b1;no activity\n", sent());
	}
}
