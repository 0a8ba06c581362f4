// Stand-in, not the real Bukkit API.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
	protected Object root;

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path) {
		// Every entry becomes a string here; Bukkit skips maps and nested lists.
		return get(path) instanceof List ? ((List<?>) get(path)).stream().map(String::valueOf).toList() : List.of();
	}
}
