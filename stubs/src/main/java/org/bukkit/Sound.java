// Stand-in (stubs/) for Bukkit's Sound: a few sound names of 1.8 and of 1.9-1.12. See README.
package org.bukkit;

public enum Sound {
	NOTE_PLING,
	ORB_PICKUP,
	LEVEL_UP,
	VILLAGER_NO,
	BLOCK_NOTE_PLING,
	ENTITY_EXPERIENCE_ORB_PICKUP,
	ENTITY_PLAYER_LEVELUP,
	ENTITY_VILLAGER_NO
}
