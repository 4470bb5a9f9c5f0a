/*
 * Turns an item into text for chat hover display. getList builds a list whose first entry is the
 * name and whose other entries are the lore. getLoresWithTranslate joins that lore,
 * colour-translated, with newlines.
 */
package tr.norlatia.chatmanagerx.ShowItem;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tr.norlatia.chatmanagerx.main;

public class ItemUtilities {
	
	private main plugin = main.getPlugin();
	
	// Result: [item name, lore lines...]
	public ArrayList<String> getList(ItemStack item) {
		ArrayList<String> list = new ArrayList<>();
		ItemMeta meta = item.getItemMeta();
		if(meta != null && meta.hasDisplayName()) {
			list.add(meta.getDisplayName());
		} else {
			// Without a custom name the material name is used, such as STONE.
			list.add(item.getType().name());
		}
		if(meta != null && meta.hasLore()) {
			list.addAll(meta.getLore());
		}
		return list;
	}
	
	// the lore lines of the list, colored, one per line
	public String getLoresWithTranslate(ArrayList<String> list) {
		String lores = "";
		// Starts at 1 to skip the name, so a list with only a name gives an empty string. No
		// newline follows the last line: [Excalibur, Sharp, Old] gives Sharp\nOld.
		for(int i = 1; i < list.size(); i++) {
			lores = lores + plugin.color(list.get(i));
			if(i != list.size() - 1) {
				lores = lores + "\n";
			}
		}
		return lores;
	}
}
