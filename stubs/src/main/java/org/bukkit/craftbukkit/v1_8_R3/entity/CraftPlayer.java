// Stand-in (stubs/) for CraftBukkit v1_8_R3's player: the stand-in server's players on that version.
package org.bukkit.craftbukkit.v1_8_R3.entity;

public class CraftPlayer extends standin.StandinPlayer {
	public CraftPlayer(String name) {
		super(name);
	}
}
