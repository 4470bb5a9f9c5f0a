// Stand-in (stubs/) for Bukkit's Material: a few item types of 1.8-1.12. See README.
package org.bukkit;

public enum Material {
	AIR,
	STONE,
	DIRT,
	WOOD,
	PAPER,
	BOOK,
	SIGN,
	DIAMOND,
	DIAMOND_SWORD,
	IRON_SWORD,
	BOW,
	APPLE,
	EMERALD_BLOCK,
	REDSTONE_BLOCK
}
