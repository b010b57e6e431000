package com.savegame;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/*
Replacement for the save-restoring tool the game ships with: at start, copies each file under the
app's external files folder "savegame" over the same path in the app's data folder
 */
public class SavesRestoringPortable {
	public static void DoSmth(Context context) {
		File external = context.getExternalFilesDir(null);
		File saves = new File(external, "savegame");
		if (external == null || !saves.isDirectory())
			return;
		Path from = saves.toPath();
		Path to = new File(context.getApplicationInfo().dataDir).toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				Path target = to.resolve(from.relativize(file).toString());
				Files.createDirectories(target.getParent());
				Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			Log.e("SavesRestoringPortable", "restoring the save failed", e);
		}
	}
}
