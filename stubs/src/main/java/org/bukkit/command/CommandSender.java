// Stand-in, not the real Bukkit API.
package org.bukkit.command;

/**
 * This is an empty class here, while in Bukkit CommandSender is an interface declaring
 * sendMessage, getName and more.
 */
public class CommandSender {
}
