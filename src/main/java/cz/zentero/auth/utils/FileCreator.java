/*
 * Ensures a named file exists in the plugin's data folder. When the file was absent, it is filled
 * from the bundled resource of the same name; the author, if given, only appears in the log lines.
 */
package cz.zentero.auth.utils;

import cz.zentero.auth.Main;

import java.io.File;
import java.io.IOException;

public class FileCreator {
	private Main plugin = Main.getInstance();

	public void setupFile(String s, String author) {
		boolean fileExists = false;
		File file = new File(plugin.getDataFolder(), s);
		if (file.exists()) {
			if (author == null) {
				Main.log("[SimpleAuth] Loading " + s + "..");
			} else {
				Main.log("[SimpleAuth] Loading " + s + " by " + author);
			}
			fileExists = true;
		} else {
			if (author == null) {
				Main.log("[SimpleAuth] Creating " + s + "..");
			} else {
				Main.log("[SimpleAuth] Creating " + s + " by " + author);
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				Main.log("[SimpleAuth] Error while creating file " + s
						+ "!");
			}
		}
		
		// Only a file created by this call is overwritten from the jar, so an existing file keeps
		// its edits.
		if(fileExists == false) {
			try {
				plugin.getResource(s).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Passing true replaces the empty file that createNewFile just made.
			plugin.saveResource(s, true);
		}
	}
}
