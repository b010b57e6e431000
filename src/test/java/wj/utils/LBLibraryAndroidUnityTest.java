/*
 * Checks the Unity bridge by reading logs: WJUtils logs each native void call under its tag, and
 * UnityPlayer logs each message as object.method(message), so unityGot lists what Unity received,
 * in order.
 */
package wj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.unity3d.player.UnityPlayer;

@RunWith(RobolectricTestRunner.class)
public class LBLibraryAndroidUnityTest {

	static List<String> unityGot() {
		return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(l -> l.msg).toList();
	}

	@Test
	public void roundTripThroughTheBridge() {
		assertEquals("{\"coins\":3}", LBLibraryAndroidUnity.android_callaction_retstring(4, "{\"coins\":3}"));
		LBLibraryAndroidUnity.android_callaction_void(5, "save");
		assertEquals("cpp_actionvoid(5, save)", ShadowLog.getLogsForTag(WJUtils.TAG).get(0).msg);
		LBLibraryAndroidUnity.android_callaction_void_callback(6, 42, "ok");
		// The callback reaches Unity as correlation id, params and mode joined by #$#, so the call
		// with mode 6, id 42 and params ok gives 42#$#ok#$#6.
		assertEquals(List.of("_LBLibraryUnity_.Native_Callback(42#$#ok#$#6)"), unityGot());
	}

	@Test
	public void backgroundAndForegroundSendOnlyTheTime() {
		long before = System.currentTimeMillis();
		// Modes -1000 and -1001 mean background and foreground: the text is dropped and only the
		// current time in milliseconds is sent, so the test brackets it between two clock readings
		// taken around the calls.
		LBLibraryAndroidUnity.android_callback(1, "ignored", -1000);
		LBLibraryAndroidUnity.android_callback(2, "ignored", -1001);
		long after = System.currentTimeMillis();
		String[] methods = {"ApplicationDidEnterBackground", "ApplicationWillEnterForeground"};
		for (int i = 0; i < 2; i++) {
			String message = unityGot().get(i);
			String prefix = "_LBLibraryUnity_." + methods[i] + "(";
			assertTrue(message, message.startsWith(prefix));
			long time = Long.parseLong(message.substring(prefix.length(), message.length() - 1));
			assertTrue(time >= before && time <= after);
		}
	}
}
