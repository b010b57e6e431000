/*
 * Prepares the application process: multidex support is installed as the base context is attached,
 * and on creation saves are restored and a bridge hook is notified before the platform's own
 * onCreate runs through a static wrapper.
 */
package wj.utils;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.savegame.SavesRestoringPortable;

public class BaseApplication extends Application {

	public static void safedk_BaseApplication_onCreate_cfed95586bd90f7bb33a4ce5e0cbe92e(BaseApplication application) {
		application.super$onCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		new MultiDexApplicationDelegte().attachBaseContext(base);
		// This must happen here, before any classes in secondary dex files are loaded.
		MultiDex.install(this);
    }
	
	@Override
	public void onCreate() {
		//游戏启动时回档功能
		SavesRestoringPortable.DoSmth(this);
		Logger.d("SafeDK|SafeDK: App> Lwj/utils/BaseApplication;->onCreate()V");
		DexBridge.appClassOnCreateBefore(this);
		safedk_BaseApplication_onCreate_cfed95586bd90f7bb33a4ce5e0cbe92e(this);
	}

	/**
	 * Lets the static wrapper reach Application.onCreate, which a static method cannot call
	 * through super itself.
	 */
	private void super$onCreate() {
		super.onCreate();
	}

}
