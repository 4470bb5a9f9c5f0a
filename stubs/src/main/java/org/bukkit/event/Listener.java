// Stand-in (stubs/) for Bukkit's Listener. See README.
package org.bukkit.event;

public interface Listener {
}
