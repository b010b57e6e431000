package wj.utils;

import android.util.Log;

/*
Stand-in for the game's native C++ side that the cpp_ names call; its actions are not in this project
 */
public class WJUtils {
	public static final String TAG = "WJUtils";

	public static String cpp_action_retstring(int mode, String params) {
		return params;
	}

	public static void cpp_actionvoid(int mode, String params) {
		Log.i(TAG, "cpp_actionvoid(" + mode + ", " + params + ")");
	}

	public static void cpp_actionvoid_callback(int mode, int inCorrelationId, String params) {
		LBLibraryAndroidUnity.android_callback(inCorrelationId, params, mode);
	}
}
