package wj.utils;

import android.content.Context;
import android.support.multidex.MultiDex;

/*
Does for BaseApplication what a MultiDex application does at its start
 */
public class MultiDexApplicationDelegte {
	public void attachBaseContext(Context base) {
		MultiDex.install(base);
	}
}
