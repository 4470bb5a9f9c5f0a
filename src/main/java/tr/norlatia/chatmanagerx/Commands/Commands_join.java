/*
 * Handles the /join command for players. With no argument it broadcasts a configured notice,
 * "help" shows a help page, and "come" or "go" broadcast a staged welcome or leave message for a
 * given name, using a message set chosen by key. Messages and sounds come from the join config
 * section join_options.commands_messages.permissions, where each key holds a messages list and
 * sound_status, sound_all and sound settings. The name-taking join_welcome and join_left overloads
 * build their path as the key plus ".welcome_to_server" or ".left_the_server", read the lines
 * through getList and listToString, and play sounds per recipient through ChatWord.
 */
package tr.norlatia.chatmanagerx.Commands;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatWord;
import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.main;

public class Commands_join implements CommandExecutor {
	
	private Commands_api capi;
	private main plugin;
	private ChatWord word;
	
	/**
	 * The plugin instance is fetched first because both helpers are built with it.
	 */
	public Commands_join() {
		this.plugin = main.getPlugin();
		this.capi = new Commands_api(plugin);
		this.word = new ChatWord(plugin);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Non-player senders, and any command name other than join, fall through to false.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("join")) {
				if(args.length == 0) {
					join_command(p);
					return true;
				}else if(args.length >= 1 && args[0].toString().toLowerCase().equals("help")) {
					join_help(p);
					return true;
				}else if(args.length >= 1 && args[0].toString().toLowerCase().equals("come")) {
					String pp = "";
					if(!capi.arg_is_set(args, 2)) {
						capi.msg_send1(p, "enter_player_name");
						return false;
					}
					// args[1] is used as a plain display name and is never looked up as an online
					// player, so any text works.
					pp = args[1].toString();
					if(capi.arg_is_set(args, 3)) {
						// The key is lowercased before matching, so "VIP" and "vip" pick the same
						// section; contains checks the keys under the permissions section.
						String path = args[2].toString().toLowerCase();
						// On a match, "/join come Steve vip" calls join_welcome("Steve",
						// "vip.welcome_to_server"), whose lines are read from
						// join_options.commands_messages.permissions.vip.welcome_to_server.messages.
						if(MainConfig.getJoinConfig().getConfigurationSection("join_options.commands_messages.permissions").contains(path))
							join_welcome(pp, path + "." + getJoinPath());
						else {
							plugin.send(capi.listToString(capi.getList("join_messages_for_this_permission_not_found")), p);
							capi.PlaySound("join_messages_for_this_permission_not_found", p);
							return false;
						}
					}else {
						// With no key argument nothing is sent; returning false makes Bukkit show
						// the command's usage text.
						return false;
					}
					return true;
				}else if(args.length >= 1 && args[0].toString().toLowerCase().equals("go")) {
					String pp = "";
					if(!capi.arg_is_set(args, 2)) {
						capi.msg_send1(p, "enter_player_name");
						return false;
					}
					pp = args[1].toString();
					if(capi.arg_is_set(args, 3)) {
						String path = args[2].toString().toLowerCase();
						// For "go" the same key selects the "<key>.left_the_server" entry instead.
						if(MainConfig.getJoinConfig().getConfigurationSection("join_options.commands_messages.permissions").contains(path))
							join_left(pp, path + "." + getLeftPath());
						else {
							plugin.send(capi.listToString(capi.getList("join_messages_for_this_permission_not_found")), p);
							capi.PlaySound("join_messages_for_this_permission_not_found", p);
							return false;
						}
					}else {
						return false;
					}
					return true;
				}
				return false;
			}
		}
		return false;
	}
	
	public void join_command(Player p) {//command 
		for(Player pl : plugin.getServer().getOnlinePlayers()) {
			// Each recipient gets its own copy: {PLAYER} is filled with the recipient's name and
			// UUID, and {AUTHORIZED} with the command sender's.
			plugin.send(capi.listToString(capi.getList("join_command")).replace("{PLAYER}", pl.getName().toString()).replace("{PLAYER_UUID}", pl.getUniqueId().toString()).replace("{AUTHORIZED}", p.getName().toString()).replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()), pl);
		}
		// The sound goes through capi with the "join_command" key, not through the local
		// PlaySound.
		capi.PlaySound("join_command", p);
	}
	
	public void join_help(Player p) {//help 
		// Help goes only to the sender, whose data fills both the PLAYER and AUTHORIZED
		// placeholders.
		plugin.send(capi.listToString(capi.getList("join_help_page")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{AUTHORIZED}", p.getName().toString()).replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("join_help_page", p);
	}
	
	public void join_welcome(Player p) {//come 
		for(Player pl : plugin.getServer().getOnlinePlayers()) {
			// This overload reads its lines under the key "default.welcome_to_server" but its
			// sound under "welcome_to_server".
			plugin.send(listToString(getList("default.welcome_to_server")).replace("{PLAYER}", pl.getName().toString()).replace("{PLAYER_UUID}", pl.getUniqueId().toString()).replace("{AUTHORIZED}", p.getName().toString()).replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()), pl);
		}
		PlaySound("welcome_to_server", p);
	}
	
	public void join_welcome(String p, String path) {//come 
		// One random UUID is made per call, so every recipient sees the same {PLAYER_UUID} for the
		// staged name; {AUTHORIZED} placeholders are not replaced here.
		String uuid = UUID.randomUUID().toString();
		for(Player pl : plugin.getServer().getOnlinePlayers()) {
			plugin.send(listToString(getList(path)).replace("{PLAYER}", p).replace("{PLAYER_UUID}", uuid), pl);
			// A sound plays only when sound_status and sound_all are both true, once per recipient
			// inside the loop; unlike PlaySound, there is no sender-only case.
			if(MainConfig.getJoinConfig().getBoolean("join_options.commands_messages.permissions." + path + ".sound_status")) {
				if(MainConfig.getJoinConfig().getBoolean("join_options.commands_messages.permissions." + path + ".sound_all")) {
					word.playSound(MainConfig.getJoinConfig().getString("join_options.commands_messages.permissions." + path + ".sound"), pl);	
				}
			}
		}
	}
	
	public void join_left(Player p) {//go 
		for(Player pl : plugin.getServer().getOnlinePlayers()) {
			plugin.send(listToString(getList("left_the_server")).replace("{PLAYER}", pl.getName().toString()).replace("{PLAYER_UUID}", pl.getUniqueId().toString()).replace("{AUTHORIZED}", p.getName().toString()).replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()), pl);
		}
		PlaySound("left_the_server", p);
	}
	
	public void join_left(String p, String path) {//go 
		// Same scheme as the welcome overload: one shared random UUID, lines taken from path, and
		// a sound per recipient only when sound_status and sound_all are both true.
		String uuid = UUID.randomUUID().toString();
		for(Player pl : plugin.getServer().getOnlinePlayers()) {
			plugin.send(listToString(getList(path)).replace("{PLAYER}", p).replace("{PLAYER_UUID}", uuid), pl);
			if(MainConfig.getJoinConfig().getBoolean("join_options.commands_messages.permissions." + path + ".sound_status")) {
				if(MainConfig.getJoinConfig().getBoolean("join_options.commands_messages.permissions." + path + ".sound_all")) {
					word.playSound(MainConfig.getJoinConfig().getString("join_options.commands_messages.permissions." + path + ".sound"), pl);	
				}
			}
		}
	}
	
	public String getLeftPath() {
		return "left_the_server";
	}
	
	public String getJoinPath() {
		return "welcome_to_server";
	}
	
	/**
	 * Prefixes the key and appends ".messages", so "vip.left_the_server" becomes
	 * join_options.commands_messages.permissions.vip.left_the_server.messages; the list from
	 * getStringList is cast to ArrayList.
	 */
	public ArrayList<String> getList(String path) {
		String c = "join_options.commands_messages.permissions.";
		c = c + path + ".messages";
		return (ArrayList<String>) MainConfig.getJoinConfig().getStringList(c);
	}
	
	/**
	 * Returns the input minus its final character, because only indices up to length minus two are
	 * copied; "ab \n" becomes "ab " and an empty string stays empty.
	 */
	public String lastLineREPLACER(String msg) {
		String msg2 = "";
		for(int i = 0; i < msg.length(); i++) {
			if(i <= msg.length()-2) {
				msg2 = msg2 + msg.charAt(i);
			}
		}
		return msg2;
	}
	
	/**
	 * Adds " \n" after each line, then drops only the final newline, so ["a", "b"] gives "a \nb "
	 * with a trailing space, and an empty list gives "".
	 */
	public String listToString(ArrayList<String> list) {
		String msg = "";
		for(String al : list) {
			msg = msg + al + " \n";
		}
		msg = lastLineREPLACER(msg);
		return msg;
	}
	
	/**
	 * With sound_status true the sound plays to p; with sound_all also true it first plays to
	 * every online player, so p hears it in that loop as well. With sound_status false nothing
	 * plays.
	 */
	public void PlaySound(String path, Player p) {
		if(MainConfig.getJoinConfig().getBoolean("join_options.commands_messages.permissions." + path + ".sound_status")) {
			if(MainConfig.getJoinConfig().getBoolean("join_options.commands_messages.permissions." + path + ".sound_all")) {
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					word.playSound(MainConfig.getJoinConfig().getString("join_options.commands_messages.permissions." + path + ".sound"), pl);	
				}
			}
			word.playSound(MainConfig.getJoinConfig().getString("join_options.commands_messages.permissions." + path + ".sound"), p);	
		}
		
	}
	
}
