// Stand-in, not the real Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			config.root = new Yaml().load(in);
		} catch (IOException e) {
			// Errors print a stack trace; Bukkit logs them instead.
			e.printStackTrace();
		}
		return config;
	}
}
