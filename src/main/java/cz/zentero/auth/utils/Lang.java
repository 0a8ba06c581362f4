/*
 * Looks up messages in the language file named by settings.language in config.yml. Every call
 * rereads both config.yml and the language file from disk, so edits take effect at the next lookup
 * without a reload. The static fields only hold whatever the most recent call loaded. All three
 * methods repeat the same loading steps and differ only in what they return.
 */
package cz.zentero.auth.utils;

import cz.zentero.auth.Main;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Lang {
	static Main plugin = Main.getPlugin(Main.class);
	static File lang;
	static FileConfiguration langconf;
	static File config;
	static FileConfiguration configconf;
	
	public static String lang(String s) {
		config = new File(plugin.getDataFolder(), "config.yml");
		configconf = YamlConfiguration.loadConfiguration(config);
		lang = new File(plugin.getDataFolder(), configconf.getString("settings.language"));
		langconf = YamlConfiguration.loadConfiguration(lang);
		// Bukkit returns null for a missing key.
		return langconf.getString(s);
	}

	public static String getLang() {
		config = new File(plugin.getDataFolder(), "config.yml");
		configconf = YamlConfiguration.loadConfiguration(config);
		lang = new File(plugin.getDataFolder(), configconf.getString("settings.language"));
		langconf = YamlConfiguration.loadConfiguration(lang);
		// This returns only the file name from settings.language, not the path inside the data
		// folder.
		return lang.getName();
	}

	public static List<String> langStringList(String s) {
		config = new File(plugin.getDataFolder(), "config.yml");
		configconf = YamlConfiguration.loadConfiguration(config);
		lang = new File(plugin.getDataFolder(), configconf.getString("settings.language"));
		langconf = YamlConfiguration.loadConfiguration(lang);
		// Bukkit returns an empty list when the key is absent.
		return langconf.getStringList(s);
	}
}
