// Stand-in (stubs/): a player on the stand-in server, typed in by the host; each line it receives is printed.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandinPlayer implements Player {
	private final String name;
	private final UUID uuid;
	private boolean op;
	private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
	private String displayName;
	private Location location = new Location(0, 64, 0);
	private ItemStack itemInHand = new ItemStack(org.bukkit.Material.AIR);
	/** What the versions' CraftPlayer.getHandle().playerConnection reaches. */
	public final Connection playerConnection = new Connection(this);

	public StandinPlayer(String name) {
		this.name = name;
		// This is the offline-mode UUID, while an online-mode server uses the account's own UUID.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.displayName = name;
	}

	public StandinPlayer getHandle() {
		return this;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void setPermission(String node, boolean value) {
		permissions.put(node, value);
	}

	public boolean hasPermission(String node) {
		Boolean value = permissions.get(node);
		// Unset nodes follow op here, while Bukkit uses the default that a plugin.yml permission
		// declares and falls back to op only for undeclared nodes.
		return value != null ? value : op;
	}

	/** Each line of the message, as a client shows it. */
	public void sendMessage(String message) {
		for (String line : message.split("\n", -1)) {
			System.out.println("[" + name + "] " + line);
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return World.THE_WORLD;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + " sound] " + sound);
	}

	public void kickPlayer(String message) {
		System.out.println("[" + name + " kicked] " + message);
		Bukkit.getServer().quit(this);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public void openInventory(Inventory inventory) {
		StringBuilder line = new StringBuilder("[" + name + " inventory \"" + inventory.getTitle() + "\"]");
		String separator = " ";
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null && item.getType() != org.bukkit.Material.AIR) {
				String itemName = item.hasItemMeta() ? item.getItemMeta().getDisplayName() : null;
				line.append(separator).append(slot).append(": ").append(item.getType());
				if (itemName != null) {
					line.append(" \"").append(itemName).append('"');
				}
				separator = ", ";
			}
		}
		System.out.println(line);
	}
}
