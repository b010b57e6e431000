package com.safedk.android.utils;

import android.util.Log;

/*
Stand-in for SafeDK's logger (SafeDK monitors the ad SDKs): writes each line to android.util.Log
 */
public class Logger {
	public static final String TAG = "SafeDK";

	public static void d(String message) {
		Log.d(TAG, message);
	}
}
