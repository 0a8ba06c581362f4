/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as 64 lowercase hex
 * characters, the form Main compares against stored passwords.
 */
package cz.zentero.auth.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class sha256 {

	public static String hash(String s) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
}
