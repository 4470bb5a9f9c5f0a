// Stand-in (stubs/) for Bukkit's World: the stand-in server has one world. See README.
package org.bukkit;

public final class World {
	public static final World THE_WORLD = new World();

	private World() {
	}
}
