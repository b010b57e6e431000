/*
 * Shows the save restore done at start: Robolectric's start has already handed the app to SafeDK
 * while no savegame folder existed, then files written under the external savegame folder are
 * copied into the data folder at the same relative paths by a second onCreate.
 */
package wj.utils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.safedk.android.SafeDK;

/** Starts the app as the Android host does, then starts it again with a save in place. */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
	@Test
	public void start() throws Exception {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		System.out.println("started: " + app + "; SafeDK's app: " + SafeDK.getInstance().getApplicationContext());
		File data = new File(app.getApplicationInfo().dataDir);
		System.out.println("with no savegame folder, files/slot1.dat in the data folder: " + new File(data, "files/slot1.dat").exists());

		File saves = new File(app.getExternalFilesDir(null), "savegame");
		BaseApplicationTest.write(new File(saves, "shared_prefs/game.xml"), "<map><int name=\"level\" value=\"7\" /></map>");
		BaseApplicationTest.write(new File(saves, "files/slot1.dat"), "slot 1");
		// Before this call files/slot1.dat was printed as missing, so the restored copies come
		// from this onCreate alone.
		app.onCreate();
		for (String name : new String[] {"shared_prefs/game.xml", "files/slot1.dat"})
			System.out.println("restored " + new File(data, name) + ": " + Files.readString(new File(data, name).toPath()));
	}
}
