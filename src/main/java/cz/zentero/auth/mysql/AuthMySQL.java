/*
 * Keeps player login records in one MySQL table through a single static JDBC connection that every
 * method shares. createTable must run first, because it loads the driver and opens the connection
 * into c, and the query methods use c without checking it. The methods are synchronized on the
 * class, so statements on the shared connection never interleave. SQL errors are printed and
 * swallowed, and callers get false, null or no effect instead.
 */
package cz.zentero.auth.mysql;

import cz.zentero.auth.Main;
import cz.zentero.auth.utils.DateUtil;
import cz.zentero.auth.utils.sha256;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

public class AuthMySQL {
	/**
	 * These are copied from Main once, when this class is initialized, so the connection string
	 * keeps the values Main held at that moment.
	 */
	public static String host = Main.host;
	public static String database = Main.database;
	public static String username = Main.username;
	public static String password = Main.password;

	public static Connection c = null;
	/**
	 * The port is fixed at 3306, and the credentials travel as URL query parameters.
	 */
	public static String connectionString = "jdbc:mysql://" + host + ":3306/" + database + "?user="
			+ username + "&password=" + password;

	public static boolean isConnected() {
		// This only reports whether c was ever assigned, not whether the connection is still open.
		return (c == null ? false : true);
	}

	synchronized public static void createTable() {
		try {
			Class.forName("com.mysql.jdbc.Driver");
			c = DriverManager.getConnection(connectionString);

			PreparedStatement ps = c.prepareStatement("CREATE TABLE IF NOT EXISTS `" + Main.table
					+ "` (`player` VARCHAR(16), `password` VARCHAR(1000), `first_ipadd` VARCHAR(50), `last_ipadd` VARCHAR(50), `register_date` VARCHAR(50), `last_login` VARCHAR(50))");
			ps.executeUpdate();
		} catch (SQLException | ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	synchronized public static boolean isRegistered(String s) {
		try {
			// An aggregate COUNT(*) always yields exactly one row, so rs.next() always lands on a
			// row. An unknown name gives total 0 and returns false.
			PreparedStatement ps = c.prepareStatement("SELECT *, COUNT(*) AS total FROM `" + Main.table + "` WHERE `player`=? LIMIT 1;");
			ps.setString(1, s);
			ResultSet rs = ps.executeQuery();
			rs.next();
			if (rs.getInt("total") == 0) { rs.close(); ps.close(); return false; }
			rs.close();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	synchronized public static void registerPlayer(Player p, String pwd) {
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO `" + Main.table + "` (`player`, `password`, `first_ipadd`, `last_ipadd`, `register_date`, `last_login`) VALUES (?, ?, ?, ?, ?, ?);");
			ps.setString(1, p.getName());
			ps.setString(2, sha256.hash(pwd));
			// At registration the first and last address are the same value.
			ps.setString(3, p.getAddress().getAddress().getHostAddress());
			ps.setString(4, p.getAddress().getAddress().getHostAddress());
			ps.setString(5, DateUtil.getDate());
			ps.setString(6, DateUtil.getDate());
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	synchronized public static void loginPlayer(Player p) {
		try {
			// If no row matches the player's name, nothing changes and no error is raised.
			PreparedStatement ps = c.prepareStatement("UPDATE `" + Main.table + "` SET `last_ipadd`=?, `last_login`=? WHERE `player`=?;");
			ps.setString(1, p.getAddress().getAddress().getHostAddress());
			ps.setString(2, DateUtil.getDate());
			ps.setString(3, p.getName());
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	synchronized public static String getPassword(Player p) {
		try {
			PreparedStatement ps = c.prepareStatement("SELECT *, COUNT(*) AS total FROM `" + Main.table + "` WHERE `player`=? LIMIT 1;");
			ps.setString(1, p.getName());
			ResultSet rs = ps.executeQuery();
			rs.next();
			// This returns null both for an unknown player and on SQL failure, so callers can't
			// tell the two apart.
			if (rs.getInt("total") == 0) { rs.close(); ps.close(); return null; }
			
			String s = rs.getString("password");
			
			rs.close();
			ps.close();
			
			return s;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@SuppressWarnings("resource")
	public static PreparedStatement getStatement(String sql) {
		// This returns null when not connected or when preparing fails. A returned statement
		// belongs to the caller, who must close it.
		if(isConnected()) {
			try {
				return c.prepareStatement(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
