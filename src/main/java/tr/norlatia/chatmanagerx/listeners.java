/*
 * Filters and reshapes player text for the plugin across Bukkit events: sign edits, command use,
 * join and quit, and chat. The chat handler runs a long chain of steps on one
 * AsyncPlayerChatEvent: mute, chat lock, spam, cooldown, the post-broadcast mute, the broadcast
 * prefix, the word replacer, the allowed-character check, the curse, any-word and advertising
 * lists, text conversions, item display, distance chat, and spoiler and link handling. Most
 * blocking steps cancel the event and return, so a later step only sees messages that passed every
 * earlier one. Feature state lives partly in helper objects built once in the constructor and
 * partly in static members of ChatMute, ChatSpam, ChatCooldown and broadcast that other code also
 * reads. Settings are read from the plugin config and from MainConfig on every event, so config
 * changes take effect without rebuilding this listener.
 */
package tr.norlatia.chatmanagerx;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatCooldown;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatMute;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatSpam;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatUtilities;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatWord;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.broadcast;
import tr.norlatia.chatmanagerx.Commands.Blocked_commands;
import tr.norlatia.chatmanagerx.Commands.Commands_api;
import tr.norlatia.chatmanagerx.Commands.Commands_join;
import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.Log.ExplanationEnum;
import tr.norlatia.chatmanagerx.Log.LogMain;
import tr.norlatia.chatmanagerx.ShowItem.ItemUtilities;

/**
 * Registered with Bukkit as a Listener; each handler reads its settings fresh per event and only
 * keeps the helper objects below between events.
 */
public class listeners implements Listener {

	/**
	 * Plugin instance used for config, language lines, coloured sending, the item writer, spoiler
	 * and link helpers, and as the owner of scheduled tasks.
	 */
	private main plugin;
	private broadcast broad;
	private ChatCooldown chat;
	private ChatSpam spam;
	/**
	 * Source of the word lists, their messages and sounds, the allowed-character list and the text
	 * transforms used by the sign, join and chat handlers.
	 */
	private ChatWord word;
	private ChatUtilities util;
	private ChatMute mute; 
	/**
	 * Used to send the mute notice, check join-group permissions and play the chat-lock sound.
	 */
	private Commands_api com;
	/**
	 * Supplies the per-group join and quit message lists, their config paths and their sounds.
	 */
	private Commands_join join;
	/**
	 * Locates word-replacer keys inside a chat message and reports where they start and end.
	 */
	private AdvancedReplacer replace;
	/**
	 * Turns the item in a player's hand into a list whose first entry is the shown text and the
	 * rest its lore.
	 */
	private ItemUtilities item;
	
	
	/**
	 * Builds one helper per feature; the ones that need config or scheduling get the plugin
	 * instance.
	 */
	public listeners(main main) {
		this.plugin = main;
		this.mute = new ChatMute();
		this.broad = new broadcast(main);
		this.chat = new ChatCooldown(main);
		this.spam = new ChatSpam(main);
		this.word = new ChatWord(main);
		this.util = new ChatUtilities(main);
		this.com = new Commands_api(main);
		this.replace = new AdvancedReplacer();
		this.join = new Commands_join();
		this.item = new ItemUtilities();
	}
	
	
	/**
	 * Copies msg one character at a time and skips only the character at index; for index 1 and
	 * "abc" the result is "ac", and an index outside the string gives back an equal copy.
	 */
	private String deleteCharInRightIndex(int index, String msg) {
		String msg_copy = "";
		for (int i = 0; i < msg.length(); i++) {
			if (!(i == index)) {
				msg_copy = msg_copy+msg.charAt(i);
			}
		}
		return msg_copy;
	}
	
	// runs a filter's commands on the server's next tick, not in the asynchronous chat event
	private void dispatchCommands(ArrayList<String> console_cmds, ArrayList<String> player_cmds, Player p) {
		// Placeholders {PLAYER_UUID} and {PLAYER} are filled per command; all console commands run
		// first, then each player command is run as the player, so a player command only succeeds
		// if the player may use it.
		new BukkitRunnable() {
			@Override
			public void run() {
				for (String al : console_cmds) {
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), al.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
				}
				for (String al : player_cmds) {
					Bukkit.getServer().dispatchCommand(p, al.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
				}
			}
		}.runTask(plugin);
	}
	
	/**
	 * Writes the four configured, colour-translated lines into the sign's block state and update()
	 * pushes that state to the world; it is only called after the event has been cancelled, so the
	 * block shows these lines instead of the player's text.
	 */
	private void changeSignWithConfig(SignChangeEvent e) {
		// The cast needs the block to hold a Sign state; any other block state would throw
		// ClassCastException.
		Sign sign = (Sign) e.getBlock().getState();
		 sign.setLine(0, plugin.color(MainConfig.getSignConfig().getString("sign_options.messages_from_sign.line0")));
		 sign.setLine(1, plugin.color(MainConfig.getSignConfig().getString("sign_options.messages_from_sign.line1")));
		 sign.setLine(2, plugin.color(MainConfig.getSignConfig().getString("sign_options.messages_from_sign.line2")));
		 sign.setLine(3, plugin.color(MainConfig.getSignConfig().getString("sign_options.messages_from_sign.line3")));
		 sign.update();
	}
	
