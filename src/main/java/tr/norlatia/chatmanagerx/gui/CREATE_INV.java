/*
 * Wraps a 54-slot Bukkit inventory whose title goes through the plugin's color method, and lets
 * callers place items one at a time or from a slot map before opening it for a player. The plugin
 * reference is read when each object is created.
 */
package tr.norlatia.chatmanagerx.gui;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import tr.norlatia.chatmanagerx.main;

public class CREATE_INV {

	private Inventory inv;
	/**
	 * Field initializers run before the constructor body, so plugin is set before color is called
	 * on it.
	 */
	private main plugin = main.getPlugin();

    public CREATE_INV(String name) {
        // A null holder leaves the inventory unowned; 54 slots make six rows of nine.
        inv = Bukkit.createInventory(null, 54, plugin.color(name));
    }

    public void setItem(ItemStack item, int place) {
        inv.setItem(place, item);
    }

    public Inventory getInventory() {
        return inv;
    }
    
    /**
     * @param items slots mapped to their items
     * @param bol true if you want to remove current items, otherwise false
     */
    public void setItems(HashMap<Integer, ItemStack> items, boolean bol) {
    	// When bol is false, existing items stay and only the mapped slots are overwritten.
    	if(!bol) {
    		for(int slot : items.keySet()) {
    			this.getInventory().setItem(slot, items.get(slot));
    		}
    	}else {
    		// Fills every slot with air first, so slots missing from the map end up empty.
    		for(int i = 0; i < this.getInventory().getSize(); i++) {
    			this.getInventory().setItem(i, new ItemStack(Material.AIR));
    		}
    		for(int slot : items.keySet()) {
    			this.getInventory().setItem(slot, items.get(slot));
    		}
    	}
    }
    
    public void openInventory(Player p) {
    	p.openInventory(getInventory());
    }
}
