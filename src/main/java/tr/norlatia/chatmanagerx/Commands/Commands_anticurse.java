/*
 * Handles the anticurse command for players. With no argument it shows an intro message. Its add,
 * remove, list and help branches edit or show the blocked-word map in the plugin config under
 * chat_options.word_blocker.curse.words, where each lowercase word maps to a positive integer
 * sensitivity. Every reply is built the same way: a message list is fetched from the shared
 * Commands_api by key, joined, has its placeholders filled and is sent through the plugin, then
 * the sound for the same key is played. Each config change is saved and reloaded before the reply
 * is sent.
 */
package tr.norlatia.chatmanagerx.Commands;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.main;

public class Commands_anticurse implements CommandExecutor {

	/**
	 * Field initializers run in textual order, so plugin must stay above capi, which is built from
	 * it. The plugin instance is fetched once, when this executor is created.
	 */
	private main plugin = main.getPlugin();
	private Commands_api capi = new Commands_api(plugin);
	/**
	 * Non-player senders fall straight through to false. Only the list, help and unknown-argument
	 * branches return true; the intro, add and remove paths, successful edits included, end with
	 * false.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().toLowerCase().equalsIgnoreCase("anticurse")) {
				if(args.length==0) {
					FirstMessage(p);
				}else {
					// Subcommand words are matched after lowercasing, so ADD, Add and ekle all
					// take this branch.
					if(args[0].toString().toLowerCase().equals("add") || args[0].toString().toLowerCase().equals("ekle")) { // add
						if(args.length>=2) {
							// Lowercasing the word means keys are stored and looked up in
							// lowercase, so adding Foo after foo is caught as a duplicate.
							String curse = args[1].toString().toLowerCase();
							// The duplicate check comes before any sensitivity parsing, so an
							// existing word is reported even when the number is missing or bad.
							if(plugin.getConfig().getConfigurationSection("chat_options.word_blocker.curse.words").contains(curse)){
								alreadyHaveCurse(p);
								return false;
							}else {
								if(args.length>=3) {
									int s = 0;
									// Any parse failure sends the enter-number message, including
									// text like abc or a value too large for an int such as
									// 99999999999.
									try {
										s = Integer.parseInt(args[2].toString());
									}catch(Exception e) {
										enterNumber(p);
										return false;
									}
									// Sensitivity must be at least 1; 0 or -3 is refused and
									// nothing is written.
									if(s<=0) {
										zeroException(p);
										return false;
									}else {
										// The word becomes its own key with the number as its
										// value, so /anticurse add foo 2 stores foo: 2. Saving
										// must come before reloading, because the reload re-reads
										// the file and would otherwise drop the unsaved change.
										plugin.getConfig().set("chat_options.word_blocker.curse.words."+curse, s);
										plugin.saveConfig();
										plugin.reloadConfig();
										successfullyAdded(p, curse, s);
									}
								}else {
									enterSensitivity(p);
								}
							}
						}else {
							enterCurse(p);
						}
					}else if(args[0].toString().toLowerCase().equals("remove") || args[0].toString().toLowerCase().equals("sil")) { // remove
						if(args.length>=2) {
							String curse = args[1].toString().toLowerCase();
							if(plugin.getConfig().getConfigurationSection("chat_options.word_blocker.curse.words").contains(curse)) {
								// The stored sensitivity is read before the key is cleared so the
								// confirmation can still show it.
								int s = plugin.getConfig().getInt("chat_options.word_blocker.curse.words."+curse);
								// Setting the key to null deletes the entry from the section.
								plugin.getConfig().set("chat_options.word_blocker.curse.words."+curse, null);
								plugin.saveConfig();
								plugin.reloadConfig();
								successfullyRemoved(p, curse, s);
							}else {
								noCurseFound(p, curse);
							}
						}else {
							enterCurse(p);
						}
					}else if(args[0].toString().toLowerCase().equals("list")) {
						curseList(p);
						return true;
					}else if(args[0].toString().toLowerCase().equals("help") || args[0].toString().toLowerCase().equals("yardim") || args[0].toString().toLowerCase().equals("yardım")) {
						Help(p);
						return true;
					}else { // Hatalı giriş
						capi.argumentNotFound(p);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Like each reply helper below, it fetches one message list by key, fills {PLAYER} and
	 * {PLAYER_UUID}, sends the text, then plays the sound stored under the same key.
	 */
	public void Help(Player p) {
		plugin.send(capi.listToString(capi.getList("anticurse_help_page")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()),p);
		capi.PlaySound("anticurse_help_page", p);
	}
	
	public void curseList(Player p) {
		ArrayList<String> list = new ArrayList<>();
		// Only direct children of the words section are listed, one formatted line per word with
		// its sensitivity filled in.
		for(String s : plugin.getConfig().getConfigurationSection("chat_options.word_blocker.curse.words").getKeys(false)) {
			list.add(plugin.getLang().getString("commands_message.curse_list.format").replace("{SENSITIVITY}", ""+plugin.getConfig().getInt("chat_options.word_blocker.curse.words."+s)).replace("{CURSE}", s));
		}
		String a = capi.listToString(list);
		for(String ss : plugin.getLang().getStringList("commands_message.curse_list.messages")) {
			// A language line equal to %list% is replaced by the whole joined word list. Every
			// other line is sent with the player placeholders filled, so the list itself gets no
			// {PLAYER} substitution.
			if(!ss.equals("%list%")) {
				plugin.send(ss.replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
			}else {
				plugin.send(a,p);
			}
		}
		capi.PlaySound("curse_list", p);
	}
	
	/**
	 * Also fills {CURSE} with the lowercased word that was not found.
	 */
	public void noCurseFound(Player p, String curse) {
		plugin.send(capi.listToString(capi.getList("no_this_curse_found")).replace("{PLAYER}", p.getName().toString()).replace("{CURSE}", curse).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("no_this_curse_found", p);
	}
	
	/**
	 * The sensitivity shown is the value read before deletion.
	 */
	public void successfullyRemoved(Player p, String curse, int sensitivity) {
		plugin.send(capi.listToString(capi.getList("successfully_removed_curse")).replace("{PLAYER}", p.getName().toString()).replace("{CURSE}", curse).replace("{SENSITIVITY}", sensitivity+"").replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("successfully_removed_curse", p);
	}
	
	public void successfullyAdded(Player p, String curse, int sensitivity) {
		plugin.send(capi.listToString(capi.getList("successfully_added_curse")).replace("{PLAYER}", p.getName().toString()).replace("{CURSE}", curse).replace("{SENSITIVITY}", sensitivity+"").replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("successfully_added_curse", p);
	}
	
	public void alreadyHaveCurse(Player p) {
		plugin.send(capi.listToString(capi.getList("already_have_curse")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("already_have_curse", p);
	}
	
	public void enterSensitivity(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_sensitivity")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_sensitivity", p);
	}
	
	public void enterCurse(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_curse")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_curse", p);
	}
	
	public void zeroException(Player p) {
		plugin.send(capi.listToString(capi.getList("cannot_0_or_lower_number")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("cannot_0_or_lower_number", p);
	}
	
	public void enterNumber(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_number")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_number", p);
	}
	
	public void FirstMessage(Player p) {
		plugin.send(capi.listToString(capi.getList("anticurse_command")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()),p);
		capi.PlaySound("anticurse_command", p);
	}

}
