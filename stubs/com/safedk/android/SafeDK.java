package com.safedk.android;

import android.app.Application;
import android.content.Context;

/*
Stand-in for SafeDK: answers the app that was handed over at start
 */
public class SafeDK {
	private static final SafeDK instance = new SafeDK();
	private Application application;

	public static SafeDK getInstance() {
		return instance;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public Context getApplicationContext() {
		return application;
	}
}
