// Stand-in (stubs/) for Bukkit's PluginLoader. See README.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {
	public void disablePlugin(JavaPlugin plugin) {
		Bukkit.getPluginManager().disablePlugin(plugin);
	}
}
