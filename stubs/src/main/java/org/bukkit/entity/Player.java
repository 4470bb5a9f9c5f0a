// Stand-in (stubs/) for Bukkit's Player: the members ChatManagerX calls. See README.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
	UUID getUniqueId();

	String getDisplayName();

	void setDisplayName(String name);

	Location getLocation();

	World getWorld();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void kickPlayer(String message);

	ItemStack getItemInHand();

	void openInventory(Inventory inventory);
}
