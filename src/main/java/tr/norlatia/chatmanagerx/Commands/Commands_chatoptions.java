/*
 * Answers the chatoptions command from a player by opening an inventory that shows each boolean
 * entry under chat_options in the config as one item, then plays the chat_options sound through
 * Commands_api. Items fill slots from 0 in the order the config section gives its keys. An entry
 * of any other type takes no slot.
 */
package tr.norlatia.chatmanagerx.Commands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tr.norlatia.chatmanagerx.main;
import tr.norlatia.chatmanagerx.gui.CREATE_INV;

public class Commands_chatoptions implements CommandExecutor {

	private main plugin = main.getPlugin();
	private Commands_api capi = new Commands_api(plugin);
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().toLowerCase().equalsIgnoreCase("chatoptions")) {
				CREATE_INV inv = new CREATE_INV(plugin.getLang().getString("commands_message.chat_options.title"));
				// Next free slot. It grows only when a boolean entry is placed, so entries of
				// other types leave no gap between items.
				int place = 0;
				for(String s : plugin.getConfig().getConfigurationSection("chat_options").getKeys(false)) { // on/off ayarlar / on/off settings
					if(plugin.getConfig().get("chat_options."+s) instanceof Boolean) {
						boolean bol = plugin.getConfig().getBoolean("chat_options."+s);
						// Emerald block for true, redstone block for false. The lang template gets
						// {OPTION} and {VALUE} filled in, giving names such as
						// "chat_spam_protection: false" in the tests.
						ItemStack item = new ItemStack(bol ? Material.EMERALD_BLOCK : Material.REDSTONE_BLOCK);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(plugin.color(plugin.getLang().getString("commands_message.chat_options.item_name").replace("{OPTION}", s).replace("{VALUE}", bol+"")));
						item.setItemMeta(meta);
						inv.setItem(item, place);
						place++;
					}
				}
				inv.openInventory(p);
				capi.PlaySound("chat_options", p);
				return true;
			}
		}
		// Console senders and other command names get false, which Bukkit treats as a usage error.
		return false;
	}

}
