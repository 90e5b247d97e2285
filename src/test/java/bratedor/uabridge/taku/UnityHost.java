/*
 * Invokes the PluginInstance method named by the first word of a line, passing the rest of the
 * line, or "" when there is none, as its single String argument.
 */
package bratedor.uabridge.taku;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Unity's part: makes the calls of the file -Dcalls, one "Method argument" a line, by name. */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	/**
	 * The split limit of 2 keeps later spaces in the argument, so "AD_Init app1;key1;googleplay"
	 * calls AD_Init("app1;key1;googleplay"), and a method without exactly one String parameter
	 * throws NoSuchMethodException.
	 */
	static void call(String line) throws Exception {
		String[] parts = line.split(" ", 2);
		Method method = PluginInstance.class.getDeclaredMethod(parts[0], String.class);
		method.setAccessible(true);
		method.invoke(PluginInstance.GetInstance(), parts.length > 1 ? parts[1] : "");
	}

	@Test
	public void run() throws Exception {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			call(line);
		}
	}
}
