package com.safedk.android.analytics;

import java.util.HashMap;
import java.util.Map;

import com.safedk.android.utils.Logger;

/*
Stand-in for SafeDK's start-time statistics: keeps each key's start time and logs the elapsed
milliseconds when it stops
 */
public class StartTimeStats {
	private static final StartTimeStats instance = new StartTimeStats();
	private final Map<String, Long> starts = new HashMap<>();

	public static StartTimeStats getInstance() {
		return instance;
	}

	public synchronized void startMeasure(String sdk, String key) {
		starts.put(key, System.currentTimeMillis());
	}

	public synchronized void stopMeasure(String key) {
		Long start = starts.remove(key);
		if (start != null)
			Logger.d("SafeDK: " + key + " took " + (System.currentTimeMillis() - start) + " ms");
	}
}
