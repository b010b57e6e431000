/*
 * Asserts that starting BaseApplication hands the app to SafeDK and that onCreate copies files
 * from the external savegame folder into the data folder, overwriting older copies. write is
 * shared with AppExample to create a file together with its missing parent folders.
 */
package wj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.safedk.android.SafeDK;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

	@Test
	public void startRestoresTheSaveAndHandsTheAppToSafeDK() throws Exception {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		assertSame(app, SafeDK.getInstance().getApplicationContext());
		File data = new File(app.getApplicationInfo().dataDir);
		File restored = new File(data, "shared_prefs/game.xml");
		// Robolectric's start ran with no savegame folder, so nothing has been restored yet.
		assertFalse(restored.exists());

		// Another start with a save in place: it replaces the older copy in the data folder.
		File saves = new File(app.getExternalFilesDir(null), "savegame");
		write(new File(saves, "shared_prefs/game.xml"), "level=7");
		write(new File(saves, "files/slot1.dat"), "slot");
		write(restored, "level=1");
		app.onCreate();
		assertEquals("level=7", Files.readString(restored.toPath()));
		assertEquals("slot", Files.readString(new File(data, "files/slot1.dat").toPath()));
	}

	static void write(File file, String text) throws Exception {
		// The folders come first because Files.writeString fails when the parent folder is
		// missing.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}
