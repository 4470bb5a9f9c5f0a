// Stand-in (stubs/) for Bukkit's Command. See README.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class Command {
	private final String name;
	private List<String> aliases = new ArrayList<String>();

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	/**
	 * Returns void here; Bukkit's setAliases returns the command for chaining.
	 */
	public void setAliases(List<String> aliases) {
		this.aliases = aliases;
	}
}
