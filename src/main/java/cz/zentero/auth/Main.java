/*
 * Registers and logs in players against a MySQL table. onEnable runs in a fixed order: it prepares
 * the files, reads the settings into the static fields, creates the table, filters password
 * commands out of the log, opens the BungeeCord channel and starts Connector. onCommand checks the
 * SHA-256 hex of the typed password against the stored one, and on success hands the player to
 * Connector. teleportToLobby builds the proxy message that moves a player to the lobby server.
 */
package cz.zentero.auth;

import cz.zentero.auth.mysql.AuthMySQL;
import cz.zentero.auth.utils.Connector;
import cz.zentero.auth.utils.Dir;
import cz.zentero.auth.utils.FileCreator;
import cz.zentero.auth.utils.Lang;
import cz.zentero.auth.utils.PasswordFilter;
import cz.zentero.auth.utils.sha256;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static String host, database, username, password, table, lobby;

	public static Main getInstance() {
		return getPlugin(Main.class);
	}

	public static void log(String s) {
		LogManager.getLogger().info(s);
	}

	@Override
	public void onEnable() {
		new Dir().setupDir();
		FileCreator files = new FileCreator();
		files.setupFile("config.yml", null);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		// The language file's name is read from config.yml, so that file has to be written and
		// loaded first.
		files.setupFile(config.getString("settings.language"), null);
		host = config.getString("mysql.host");
		database = config.getString("mysql.database");
		username = config.getString("mysql.username");
		password = config.getString("mysql.password");
		table = config.getString("mysql.table");
		lobby = config.getString("settings.lobby");
		AuthMySQL.createTable();
		((Logger) LogManager.getRootLogger()).addFilter(new PasswordFilter());
		// Plugin messages on this channel are refused unless the channel is registered first, so
		// teleportToLobby depends on this line.
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		Connector.start();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player p)) {
			return false;
		}
		// Dispatch uses cmd.getName(), so aliases land in the same branch, and every command other
		// than register is treated as login. A bare command with no arguments replies with the
		// '<name>-usage' text, for example 'login-usage'.
		if (args.length == 0) {
			p.sendMessage(Lang.lang(cmd.getName() + "-usage"));
		} else if (cmd.getName().equals("register")) {
			if (AuthMySQL.isRegistered(p.getName())) {
				p.sendMessage(Lang.lang("already-registered"));
			} else {
				AuthMySQL.registerPlayer(p, args[0]);
				p.sendMessage(Lang.lang("registered"));
				Connector.add(p);
			}
		} else if (!AuthMySQL.isRegistered(p.getName())) {
			p.sendMessage(Lang.lang("not-registered"));
		} else if (!sha256.hash(args[0]).equals(AuthMySQL.getPassword(p))) {
			p.sendMessage(Lang.lang("wrong-password"));
		} else {
			AuthMySQL.loginPlayer(p);
			p.sendMessage(Lang.lang("logged-in"));
			Connector.add(p);
		}
		return true;
	}

	public static void teleportToLobby(Player p) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// Connect followed by a server name is the BungeeCord request to move the sending
			// player; the name comes from settings.lobby.
			out.writeUTF("Connect");
			out.writeUTF(lobby);
		} catch (IOException e) {
			e.printStackTrace();
		}
		p.sendPluginMessage(getInstance(), "BungeeCord", bytes.toByteArray());
	}
}