	/**
	 * Checks each line of a new sign against the curse, any-word and advertising lists in that
	 * order. The first match by a player without bypass cancels the event, plays the optional
	 * sound, tells the player, runs the configured commands, replaces the sign text and logs it,
	 * then returns, so at most one match is punished per sign.
	 */
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		for (String al : e.getLines()) {
			// The sign feature flag is read for every line; when it is false, no line is checked
			// and the sign is left as typed.
			if (MainConfig.getSignConfig().getBoolean("sign_options.status") == true) {
				for (String curse : word.getCurse()) {
					if (word.containsCurse(al, curse)) {
						// A specific bypass permission, chatmanagerx.bypass.*, chatmanagerx.* or
						// op status each skips the punishment; a bypassing player's line still
						// goes on to the next word and the next list.
						if ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.curse"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.*"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.*"))) && (!(e.getPlayer().isOp()))))) {
							e.setCancelled(true);
							// The sound switch comes from the chat word-blocker settings, not from
							// the sign config, so one setting covers both chat and signs.
							if (plugin.getConfig().getBoolean("chat_options.word_blocker.curse.sound_status") == true) {
								word.playSound(word.getCurseSound(), p);
							}
							String msg = word.getCurseMessage().replace("{PREFIX}", word.getPrefix()).replace("{WORD}", curse).replace("{PLAYER}", p.getName().toString());
							plugin.send(msg, p);
							 // Commands are dispatched directly here, because sign change events
							 // are fired on the main server thread, unlike the asynchronous chat
							 // event.
							 ArrayList<String> curse_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.curse.console_commands");
						     ArrayList<String> curse_pcmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.curse.player_commands");
						     for (String al1 : curse_cmd) {
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), al1.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
										}
							 for (String al1 : curse_pcmd) {
								 Bukkit.getServer().dispatchCommand(e.getPlayer(), al1.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
							 }
							 
							 changeSignWithConfig(e);
							 LogMain.write(p, ExplanationEnum.CURSE_SIGN, "", curse, "", "", "", "");
							 return;
						}
					}
				}
				for (String anyWord : word.getAnyWord()) {
					if (word.containsAnyWord(al, anyWord)) {
						if ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.any_word"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.*"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.*"))) && (!(e.getPlayer().isOp()))))) {
							e.setCancelled(true);
							if (plugin.getConfig().getBoolean("chat_options.word_blocker.any_word.sound_status") == true) {
								word.playSound(word.getAnyWordSound(), p);
							}
							String msg = word.getAnyWordMessage().replace("{PREFIX}", word.getPrefix()).replace("{WORD}", anyWord).replace("{PLAYER}", p.getName().toString());
							plugin.send(msg, p);
							ArrayList<String> any_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.any_word.console_commands");
							ArrayList<String> any_pcmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.any_word.player_commands");
							for (String al1 : any_cmd) {
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), al1.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
							}
							for (String al1 : any_pcmd) {
								 Bukkit.getServer().dispatchCommand(e.getPlayer(), al1.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
							}
							changeSignWithConfig(e);	
							LogMain.write(p, ExplanationEnum.CURSE_SIGN, "", anyWord, "", "", "", "");
							return;
						}
					}
				}
				for (String advertisingWord : word.getAdvertising()) {
					// Advertising is checked last; a line that matched a curse or any-word entry
					// by a non-bypass player has already returned.
					if (word.containsAdvertising(al, advertisingWord)) {
						if ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.advertising"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.*"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.*"))) && (!(e.getPlayer().isOp()))))) {
							e.setCancelled(true);
							if (plugin.getConfig().getBoolean("chat_options.word_blocker.advertising.sound_status") == true) {
								word.playSound(word.getAdvertisingSound(), p);
							}
							String msg = word.getAdvertisingMessage().replace("{PREFIX}", word.getPrefix()).replace("{WORD}", advertisingWord).replace("{PLAYER}", p.getName().toString());
							plugin.send(msg, p);
							 ArrayList<String> adv_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.advertising.console_commands");
							 ArrayList<String> adv_pcmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.advertising.player_commands");
							 for (String al1 : adv_cmd) {
								 Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), al1.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
							 }
							 for (String al1 : adv_pcmd) {
								 Bukkit.getServer().dispatchCommand(e.getPlayer(), al1.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
							 }
							 changeSignWithConfig(e);
							 LogMain.write(p, ExplanationEnum.CURSE_SIGN, "", advertisingWord, "", "", "", "");
							 return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Only the first word of the command is compared, lowercased and with its slash, so "/Msg Bob
	 * hi" is looked up as "/msg". The global blocked list is checked first and always cancels and
	 * logs; the mute list only cancels when the player is currently muted. No bypass permission is
	 * checked in this handler.
	 */
	@EventHandler
	public void onUseCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String cmd = e.getMessage().toLowerCase().split(" ")[0];
		ArrayList<String> mute_blocked_cmds = Blocked_commands.getMuteBlockedCommands();
		ArrayList<String> blocked_cmds = Blocked_commands.getGlobalBlockedCommands();
		if (blocked_cmds.contains(cmd)) {
			e.setCancelled(true);
			Blocked_commands.sendMessage(p);
			LogMain.write(p, ExplanationEnum.COMMAND, "", "", cmd, "", "", "");
			return;
		} else if (mute_blocked_cmds.contains(cmd)) {
			if (ChatMute.hasPlayer(p.getUniqueId())) {
				e.setCancelled(true);
				 // Sends the "you_have_mute" language message along with the player's remaining
				 // mute time from ChatMute.
				 com.msg_send1(p, ChatMute.getCooldown(p.getUniqueId()), "you_have_mute");
				return;
			}
		}
	}
	
	
	/**
	 * Chooses the quit message by join group: the keys under
	 * join_options.commands_messages.permissions are tried in section order, and the first one the
	 * player holds chatmanagerx.join.<key> for sets the message and sound, then returns. A player
	 * in no group gets the "default" group's quit lines.
	 */
	@EventHandler
	public void onLeft(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (MainConfig.getJoinConfig().getBoolean("join_options.activate")) {
			// getConfigurationSection returns null for a missing path, so this section must exist
			// whenever join_options.activate is true.
			for (String al :  new ArrayList<>(MainConfig.getJoinConfig().getConfigurationSection("join_options.commands_messages.permissions").getKeys(false))) {
				
				if (com.Permission(p, "chatmanagerx.join." + al)) {
						// The group's lines are joined into one string, the placeholders are
						// filled, and then & colour codes are translated.
						e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', join.listToString(join.getList(al + "." + join.getLeftPath())).replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString())));
						join.PlaySound(al + "." + join.getLeftPath(), p);
						return;
					}
			}
			e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', join.listToString(join.getList("default." + join.getLeftPath())).replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString())));
			join.PlaySound("default." + join.getLeftPath(), p);
		}
	}
	/**
	 * Picks the join message the same way as the quit handler, by first matching group and then
	 * "default". It then checks the player's name against the forjoin word list, which is separate
	 * from the curse list used in chat.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (MainConfig.getJoinConfig().getBoolean("join_options.activate")) {
			for (String al :  new ArrayList<>(MainConfig.getJoinConfig().getConfigurationSection("join_options.commands_messages.permissions").getKeys(false))) {
				if (com.Permission(p, "chatmanagerx.join." + al)) {
						e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join.listToString(join.getList(al + "." + join.getJoinPath())).replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString())));
						join.PlaySound(al + "." + join.getJoinPath(), p);
						return;
					}
			}
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join.listToString(join.getList("default." + join.getJoinPath())).replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString())));
			join.PlaySound("default." + join.getJoinPath(), p);
		}
		// The name check depends only on the word-blocker status, not on join_options.activate, so
		// it runs even when custom join messages are off.
		if (plugin.getConfig().getBoolean("chat_options.word_blocker.status") == true) {
			for (String curse : plugin.getConfig().getStringList("chat_options.word_blocker.forjoin.words")) {
				if (word.containsCurse(p.getName().toString(), curse)) {
					 if ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.forjoin"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.*"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.*"))) && (!(e.getPlayer().isOp()))))) {
						 	String msg = word.getForJoinMessage().replace("{PREFIX}", word.getPrefix()).replace("{WORD}", curse).replace("{PLAYER}", p.getName().toString());
							// The kick message is built from the forjoin message with {PREFIX},
							// {WORD} and {PLAYER} filled, then colour-translated.
							p.kickPlayer(plugin.color(msg));
							 // Only console commands are run for a kicked name, since the player
							 // is being removed from the server.
							 ArrayList<String> curse_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.forjoin.console_commands");
							 for (String al : curse_cmd) {
								 Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), al.replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString()));
							 }
							 	LogMain.write(p, ExplanationEnum.FOR_JOIN, "", curse, "", "", "", "");
							 	// Stops at the first matching word, so a name is kicked, punished
							 	// and logged once even if it holds several listed words.
							 	break;
					}
				}
			}
		}
	}
	
		/**
		 * Removes leading colour codes, each being the section sign plus one code character. The
		 * extra i++ skips the code character, and the count adet says how many pairs to drop; for
		 * "§a§bHi" adet is 2 and copying starts at index 4, giving "Hi".
		 */
		public String clearChatCodes(String msg) {
			String result = "";
			int adet = 0;
			for (int i = 0; i < msg.length(); i++) {
				if (msg.charAt(i) == '§') {
					i++;
					adet++;
				} else
					break;
			}
			// each leading color code takes two characters
			for (int i = adet * 2; i < msg.length(); i++) {
				// A section sign as the very last character counts as a pair too, so the start
				// index can pass the length and the result is then empty.
				result = result + msg.charAt(i);
			}
			return result;
		}
		
		/**
		 * Fills %1$s with the display name and %2$s with the message by plain text replacement,
		 * then sends the line to each online player within distance blocks. Players in another
		 * world get Double.MAX_VALUE and are skipped, unless distance is -1, which means everyone;
		 * the sender is at distance 0 and always gets their own line. With distance 50, a player
		 * 30 blocks away gets the line and one 60 blocks away does not.
		 */
		private void sendMsg(Player p, int distance, String msg, String format) {
            String name = p.getDisplayName().toString();
             format = format.replace("%1$s", name).replace("%2$s", msg);
             for (Player p2 : Bukkit.getOnlinePlayers()){
                 double distance2 = p.getWorld().equals(p2.getWorld()) ? p.getLocation().distance(p2.getLocation()) : Double.MAX_VALUE;
                 if ((distance2 <= distance) || (distance == -1)) {
                     plugin.send(format, p2);
                 }
             }
		}
		
	/*
	 * 
	 *  CHAT LİSTENERS
	 * 
	 */
	
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e) {
		// Runs at HIGHEST priority so its cancels and rewrites act after lower-priority listeners.
		// Each blocking step below returns once it cancels, so the order of steps decides which
		// message a player sees when several rules match.
		Player p = e.getPlayer();
		 e.setMessage(e.getMessage().replace("İ", "I"));
		 // Mute is checked before everything else; only chatmanagerx.bypass.mute skips it here,
		 // not the wildcard permissions.
		 if (ChatMute.hasPlayer(p.getUniqueId()) && !(p.hasPermission("chatmanagerx.bypass.mute"))) {
			 e.setCancelled(true);
			 com.msg_send1(p, ChatMute.getCooldown(p.getUniqueId()), "you_have_mute");
			 return;
		 }
		 
		// ChatUtilities.getChat() being false means chat is locked; the player gets every
		// configured lock line with placeholders filled, plus the lock sound.
		if (((ChatUtilities.getChat() == false) && (!(p.hasPermission("chatmanagerx.bypass.lock"))) && ((!(p.hasPermission("chatmanagerx.bypass.*"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp()))))) == true) {
			e.setCancelled(true);
			for (String al :  plugin.getLang().getStringList("commands_message.chat_is_lock.messages")) {
				plugin.send(al.replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
			}
			com.PlaySound("chat_is_lock", p);
			return;
		}
		
		// The first character is read before any rewriting, so the broadcast check below sees the
		// text as typed; charAt(0) needs a non-empty message.
		char first = e.getMessage().charAt(0);

		// A false result from ChatSpam.addMessage is treated as spam. When spam_bypass_permission
		// is on, bypass permissions skip the check; when it is off, only ops skip it, and their
		// messages are still recorded.
		if (plugin.getConfig().getBoolean("chat_options.chat_spam_protection") == true) {
			if (plugin.getConfig().getBoolean("chat_options.spam_bypass_permission") == true) {
				if (((!(p.hasPermission("chatmanagerx.bypass.spam"))) && ((!(p.hasPermission("chatmanagerx.bypass.*"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp())))))) {
					if (ChatSpam.addMessage(p, e.getMessage()) == false) {
						// A spamming player who is already on chat cooldown is not reported here;
						// the message is recorded and handling goes on to the cooldown step.
						if (ChatCooldown.containsPlayer(p) == false) {
							String msg = plugin.getConfig().getString("chat_options.spam_message").replace("{PLAYER}", p.getName().toString()).replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
									plugin.send(msg, p);
							e.setCancelled(true);
							if (plugin.getConfig().getBoolean("chat_options.authorized_message_to_console") == true) {
							// The console copy fills {PLAYER} with the word CONSOLE, since there
							// is no receiving player name.
							String msgg = plugin.getConfig().getString("chat_options.authorized_message").replace("{SPAM_PLAYER}", p.getName().toString()).replace("{PLAYER}", "CONSOLE").replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
							plugin.WP(msgg);
							}
							// Moderators are warned: holders of chatmanagerx.authorized when
							// authorized_permission is on, otherwise ops.
							for (Player pl : plugin.getServer().getOnlinePlayers()) {
								if (plugin.getConfig().getBoolean("chat_options.authorized_permission") == true) {
									if (pl.hasPermission("chatmanagerx.authorized")) {
									String msgg = plugin.getConfig().getString("chat_options.authorized_message").replace("{SPAM_PLAYER}", p.getName().toString()).replace("{PLAYER}", pl.getName().toString()).replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
										plugin.send(msgg, pl);
										continue;
									}
								} else {
									if (pl.isOp()) {
										String msgg = plugin.getConfig().getString("chat_options.authorized_message").replace("{SPAM_PLAYER}", p.getName().toString()).replace("{PLAYER}", pl.getName().toString()).replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
										plugin.send(msgg, pl);
										continue;
									}
								}
							}
							LogMain.write(p, ExplanationEnum.SPAM, "", "", "", ChatColor.stripColor(e.getMessage()), "", "");
							return;
						} else {
								ChatSpam.addMessage(p, e.getMessage());
						}
						} else {
							ChatSpam.addMessage(p, e.getMessage());
						}
				} else {
					ChatSpam.addMessage(p, e.getMessage());
				}
			} else {
				// Branch used when spam_bypass_permission is off: ops are recorded without a
				// check, and everyone else is checked.
				if (p.isOp()) {
					ChatSpam.addMessage(p, e.getMessage());
				} else {
					if (ChatSpam.addMessage(p, e.getMessage()) == false) {
						String msg = plugin.getConfig().getString("chat_options.spam_message");
								msg = msg.replace("{PLAYER}", p.getName().toString());
								msg = msg.replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
						plugin.send(msg, p);
						e.setCancelled(true);
						// Here the spammer is left out of the warning; with authorized_permission
						// on, an op who lacks chatmanagerx.authorized still gets it through the op
						// check.
						for (Player pl : plugin.getServer().getOnlinePlayers()) {
							if (plugin.getConfig().getBoolean("chat_options.authorized_permission") == true) {
							if (pl.hasPermission("chatmanagerx.authorized")) {
								if (pl != p) {
									String msgg = plugin.getConfig().getString("chat_options.authorized_message");
											msgg = msgg.replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
											msgg = msgg.replace("{PLAYER}", pl.getName().toString());
											msgg = msgg.replace("{SPAM_PLAYER}", p.getName().toString());
									plugin.send(msgg, pl);
									continue;
									}
								}
							}
							if (pl.isOp() == true) {
								if (pl != p) {
									String msgg = plugin.getConfig().getString("chat_options.authorized_message");
											msgg = msgg.replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
											msgg = msgg.replace("{PLAYER}", pl.getName().toString());
											msgg = msgg.replace("{SPAM_PLAYER}", p.getName().toString());
									plugin.send(msgg, pl);
									continue;
									}
								}
							}
						LogMain.write(p, ExplanationEnum.SPAM, "", "", "", ChatColor.stripColor(e.getMessage()), "", "");
						return;
					} else {
						ChatSpam.addMessage(p, e.getMessage());
					}
				}
			}
		}
		
		// Works like the spam step: a player already in ChatCooldown is blocked and told the
		// remaining {TIME}, and a player not in it is added, which starts a new cooldown.
		// Bypassing players are never added, and an empty configured message blocks without any
		// notice.
		if (plugin.getConfig().getBoolean("chat_options.chat_cooldown") == true) {
			if (plugin.getConfig().getBoolean("chat_options.cooldown_bypass_permission") == true) {
				if (((!(p.hasPermission("chatmanagerx.bypass.cooldown"))) && ((!(p.hasPermission("chatmanagerx.bypass.*"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp())))))) {
					if (ChatCooldown.containsPlayer(p)) {
						e.setCancelled(true);
						String msg = plugin.getConfig().getString("chat_options.cooldown_message").replace("{PLAYER}", p.getName().toString()).replace("{TIME}", ChatCooldown.getCooldown(p)+"").replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
							if (msg.equals("") == false) {
								plugin.send(msg, p);
							}
							return;
					} else {
							ChatCooldown.addPlayer(p);
					}
				}
			} else {
				// Branch used when cooldown_bypass_permission is off: only ops skip the cooldown.
				if (!(p.isOp())) {
					if (ChatCooldown.containsPlayer(p)) {
						e.setCancelled(true);
						String msg = plugin.getConfig().getString("chat_options.cooldown_message").replace("{PLAYER}", p.getName().toString()).replace("{TIME}", ChatCooldown.getCooldown(p)+"").replace("{PREFIX}", plugin.getConfig().getString("chat_options.prefix"));
							if (msg.equals("") == false) {
								plugin.send(msg, p);
							}
							return;
					} else {
							ChatCooldown.addPlayer(p);
					}
				}
			}
		}
		// While broadcast.getChat() is false, players whose UUID is in broadcast.engellenecekler
		// are blocked unless they hold a bypass permission; an empty configured message blocks
		// silently.
		if (this.plugin.getConfig().getBoolean("auto_messages.chat_mute_after_message") == true) {
			if (broadcast.getChat() == false) {
				if (broadcast.engellenecekler.contains(p.getUniqueId())) {
					if (((!(p.hasPermission("chatmanagerx.bypass.aftermessage"))) && ((!(p.hasPermission("chatmanagerx.bypass.*"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp())))))) {
						e.setCancelled(true);
						String msg = this.plugin.getConfig().getString("auto_messages.mute_message").replace("{PREFIX}", this.plugin.getConfig().getString("auto_messages.prefix")).replace("{PLAYER}", p.getName().toString());
							if (msg.equals("") == false) {
								this.plugin.send(msg, p);
							}
							return;
					}
				}
			}
		}

		// A message whose first character equals broadcast.first_character loses that character
		// and gets the prefix placed before the name. With "!" configured, "!hello" becomes
		// "hello" and the format "<%1$s> %2$s" becomes "<" + prefix + "%1$s> %2$s". When
		// permission_status is on and the player lacks permission, the message stays unchanged,
		// including its first character.
		if (this.plugin.getConfig().getBoolean("broadcast.broadcast_status") == true) {
			String br_prefix = plugin.color(this.plugin.getConfig().getString("broadcast.prefix"));
			String msg = "";
			msg = msg+first;
			// A missing first_character setting makes equals return false, so the broadcast prefix
			// is never applied.
			if (msg.equals(this.plugin.getConfig().getString("broadcast.first_character"))) {
				if (this.plugin.getConfig().getBoolean("broadcast.permission_status") == false) {
					String yolla = "";
					for (int i = 1; i < e.getMessage().length(); i++) {
						yolla = yolla + e.getMessage().charAt(i);
					}
					e.setMessage(yolla);
					e.setFormat(e.getFormat().replace("%1$s", br_prefix + "%1$s"));
				} else {
					if (p.hasPermission("chatmanagerx.broadcast") || p.hasPermission("chatmanagerx.*") || p.isOp()) {
						String yolla = "";
						for (int i = 1; i < e.getMessage().length(); i++) {
							yolla = yolla + e.getMessage().charAt(i);
						}
						e.setMessage(yolla);
						e.setFormat(e.getFormat().replace("%1$s", br_prefix + "%1$s"));
					}
				}
			}
		}

		// For each key under word_replacer.words, containsReplace returns null when the key is
		// absent, or a start, an inclusive end and a use flag. Later keys search the message that
		// earlier keys already rewrote.
		if (this.plugin.getConfig().getBoolean("chat_options.word_replacer.status") == true) {
			String prefix = this.plugin.getConfig().getString("chat_options.word_replacer.prefix");
			ConfigurationSection section = this.plugin.getConfig().getConfigurationSection("chat_options.word_replacer.words");
			if ((section != null) && (!(section.equals(null)) && (!(section.getKeys(false).equals(null))) && (section.getKeys(false) != null))) {
				for (String al : section.getKeys(false)) {
					AdvancedReplaceSeri seri = replace.containsReplace(e.getMessage(), al);
					if (seri != null) {
						Boolean use = seri.getUse();
						int baslangic = seri.getStart();
						int son = seri.getEnd();
						if (use == true) {
							String msgg = e.getMessage();
							String dogru = this.plugin.getConfig().getString("chat_options.word_replacer.words." + al + ".replace");
							String dogru2 = dogru;
							// The tokens [my_name] and [my_uuid] are matched without regard to
							// case and become the sender's name or UUID; dogru2 keeps the
							// configured text, which names the permission checked below.
							if (dogru.toLowerCase().equalsIgnoreCase("[my_name]")) {
								dogru = p.getName().toString();
							}
							if (dogru.toLowerCase().equalsIgnoreCase("[my_uuid]")) {
								dogru = p.getUniqueId().toString();
							}
							Boolean perm = this.plugin.getConfig().getBoolean("chat_options.word_replacer.words." + al + ".permission");
							if (perm == true) {
								// The permission is chatmanagerx.word_replacer.<configured replace
								// text>; a player without it leaves this key's match as it is and
								// goes on to the next key.
								if (p.hasPermission("chatmanagerx.word_replacer." + dogru2)) {
									String d = "";
									Boolean replaced = false;
									for (int i = 0; i < msgg.length(); i++) {
										// Rebuilds the message in d. Characters before start are
										// copied, the replacement is inserted once at start,
										// characters from start to end are dropped, and the rest
										// are copied after it.
										if ((i >= baslangic) && (i <= son) && (replaced == false)) {
											d = d + dogru;
											// When the match starts inside a word, the characters
											// of that word before the match are removed too. For
											// "hi foobar" with "bar" at 6..8 and replacement
											// "baz", d is "hi foobaz"; indexes 5, 4 and 3 are
											// collected up to the space at 2 and removed in that
											// descending order, which keeps the lower indexes
											// valid, giving "hi baz".
											if (!(baslangic == 0)) {
												ArrayList<Integer> char_in = new ArrayList<>();
												int idx = baslangic - 1;
												while (true) {
													// The walk back stops at a space or on reaching
													// index 0.
													if ((idx <= 0) || (d.charAt(idx) == ' ')) {
														break;
													}
													char_in.add(idx);
													idx--;
												}
												if (!(char_in.isEmpty())) {
													for (int ver : char_in) {
														d = deleteCharInRightIndex(ver, d);
													}
												}
											}
											replaced = true;
										} else if ((i < baslangic) || (i > son)) {
											d = d + msgg.charAt(i);
										}
									}
									e.setMessage(d);
									if (this.plugin.getConfig().getBoolean("chat_options.word_replacer.other_options.message_status") == true) {
										// The notice shows the key as {ORIGINAL_WORD} and the
										// configured replace text as {WORD}, not the substituted
										// name or UUID.
										this.plugin.send(this.plugin.getConfig().getString("chat_options.word_replacer.other_options.message").replace("{ORIGINAL_WORD}", al).replace("{WORD}", this.plugin.getConfig().getString("chat_options.word_replacer.words." + al + ".replace")).replace("{PREFIX}", prefix), p);
									}
									if (this.plugin.getConfig().getBoolean("chat_options.word_replacer.other_options.sound_status") == true) {
										word.playSound(this.plugin.getConfig().getString("chat_options.word_replacer.other_options.sound"), p);
									}
									ArrayList<String> c_cmds = (ArrayList<String>) this.plugin.getConfig().getStringList("chat_options.word_replacer.other_options.console_commands");
									ArrayList<String> p_cmds = (ArrayList<String>) this.plugin.getConfig().getStringList("chat_options.word_replacer.other_options.player_commands");
									// Commands go through dispatchCommands because this handler
									// may run off the main thread, where dispatching commands
									// directly is not allowed.
									dispatchCommands(c_cmds, p_cmds, p);
								} else {
									continue;
								}
							} else {
								// Same rebuild as the permission branch above, used when the key
								// needs no permission.
								String d = "";
								Boolean replaced = false;
								for (int i = 0; i < msgg.length(); i++) {
									if ((i >= baslangic) && (i <= son) && (replaced == false)) {
										d = d + dogru;
										if (!(baslangic == 0)) {
											ArrayList<Integer> char_in = new ArrayList<>();
											int idx = baslangic - 1;
											while (true) {
												if ((idx <= 0) || (d.charAt(idx) == ' ')) {
													break;
												}
												char_in.add(idx);
												idx--;
											}
											if (!(char_in.isEmpty())) {
												for (int ver : char_in) {
													d = deleteCharInRightIndex(ver, d);
												}
											}
										}
										replaced = true;
									} else if ((i < baslangic) || (i > son)) {
										d = d + msgg.charAt(i);
									}
								}
								e.setMessage(d);
								if (this.plugin.getConfig().getBoolean("chat_options.word_replacer.other_options.message_status") == true) {
									this.plugin.send(this.plugin.getConfig().getString("chat_options.word_replacer.other_options.message").replace("{ORIGINAL_WORD}", al).replace("{WORD}", this.plugin.getConfig().getString("chat_options.word_replacer.words." + al + ".replace")).replace("{PREFIX}", prefix), p);
								}
								if (this.plugin.getConfig().getBoolean("chat_options.word_replacer.other_options.sound_status") == true) {
									word.playSound(this.plugin.getConfig().getString("chat_options.word_replacer.other_options.sound"), p);
								}
								ArrayList<String> c_cmds = (ArrayList<String>) this.plugin.getConfig().getStringList("chat_options.word_replacer.other_options.console_commands");
								ArrayList<String> p_cmds = (ArrayList<String>) this.plugin.getConfig().getStringList("chat_options.word_replacer.other_options.player_commands");
								dispatchCommands(c_cmds, p_cmds, p);
							}
						}
					}
				}
			}
		}


		// Checks each character against the allowed list; the first one not listed, sent by a
		// player without bypass, cancels the message, which names that character in {CHAR}.
		for (int i = 0; i < e.getMessage().length(); i++) {
			// The check runs on the lowercased text, so the allowed list only needs lowercase
			// forms of letters.
			String message = e.getMessage().toLowerCase();
			// special2 lists the characters that are allowed in chat
			if (!word.getSpecial2().contains(message.charAt(i)+"")) {
				if ((!(p.hasPermission("chatmanagerx.bypass.special2"))) && ((!(p.hasPermission("chatmanagerx.bypass.*"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp()))))) {
					e.setCancelled(true);
					String msg = plugin.getConfig().getString("chat_options.word_blocker.special2_options.message");
					if (this.plugin.getConfig().getBoolean("chat_options.word_blocker.special2_options.sound_status") == true) {
						// Sound.valueOf needs the configured name to match a Sound constant
						// exactly, or it throws IllegalArgumentException; volume and pitch are
						// both 5.
						p.playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("chat_options.word_blocker.special2_options.sound")), 5, 5);
					}
					plugin.send(msg.replace("{PREFIX}", word.getPrefix()).replace("{CHAR}", message.charAt(i)+"").replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
					ArrayList<String> special2_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.special2_options.console_commands");
					ArrayList<String> special2_pcmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.special2_options.player_commands");
					dispatchCommands(special2_cmd, special2_pcmd, p);
					return;
				}
			}
		}
		// The three word lists are checked in order: curse, any word, advertising. Each has its
		// own bypass permission, so a player bypassing one list can still be caught by a later
		// one, and only the first punished match is handled and logged.
		if (plugin.getConfig().getBoolean("chat_options.word_blocker.status") == true) {
			for (String curse : word.getCurse()) {
				if (word.containsCurse(e.getMessage(), curse)) {
					if ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.curse"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.*"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.*"))) && (!(e.getPlayer().isOp()))))) {
						e.setCancelled(true);
						if (plugin.getConfig().getBoolean("chat_options.word_blocker.curse.sound_status") == true) {
							word.playSound(word.getCurseSound(), p);
						}
						String msg = word.getCurseMessage().replace("{PREFIX}", word.getPrefix()).replace("{WORD}", curse).replace("{PLAYER}", p.getName().toString());
						plugin.send(msg, p);
						 ArrayList<String> curse_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.curse.console_commands");
						 ArrayList<String> curse_pcmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.curse.player_commands");
						dispatchCommands(curse_cmd, curse_pcmd, p);
						 LogMain.write(e.getPlayer(), ExplanationEnum.CURSE, "", curse, "", "", "", "");
						return;
					}
				}
			}
			for (String anyWord : word.getAnyWord()) {
				if (word.containsAnyWord(e.getMessage(), anyWord)) {
					if ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.any_word"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.*"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.*"))) && (!(e.getPlayer().isOp()))))) {
						e.setCancelled(true);
						if (plugin.getConfig().getBoolean("chat_options.word_blocker.any_word.sound_status") == true) {
							word.playSound(word.getAnyWordSound(), p);
						}
						String msg = word.getAnyWordMessage().replace("{PREFIX}", word.getPrefix()).replace("{WORD}", anyWord).replace("{PLAYER}", p.getName().toString());
						plugin.send(msg, p);
						ArrayList<String> any_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.any_word.console_commands");
						ArrayList<String> any_pcmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.any_word.player_commands");
						dispatchCommands(any_cmd, any_pcmd, p);
						LogMain.write(p, ExplanationEnum.ANY_WORD, "", anyWord, "", "", "", "");
						return;
					}
				}
			}
			for (String advertisingWord : word.getAdvertising()) {
				if (word.containsAdvertising(e.getMessage(), advertisingWord)) {
					if ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.advertising"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.bypass.*"))) && ((!(e.getPlayer().hasPermission("chatmanagerx.*"))) && (!(e.getPlayer().isOp()))))) {
						e.setCancelled(true);
						if (plugin.getConfig().getBoolean("chat_options.word_blocker.advertising.sound_status") == true) {
							word.playSound(word.getAdvertisingSound(), p);
						}
						String msg = word.getAdvertisingMessage().replace("{PREFIX}", word.getPrefix()).replace("{WORD}", advertisingWord).replace("{PLAYER}", p.getName().toString());
						plugin.send(msg, p);
						 ArrayList<String> adv_cmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.advertising.console_commands");
						 ArrayList<String> adv_pcmd = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.word_blocker.advertising.player_commands");
						dispatchCommands(adv_cmd, adv_pcmd, p);
						 LogMain.write(p, ExplanationEnum.ADVERTISING, "", advertisingWord, "", "", "", "");
						return;
					}
				}
			}
		}
		// These text conversions run after all blocking, so the filters above saw the text before
		// it was converted, spaced, replaced or lowercased.
		if (plugin.getConfig().getBoolean("chat_options.chat_convert_english_charters") == true) {
			e.setMessage(word.convertTurkish(e.getMessage()));
		}
		if (plugin.getConfig().getBoolean("chat_options.word_blocker.auto_spaces") == true) {
			// These exemptions use chatmanagerx.autospaces, chatmanagerx.autoreplacer and
			// chatmanagerx.caps rather than the bypass.* namespace.
			if ((!(p.hasPermission("chatmanagerx.autospaces"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp())))) {
				String msg = word.autoSpaces(e.getMessage());
				e.setMessage(msg);
			}
		}
		if (plugin.getConfig().getBoolean("chat_options.word_blocker.auto_replacer") == true) {
			if ((!(p.hasPermission("chatmanagerx.autoreplacer"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp())))) {
				String msg = word.autoReplacer(e.getMessage());
				e.setMessage(msg);
			}
		}
		if (plugin.getConfig().getBoolean("chat_options.word_blocker.caps_blocker") == true) {
			if ((!(p.hasPermission("chatmanagerx.caps"))) && ((!(p.hasPermission("chatmanagerx.*"))) && (!(p.isOp())))) {
				// The whole message is lowercased before capsBlocker sees it.
				String msg = word.capsBlocker(e.getMessage().toLowerCase());
				e.setMessage(msg);
			}
		}
		// Item display builds the full chat line itself, splits it at the first "[item]" in the
		// formatted text, cancels the normal message and hands the two sides, the item text and
		// its lore to plugin.writer. With format "<%1$s> %2$s", name Bob and message "look
		// [item]", the line is "<Bob> look [item]", deger1 is 11, deger2 is 17, f is "<Bob> look "
		// and l is empty. This returns before distance chat, so item lines are not range-limited.
		if (e.getMessage().contains("[item]") == true) {
			
			String msg = e.getMessage();
            String name = e.getPlayer().getDisplayName().toString();
             String format = e.getFormat();
                format = format.replace("%1$s", name).replace("%2$s", msg);
             int deger1 = format.indexOf("[item]");
             int deger2 = deger1+6;
             String f = this.getFirstCharters(format, deger1);  
             String l = this.getLastCharters(format, deger2);
             e.setCancelled(true);
             ArrayList<String> list = item.getList(e.getPlayer().getItemInHand());
             // Requires the item list to have at least one entry; entry 0 is the shown text.
             String yaz = list.get(0);
             plugin.writer.write(f, yaz, item.getLoresWithTranslate(list), l);
             return;
		}
		// Distance chat always cancels the event and delivers the message itself through sendMsg,
		// so the spoiler and link steps below never run for it.
		if (MainConfig.getConfig().getBoolean("distance_options.chat_with_distance") == true) {
            int distance = MainConfig.getConfig().getInt("distance_options.default_distance");
             Boolean perm = MainConfig.getConfig().getBoolean("distance_options.permission");
            if (perm == true) {
                 boolean found = false;
                 String which = "";
                 // Keys are tried in section order and a later matching key overwrites which, so
                 // the last granted key sets the range; with keys vip=100 and mvp=200 and only
                 // chatmanagerx.distance.vip, the range is 100. Reaching a key the player lacks
                 // while holding "*", "unlimited" or op sets unlimited range (-1) and drops any
                 // earlier match.
                 for (String al : MainConfig.getConfig().getConfigurationSection("distance_options.distances_with_permission").getKeys(false)) {
                     if (e.getPlayer().hasPermission("chatmanagerx.distance."+al)) {
                         found = true;
                          which = al;
                     } else if ((e.getPlayer().hasPermission("*")) || (e.getPlayer().hasPermission("unlimited")) || (e.getPlayer().isOp())) {
                    	 found = false;
                    	 distance = -1;
                         break;
                     }
                 }
                 if (found == true) {
                    distance = MainConfig.getConfig().getInt("distance_options.distances_with_permission."+which);
                 }
                 sendMsg(p, distance, e.getMessage(), e.getFormat());
                 e.setCancelled(true);
                 return;
             } else {
                 sendMsg(p, distance, e.getMessage(), e.getFormat());
                 e.setCancelled(true);
                 return;
             }
        }
		// A true result from the spoiler helper cancels normal delivery; handling then goes on, so
		// the link step still sees the same message.
		if (MainConfig.getConfig().getBoolean("spoiler_and_link_options.spoiler.status") == true) {
			if (MainConfig.getConfig().getBoolean("spoiler_and_link_options.spoiler.permission") == true) {
				if (ChatMute.AdvancedhasPermission(p, "chatmanagerx.use.spoiler")) {
					if (plugin.getSpoiler().useMessageForSPOILER(e.getMessage(), e.getPlayer(), e.getFormat()) == true) {
						e.setCancelled(true);
					}
				}
			} else {
				if (plugin.getSpoiler().useMessageForSPOILER(e.getMessage(), e.getPlayer(), e.getFormat()) == true) {
					e.setCancelled(true);
				}
			}
		}
		// The link step works the same way: a true result from the link helper cancels normal
		// delivery.
		if (MainConfig.getConfig().getBoolean("spoiler_and_link_options.link.status") == true) {
			if (MainConfig.getConfig().getBoolean("spoiler_and_link_options.link.permission") == true) {
				if (ChatMute.AdvancedhasPermission(p, "chatmanagerx.use.link")) {
					if (plugin.getLink().useMessageForLINK(e.getMessage(), e.getPlayer(), e.getFormat()) == true) {
						e.setCancelled(true);
					}
				}
			} else {
				if (plugin.getLink().useMessageForLINK(e.getMessage(), e.getPlayer(), e.getFormat()) == true) {
					if (MainConfig.getConfig().getBoolean("spoiler_and_link_options.link.status") == true) {
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first length characters, like substring(0, length); a length greater than
	 * msg.length() throws StringIndexOutOfBoundsException, and 0 gives an empty string.
	 */
	public String getFirstCharters(String msg, int length) {
		String msg2 = "";
		for (int i = 0; i < length; i++) {
			msg2 = msg2 + msg.charAt(i);
		}
		return msg2;
	}
	
	
	/**
	 * Returns everything from index length to the end; for "abc[item]xyz" and 9 the result is
	 * "xyz", and a length at or past the end gives an empty string.
	 */
	public String getLastCharters(String msg, int length) {
		String msg2 = "";
		for (int i = length; i < msg.length(); i++) {
			msg2 = msg2 + msg.charAt(i);
		}
		return msg2;
	}
	
}
