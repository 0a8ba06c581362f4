// Stand-in for the Minecraft server and the Bukkit API, not the real ones: see the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final Messenger messenger = new Messenger();
	private static final Map<String, Player> players = new HashMap<>();
	private static Map<String, Map<String, Object>> commands;
	private static JavaPlugin plugin;

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Messenger getMessenger() {
		return messenger;
	}

	public static void main(String[] args) throws Exception {
		load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; !"stop".equals(line = in.ready() ? in.readLine() : null); Thread.sleep(50)) {
			try {
				if (line == null) {
					scheduler.tick();
				} else {
					command(line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		System.exit(0);
	}

	public static void load() throws Exception {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		commands = (Map) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		new File("plugins").mkdir();
		plugin.init(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	/**
	 * Bukkit has no such method. Here the first word names the player, who is kept for reuse and
	 * logged as issuing the command. The second word, minus its slash, is matched against the
	 * plugin.yml names and aliases, and the remaining words become args.
	 */
	public static Player command(String line) {
		String[] words = line.split(" ");
		Player p = players.computeIfAbsent(words[0], Player::new);
		LogManager.getLogger().info(line.replaceFirst(" ", " issued server command: "));
		String label = words[1].substring(1);
		for (String name : commands.keySet()) {
			if (name.equals(label) || ((List<?>) commands.get(name).get("aliases")).contains(label)) {
				plugin.onCommand(p, new Command(name), label, Arrays.copyOfRange(words, 2, words.length));
				return p;
			}
		}
		p.sendMessage("Unknown command");
		return p;
	}
}
