package com.safedk.android.internal;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;

/*
Stand-in for SafeDK's bridge: every SDK is enabled unless a test's own call switched it off
 */
public class DexBridge {
	private static final Set<String> disabled = new HashSet<>();

	public static synchronized void setSDKEnabled(String sdk, boolean enabled) {
		if (enabled)
			disabled.remove(sdk);
		else
			disabled.add(sdk);
	}

	public static synchronized boolean isSDKEnabled(String sdk) {
		return !disabled.contains(sdk);
	}

	// "sdk|key": starts the measure of key when sdk is enabled, and answers whether it is.
	public static boolean startMeasureIfSDKEnabled(String sdkAndKey) {
		int bar = sdkAndKey.indexOf('|');
		String sdk = sdkAndKey.substring(0, bar);
		if (!isSDKEnabled(sdk))
			return false;
		StartTimeStats.getInstance().startMeasure(sdk, sdkAndKey.substring(bar + 1));
		return true;
	}

	public static void appClassOnCreateBefore(Application application) {
		SafeDK.getInstance().setApplication(application);
	}
}
