// Stand-in (stubs/) for Bukkit's EventPriority: handlers run from LOWEST to MONITOR. See README.
package org.bukkit.event;

public enum EventPriority {
	LOWEST,
	LOW,
	NORMAL,
	HIGH,
	HIGHEST,
	MONITOR
}
