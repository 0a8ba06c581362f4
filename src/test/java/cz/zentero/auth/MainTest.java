/*
 * Drives the plugin through Bukkit.load, Bukkit.command and scheduler ticks. start loads it once
 * and deletes leftover rows for players whose names begin with Test. Each test then runs command
 * lines and checks the replies, the stored hash, the delayed lobby transfer and the log filter.
 * All tests share one plugin, one player map and one database, so each uses its own player name
 * and does not depend on run order.
 */
package cz.zentero.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cz.zentero.auth.mysql.AuthMySQL;
import cz.zentero.auth.utils.Lang;

import java.sql.PreparedStatement;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Logger;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {

	@BeforeClass
	public static void start() throws Exception {
		Bukkit.load();
		// Without this cleanup a second run would find TestAnn already registered and fail.
		PreparedStatement ps = AuthMySQL.getStatement("DELETE FROM `auth` WHERE `player` LIKE ?");
		ps.setString(1, "Test%");
		ps.executeUpdate();
	}

	/**
	 * Players are kept by name across calls, so received accumulates and its last entry is the
	 * reply to this line.
	 */
	private static String run(String line) {
		List<String> received = Bukkit.command(line).received;
		return received.get(received.size() - 1);
	}

	@Test
	public void startWritesFilesAndCreatesTable() throws Exception {
		assertEquals("Wrong password.", Lang.lang("wrong-password"));
		assertTrue(AuthMySQL.getStatement("SHOW TABLES LIKE 'auth'").executeQuery().next());
	}

	@Test
	public void registerStoresHashOnce() {
		Player p = Bukkit.command("TestAnn /reg secret");
		assertEquals(Lang.lang("registered"), p.received.get(0));
		assertEquals(Lang.lang("already-registered"), run("TestAnn /register other"));
		// The stored hash is of the first password, 'secret', because the second register was
		// refused.
		assertEquals("2bb1b87d13acad6621975845e70f331de99e587ba9d7a8235e210fccde5a0411", AuthMySQL.getPassword(p));
	}

	@Test
	public void loginChecksRegistrationAndPassword() {
		run("TestBob /register secret");
		assertEquals(Lang.lang("wrong-password"), run("TestBob /l wrong"));
		assertEquals(Lang.lang("logged-in"), run("TestBob /login secret"));
		assertEquals(Lang.lang("not-registered"), run("TestNobody /login secret"));
		assertEquals(Lang.lang("login-usage"), run("TestBob /login"));
	}

	@Test
	public void loggedInPlayerIsSentToLobbyOnceCountRunsOut() {
		run("TestCid /reg secret");
		List<String> received = Bukkit.command("TestCid /login secret").received;
		// At 20 ticks a second, the lobby message must not appear in the first 200 ticks but must
		// appear within 220.
		for (int i = 1; i <= 220; i++) {
			Bukkit.getScheduler().tick();
			assertFalse(i <= 200 && received.contains("BungeeCord: Connect lobby"));
		}
		assertTrue(received.contains("BungeeCord: Connect lobby"));
	}

	@Test
	public void passwordCommandsAreFilteredFromLog() {
		Filter filter = ((Logger) LogManager.getRootLogger()).get().getFilter();
		assertEquals(Filter.Result.DENY, filter.filter(null, null, null, "Ann issued server command: /login secret"));
		assertEquals(Filter.Result.NEUTRAL, filter.filter(null, null, null, "Ann issued server command: /help"));
	}
}
