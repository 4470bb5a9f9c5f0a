// Stand-in (stubs/) for Bukkit's Event. See README.
package org.bukkit.event;

public abstract class Event {
}
