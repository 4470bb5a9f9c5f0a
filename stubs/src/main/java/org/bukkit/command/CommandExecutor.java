// Stand-in (stubs/) for Bukkit's CommandExecutor. See README.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
