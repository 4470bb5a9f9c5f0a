// Stand-in (stubs/) for Bukkit's Block: the sign block a player writes on. See README.
package org.bukkit.block;

public class Block {
	private final BlockState state;

	public Block(BlockState state) {
		this.state = state;
	}

	public BlockState getState() {
		return state;
	}
}
