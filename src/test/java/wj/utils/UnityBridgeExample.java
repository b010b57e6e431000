/*
 * Calls each static bridge method as Unity would and prints the results: the string handed back,
 * the native void call logged by WJUtils, and every message UnityPlayer logged, including the
 * background and foreground times sent for modes -1000 and -1001.
 */
package wj.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does Unity's part: calls the bridge's static methods, then shows what UnityPlayer got. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeExample {
	@Test
	public void bridge() {
		System.out.println("retstring answer: " + LBLibraryAndroidUnity.android_callaction_retstring(1, "getCoins"));
		LBLibraryAndroidUnity.android_callaction_void(2, "saveGame");
		System.out.println("native side got: " + ShadowLog.getLogsForTag(WJUtils.TAG).get(0).msg);
		LBLibraryAndroidUnity.android_callaction_void_callback(3, 17, "buyItem");
		LBLibraryAndroidUnity.android_callback(0, "", -1000);
		LBLibraryAndroidUnity.android_callback(0, "", -1001);
		LBLibraryAndroidUnity.android_callback(18, "done", 4);
		System.out.println("UnityPlayer got:");
		LBLibraryAndroidUnityTest.unityGot().forEach(m -> System.out.println("  " + m));
	}
}
