/*
 * Handles the antireplacer command for players and manages word-replacement rules in the plugin
 * config under chat_options.word_replacer.words. Each rule is a section keyed by the lowercase
 * word, holding a replace text, an integer under the key sensivity and a boolean permission flag.
 * Add writes all three, remove clears them, list formats them and help shows a help page. Each
 * reply fetches a message list from Commands_api by key, joins it, fills its placeholders and
 * sends it through the plugin, then plays the sound for the same key. Config edits are saved, then
 * reloaded, before the reply.
 */
package tr.norlatia.chatmanagerx.Commands;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.main;

public class Commands_antireplacer implements CommandExecutor {

	/**
	 * Field initializers run in textual order, so plugin must stay above capi, which is built from
	 * it.
	 */
	private main plugin = main.getPlugin();
	private Commands_api capi = new Commands_api(plugin);
	/**
	 * Non-player senders get false. Only the list, help and unknown-argument branches return true;
	 * the intro, add and remove paths, successes included, fall through to false.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().toLowerCase().equalsIgnoreCase("antireplacer")) {
				if(args.length==0) {
					FirstMessage(p);
				}else {
					// Add expects a word, a replacement, a sensitivity and an optional permission
					// flag. Each missing piece gets its own prompt, checked in that order.
					if(args[0].toString().toLowerCase().equals("add") || args[0].toString().toLowerCase().equals("ekle")) {
						if(args.length>=2) {
							// Only the matched word is lowercased; the replacement in args[2]
							// keeps the case the player typed.
							String word = args[1].toString().toLowerCase();
							if(plugin.getConfig().getConfigurationSection("chat_options.word_replacer.words").contains(word)) {
								alreadyHaveWord(p);
								return false;
							}else {
								if(args.length>=3) {
									String to_word = args[2].toString();
									if(args.length>=4) {
										int s = 0;
										// Non-numeric or out-of-int-range input such as 3x or
										// 99999999999 gives the enter-number prompt.
										try {
											s = Integer.parseInt(args[3].toString());
										}catch(Exception e) {
											enterNumber(p);
											return false;
										}
										// Zero or negative sensitivity is refused before anything
										// is written.
										if(s<=0) {
											zeroException(p);
											return false;
										}else {
											// bol stays false when no fifth argument is given, so
											// the confirmation reports false, matching the value
											// written in the else branch.
											boolean bol = false;
											if(args.length>=5) {
												// Only true or false in any letter case is accepted.
												// TRUE gives true, while yes gets the enter-boolean
												// prompt and returns before any key is set.
												if(args[4].toString().toLowerCase().equals("true") || args[4].toString().toLowerCase().equals("false")) {
													bol = Boolean.parseBoolean(args[4].toString().toLowerCase());
													plugin.getConfig().set("chat_options.word_replacer.words."+word+".permission", bol);
												}else {
													enterBoolean(p);
													return false;
												}
											}else {
												plugin.getConfig().set("chat_options.word_replacer.words."+word+".permission", false);
											}
											// The key is spelled sensivity here, in remove and in
											// wordList, so all three must change together. For
											// example, /antireplacer add Hello Hi 3 true stores
											// hello.permission true, hello.sensivity 3 and
											// hello.replace Hi.
											plugin.getConfig().set("chat_options.word_replacer.words."+word+".sensivity", s);
											plugin.getConfig().set("chat_options.word_replacer.words."+word+".replace", to_word);
											// Saving comes before reloading because the reload
											// re-reads the file and would otherwise lose these
											// edits.
											plugin.saveConfig();
											plugin.reloadConfig();
											successfullyAdded(p,word,s,bol);
										}
									}else {
										enterSensitivity(p);
									}
								}else {
									enterToReplace(p);
								}
							}
						}else {
							enterWord(p);
						}
					}else if(args[0].toString().toLowerCase().equals("remove") || args[0].toString().toLowerCase().equals("sil")) {
						if(args.length>=2) {
							String word = args[1].toString().toLowerCase();
							if(plugin.getConfig().getConfigurationSection("chat_options.word_replacer.words").contains(word)) {
								// Sensitivity and permission are read before clearing so the
								// confirmation can show them.
								int s = plugin.getConfig().getInt("chat_options.word_replacer.words."+word+".sensivity");
								boolean bol = plugin.getConfig().getBoolean("chat_options.word_replacer.words."+word+".permission");
								plugin.getConfig().set("chat_options.word_replacer.words."+word+".permission", null);
								plugin.getConfig().set("chat_options.word_replacer.words."+word+".sensivity", null);
								plugin.getConfig().set("chat_options.word_replacer.words."+word+".replace", null);
								// Nulling the word's own key last removes the whole section, so
								// the word no longer appears among the keys that the list and the
								// duplicate check see.
								plugin.getConfig().set("chat_options.word_replacer.words."+word, null);
								plugin.saveConfig();
								plugin.reloadConfig();
								successfullyRemoved(p,word,s,bol);
							}else {
								noCurseFound(p,word);
							}
						}else {
							enterWord(p);
						}
					}else if(args[0].toString().toLowerCase().equals("list")) {
						wordList(p);
						return true;
					}else if(args[0].toString().toLowerCase().equals("help") || args[0].toString().toLowerCase().equals("yardim") || args[0].toString().toLowerCase().equals("yardım")) {
						Help(p);
						return true;
					}
					else { // Hatalı giriş
						capi.argumentNotFound(p);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Prompt shown when the optional fifth argument is neither true nor false.
	 */
	public void enterBoolean(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_boolean")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_boolean", p);
	}
	
	public void Help(Player p) {
		plugin.send(capi.listToString(capi.getList("antireplacer_help_page")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()),p);
		capi.PlaySound("antireplacer_help_page", p);
	}
	
	public void wordList(Player p) {
		ArrayList<String> list = new ArrayList<>();
		// Each direct child of the words section becomes one line, with {SENSITIVITY},
		// {TO_REPLACE}, {PERMISSION} and {WORD} filled from its stored values.
		for(String s : plugin.getConfig().getConfigurationSection("chat_options.word_replacer.words").getKeys(false)) {
			list.add(plugin.getLang().getString("commands_message.replacer_list.format").replace("{SENSITIVITY}", ""+plugin.getConfig().getInt("chat_options.word_replacer.words."+s+".sensivity")).replace("{TO_REPLACE}", plugin.getConfig().getString("chat_options.word_replacer.words."+s+".replace")).replace("{PERMISSION}", ""+plugin.getConfig().getBoolean("chat_options.word_replacer.words."+s+".permission")).replace("{WORD}", s));
		}
		String a = capi.listToString(list);
		for(String ss : plugin.getLang().getStringList("commands_message.replacer_list.messages")) {
			// A language line equal to %list% is swapped for the joined rule list, which is sent
			// without placeholder filling. Other lines get the player placeholders.
			if(!ss.equals("%list%")) {
				plugin.send(ss.replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
			}else {
				plugin.send(a,p);
			}
		}
		capi.PlaySound("replacer_list", p);
	}
	
	/**
	 * Reports a missing replacement rule through the no_this_replacer_found message, filling
	 * {WORD} with the lowercased word.
	 */
	public void noCurseFound(Player p, String word) {
		plugin.send(capi.listToString(capi.getList("no_this_replacer_found")).replace("{PLAYER}", p.getName().toString()).replace("{WORD}", word).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("no_this_replacer_found", p);
	}
	
	public void enterToReplace(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_to_replace")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_to_replace", p);
	}
	
	/**
	 * Shown when add or remove is given without a word.
	 */
	public void enterWord(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_replacer")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_replacer", p);
	}
	
	public void enterSensitivity(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_sensitivity")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_sensitivity", p);
	}
	
	/**
	 * The values shown are those read before the rule was deleted.
	 */
	public void successfullyRemoved(Player p, String word, int s, boolean bol) {
		plugin.send(capi.listToString(capi.getList("successfully_removed_replacer")).replace("{PLAYER}", p.getName().toString()).replace("{WORD}", word).replace("{SENSITIVITY}", s+"").replace("{PERMISSION}", bol+"").replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("successfully_removed_replacer", p);
	}
	
	public void successfullyAdded(Player p, String word, int s, boolean bol) {
		plugin.send(capi.listToString(capi.getList("successfully_added_replacer")).replace("{PLAYER}", p.getName().toString()).replace("{WORD}", word).replace("{SENSITIVITY}", s+"").replace("{PERMISSION}", bol+"").replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("successfully_added_replacer", p);
	}
	
	public void zeroException(Player p) {
		plugin.send(capi.listToString(capi.getList("cannot_0_or_lower_number")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("cannot_0_or_lower_number", p);
	}
	
	public void enterNumber(Player p) {
		plugin.send(capi.listToString(capi.getList("enter_number")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("enter_number", p);
	}
	
	public void alreadyHaveWord(Player p) {
		plugin.send(capi.listToString(capi.getList("already_have_replacer")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("already_have_replacer", p);
	}
	
	public void FirstMessage(Player p) {
		plugin.send(capi.listToString(capi.getList("antireplacer_command")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		capi.PlaySound("antireplacer_command", p);
	}

}
