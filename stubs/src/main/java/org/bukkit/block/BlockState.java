// Stand-in (stubs/) for Bukkit's BlockState. See README.
package org.bukkit.block;

public class BlockState {
	private boolean updated;

	/**
	 * Only sets a flag; Bukkit writes the block to the world.
	 */
	public boolean update() {
		updated = true;
		return true;
	}

	public boolean isUpdated() {
		return updated;
	}
}
