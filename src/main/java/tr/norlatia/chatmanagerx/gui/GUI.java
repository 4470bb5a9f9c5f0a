/*
 * Keeps one static, plugin-wide map from each GUI_enum key to a single Inventory.
 */
package tr.norlatia.chatmanagerx.gui;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;

public class GUI {
	
    private static HashMap<GUI_enum, Inventory> invs = new HashMap<GUI_enum, Inventory>();
	
	public static HashMap<GUI_enum, Inventory> getInventories(){
		return invs;
	}
	
	public static void addInventory(GUI_enum type, Inventory inv) {
		// The first inventory stored for a type wins; later calls with the same type are ignored.
		if(!hasInventory(type)) {
			invs.put(type, inv);
		}
	}
	
	public static boolean hasInventory(GUI_enum type) {
		if(invs.containsKey(type)) {
			return true;
		}
		return false;
	}
	
	public static boolean hasInventory(Inventory inv) {
		// Scans all stored values, matching through Inventory equality.
		if(invs.containsValue(inv)) {
			return true;
		}
		return false;
	}
}
