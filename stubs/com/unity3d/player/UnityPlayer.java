package com.unity3d.player;

import android.util.Log;

/*
Stand-in for the Unity engine: logs each message it is sent; there is no engine behind it
 */
public class UnityPlayer {
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
