/*
 * Builds two command block lists from the config, a global one and one for muted players, and
 * sends the configured error lines and sound to a player. Each list holds the configured names as
 * written, every key word prefix joined to every name, and every name with a leading slash; the
 * prefixes and slashed names are lowercased. The lists live in static fields filled at class load,
 * so MainConfig must be ready before first use. Both the constructor and
 * reloadBlockedCommandsFeatures rebuild them, and the getters hand out the current lists.
 */
package tr.norlatia.chatmanagerx.Commands;

import java.util.ArrayList;

import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatWord;
import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.main;

public class Blocked_commands {
	/**
	 * Static initialisers read the config when the class first loads; every rebuild replaces these
	 * values.
	 */
	private static ArrayList<String> blocked_commands = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands");
	private static ArrayList<String> blocked_commands_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands"));
	/**
	 * Key word prefixes, each lowercased with a '/' in front, such as "/bukkit:" from "bukkit:".
	 */
	private static ArrayList<String> blocked_commands_for_key = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.key_word"));
	private static ArrayList<String> blocked_commands_for_mute = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands");
	private static ArrayList<String> blocked_commands_for_mute_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands"));
	private static ArrayList<String> blocked_commands_for_mute_for_key = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.key_word"));
	/**
	 * Error lines for sendMessage come from the main config, while the sound settings come from
	 * getLang().
	 */
	private static ArrayList<String> msgs = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.error_message.messages");
	/**
	 * Captured once at class load, so main.getPlugin() must already return the plugin by then.
	 */
	private static main plugin = main.getPlugin();
	/**
	 * Used only to play the error sound.
	 */
	private static ChatWord word = new ChatWord(plugin);
	/**
	 * Returns a new list with each entry lowercased and prefixed by '/'; the input list is left as
	 * it is, and an empty list gives an empty list.
	 */
	private static ArrayList<String> returnWithSlashinFirst(ArrayList<String> list){
		ArrayList<String> new_list = new ArrayList<String>();
		for(String al : list) {
			new_list.add('/'+al.toLowerCase());
		}
		return new_list;
	}
	

	
	/**
	 * Rebuilds every list from the config; with reload true it also logs a status line after each
	 * of the two lists, otherwise it does the same rebuild silently.
	 */
	public Blocked_commands(boolean reload) {
		if(reload) {
			blocked_commands = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands");
			blocked_commands_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands"));
			blocked_commands_for_key = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.key_word"));
			blocked_commands_for_mute = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands");
			blocked_commands_for_mute_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands"));
			blocked_commands_for_mute_for_key = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.key_word"));
			msgs = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.error_message.messages");
		    // Combine every key word prefix with every command
		    ArrayList<String> combined = new ArrayList<String>();
		    // Example: commands [pl, ver] and key words [bukkit:] give combined [/bukkit:pl,
		    // /bukkit:ver], so the list ends as [pl, ver, /bukkit:pl, /bukkit:ver, /pl, /ver].
		    for(String al : blocked_commands) {
		        for(String ver : blocked_commands_for_key) {
		        	combined.add(ver+al);
		        }
		    }
		    // New entries are added only after the nested loops finish, since adding to
		    // blocked_commands while a for-each walks it would throw
		    // ConcurrentModificationException.
		    for(String al : combined) {
		    	blocked_commands.add(al);
		    }
		    for(String al : blocked_commands_with_slash) {
		    	blocked_commands.add(al);
		    }
		    plugin.WP("&f   - Global blocked commands is stable -");
		    ArrayList<String> combinedForMute = new ArrayList<String>();
		    // Same build for the mute list: n names and k key words give n + n*k + n entries, so 2
		    // names and 2 key words give 8.
		    for(String al : blocked_commands_for_mute) {
		        for(String ver : blocked_commands_for_mute_for_key) {
		        	combinedForMute.add(ver+al);
		        }
		    }
		    for(String al : combinedForMute) {
		    	blocked_commands_for_mute.add(al);
		    }
		    for(String al : blocked_commands_for_mute_with_slash) {
		    	blocked_commands_for_mute.add(al);
		    }
		    plugin.WP("&f   - Blocked commands for mute is stable -");
		    return;
		}
		// Non-reload path: the same rebuild as above, without logging.
		blocked_commands = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands");
		blocked_commands_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands"));
		blocked_commands_for_key = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.key_word"));
		blocked_commands_for_mute = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands");
		blocked_commands_for_mute_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands"));
		blocked_commands_for_mute_for_key = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.key_word"));
		msgs = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.error_message.messages");
	    ArrayList<String> combined = new ArrayList<String>();
	    for(String al : blocked_commands) {
	        for(String ver : blocked_commands_for_key) {
	        	combined.add(ver+al);
	        }
	    }
	    for(String al : combined) {
	    	blocked_commands.add(al);
	    }
	    for(String al : blocked_commands_with_slash) {
	    	blocked_commands.add(al);
	    }
	    ArrayList<String> combinedForMute = new ArrayList<String>();
	    for(String al : blocked_commands_for_mute) {
	        for(String ver : blocked_commands_for_mute_for_key) {
	        	combinedForMute.add(ver+al);
	        }
	    }
	    for(String al : combinedForMute) {
	    	blocked_commands_for_mute.add(al);
	    }
	    for(String al : blocked_commands_for_mute_with_slash) {
	    	blocked_commands_for_mute.add(al);
	    }
	}
	/**
	 * Repeats the constructor's rebuild on an existing instance; the mute key words are read
	 * through getInstance().getConfig(), while every other key comes from MainConfig.getConfig().
	 */
	public void reloadBlockedCommandsFeatures() {
		blocked_commands = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands");
		blocked_commands_for_key = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.key_word"));
		blocked_commands_for_mute = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands");
		blocked_commands_for_mute_for_key = returnWithSlashinFirst((ArrayList<String>) getInstance().getConfig().getStringList("chat_options.mute_options.blocked_commands.key_word"));
		msgs = (ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.error_message.messages");
		blocked_commands_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.global_blocked_commands.commands"));
		blocked_commands_for_mute_with_slash = returnWithSlashinFirst((ArrayList<String>) MainConfig.getConfig().getStringList("chat_options.mute_options.blocked_commands.commands"));
	    // Entries are gathered first and appended afterwards because this loop walks
	    // blocked_commands itself.
	    ArrayList<String> combined = new ArrayList<String>();
	    for(String al : blocked_commands) {
	        for(String ver : blocked_commands_for_key) {
	        	combined.add(ver+al);
	        }
	    }
	    for(String al : combined) {
	    	blocked_commands.add(al);
	    }
	    for(String al : blocked_commands_with_slash) {
	    	blocked_commands.add(al);
	    }
	    ArrayList<String> combinedForMute = new ArrayList<String>();
	    for(String al : blocked_commands_for_mute) {
	        for(String ver : blocked_commands_for_mute_for_key) {
	        	combinedForMute.add(ver+al);
	        }
	    }
	    for(String al : combinedForMute) {
	    	blocked_commands_for_mute.add(al);
	    }
	    for(String al : blocked_commands_for_mute_with_slash) {
	    	blocked_commands_for_mute.add(al);
	    }
	}
	/**
	 * Returns the stored list itself rather than a copy, so any change a caller makes alters it.
	 */
	public static ArrayList<String> getGlobalBlockedCommands() {
		return blocked_commands;
	}
	public static ArrayList<String> getMuteBlockedCommands() {
		return blocked_commands_for_mute;
	}
	/**
	 * Does nothing unless sound_status is true in the lang config; sound_all then decides between
	 * every online player and p alone.
	 */
	private static void PlaySound(Player p) {
		if(plugin.getLang().getBoolean("chat_options.global_blocked_commands.error_message.sound_status")) {
			if(plugin.getLang().getBoolean("chat_options.global_blocked_commands.error_message.sound_all")) {
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					word.playSound(plugin.getLang().getString("chat_options.global_blocked_commands.error_message.sound"), pl);
				}
			} else {
				word.playSound(plugin.getLang().getString("chat_options.global_blocked_commands.error_message.sound"), p);
			}
		}
	}
	/**
	 * Sends each configured line to p with {PLAYER} and {PLAYER_UUID} filled in, then plays the
	 * sound; an empty message list still plays the sound.
	 */
	public static void sendMessage(Player p) {
		for(String al : msgs) {
			plugin.send(al.replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}",p.getUniqueId().toString()), p);
		}
		PlaySound(p);
	}
	public static main getInstance() {
		return plugin;
	}
}
