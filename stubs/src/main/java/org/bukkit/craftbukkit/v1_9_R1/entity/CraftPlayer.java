// Stand-in (stubs/) for CraftBukkit v1_9_R1's player: the stand-in server's players on that version.
package org.bukkit.craftbukkit.v1_9_R1.entity;

public class CraftPlayer extends standin.StandinPlayer {
	public CraftPlayer(String name) {
		super(name);
	}
}
