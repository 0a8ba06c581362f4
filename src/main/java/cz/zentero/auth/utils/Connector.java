/*
 * Runs a countdown for each added player once per second (every 20 ticks) on the server thread.
 * When a player's count runs out, the player is sent to the lobby and the count restarts at 10.
 */
package cz.zentero.auth.utils;

import cz.zentero.auth.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Connector {

	public static HashMap<Player, Integer> players = new HashMap<Player, Integer>();
	
	public static void add(Player p) {
		players.put(p, 10);
	}
	
	public static void start() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				for(Player p : players.keySet()) {
					int i = players.get(p);
					
					players.put(p, i - 1);
					
					// i is the value before the decrement. Starting from 10, the runs read 10 down
					// to 0, so the teleport happens on the 11th run.
					if(i < 1) {
						Main.teleportToLobby(p);
						add(p);
					}
				}
			}
		}, 0L, 20L);
	}
	
}
