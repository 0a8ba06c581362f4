// Stand-in, not the real Bukkit API.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Player extends CommandSender {
	// Kept for tests.
	public final List<String> received = new ArrayList<>();
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * This always returns loopback port 0 here, whereas Bukkit gives the address the player
	 * connected from.
	 */
	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
	}

	/**
	 * This prints and records the text rather than delivering it to a client.
	 */
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
		received.add(message);
	}

	// Stands in for the proxy: moves nobody.
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException(channel + " is not registered");
		}
		String text = channel + ":";
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text += " " + in.readUTF();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(name + " -> " + text);
		received.add(text);
	}
}
