/*
 * Bukkit plugin entry point that wires up the chat features. onEnable builds the listener,
 * helpers, configuration, data and language objects, turns chat on and registers the commands. It
 * ends with versionChecker, which starts the auto messages and picks a JsonWriter for the detected
 * server version, or else disables the plugin. Fields filled in onEnable are shared through static
 * getters and getPlugin, and onDisable saves the mute list.
 */
package tr.norlatia.chatmanagerx;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatMute;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.Link;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.Spoiler;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.broadcast;
import tr.norlatia.chatmanagerx.Commands.Blocked_commands;
import tr.norlatia.chatmanagerx.Commands.Commands_anticurse;
import tr.norlatia.chatmanagerx.Commands.Commands_antireplacer;
import tr.norlatia.chatmanagerx.Commands.Commands_chat;
import tr.norlatia.chatmanagerx.Commands.Commands_chatoptions;
import tr.norlatia.chatmanagerx.Commands.Commands_creload;
import tr.norlatia.chatmanagerx.Commands.Commands_join;
import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.Data.DataBase;
import tr.norlatia.chatmanagerx.Json.JsonV1_8;
import tr.norlatia.chatmanagerx.Json.JsonWriter;
import tr.norlatia.chatmanagerx.Json.JsonV1_9;
import tr.norlatia.chatmanagerx.Json.JsonV1_10;
import tr.norlatia.chatmanagerx.Json.JsonV1_11;
import tr.norlatia.chatmanagerx.Json.JsonV1_12;
import tr.norlatia.chatmanagerx.Json.ServerVersion;

public class main extends JavaPlugin {

	private listeners listener;
	private broadcast broadcaster;
	private ChatMute mute;
	private DataBase data;
	/**
	 * Set by versionChecker for the detected version and null until then.
	 */
	public JsonWriter writer;
	
	
	/**
	 * Assigned in onEnable; the static getters return null before onEnable has run.
	 */
	private static Lang lang;
	private static MainConfig config;
	private static Spoiler spoiler;
	private static Link link;
	
	//Start of our utilities 
	//-------------------------------------------------------------------------------------------------------------------------------
	public String color(String msg) {
		// translateAlternateColorCodes throws NullPointerException for null text, and a single
		// space is returned instead.
		try {
		return ChatColor.translateAlternateColorCodes('&', msg);
		} catch(NullPointerException e) {
			return " ";
		}
	}
	/**
	 * Builds a new list with each line colored, in the same order.
	 */
	public ArrayList<String> color(ArrayList<String> msg) {
		ArrayList<String> colored = new ArrayList<>();
		for(String line : msg) {
			colored.add(color(line));
		}
		return colored;
	}
	/**
	 * Sends a color-translated message to the server console.
	 */
	public void WP(String msg) {
		this.getServer().getConsoleSender().sendMessage(color(msg));
	}
	public void send(String msg,Player p) {
		p.sendMessage(color(msg));
	}
	//-------------------------------------------------------------------------------------------------------------------------------
	//End of our utilities
	
	public static main getPlugin() {
		// Looks the plugin up by its registered name and yields null if no plugin by that name is
		// loaded. AdvancedReplacer's field initializers rely on this lookup.
		return (main) Bukkit.getPluginManager().getPlugin("ChatManagerX");
	}
		
	public static Spoiler getSpoiler() {
		return spoiler;
	}
	public static Link getLink() {
		return link;
	}
	public static MainConfig getMainConfigInstance() {
		return config;
	}
	
	/**
	 * MainConfig is created before versionChecker runs, because versionChecker reads the
	 * announcement config from it. Chat is switched on before the commands are registered.
	 */
	public void onEnable() {
		
		this.getServer().getPluginManager().registerEvents(new listeners(this), this);
		
		this.broadcaster = new broadcast(this);
		this.mute = new ChatMute();
		this.data = new DataBase();
		
		
		WP("    ");
		WP("    ");
		WP("&a[ChatManagerX] Enabling....");
		config = new MainConfig();
		spoiler = new Spoiler();
		
		link = new Link();
		WP("&f   - Messages loaded -");
		DataBase.CreateData();
		lang = new Lang();
		Lang.loadLang();
		WP("&f   - Data connected -");
		WP("&f   - Mute options loaded -");
		new Blocked_commands(true);
		
		WP("&f   - Other options loaded -");
		WP("&f   - Chat is enabled.");
		broadcast.setChat(true);
		loadCommands();
		versionChecker();
		return;
	}
	/**
	 * Starts one auto-message task for each key under auto_messages.messages_list, then chooses
	 * the JSON writer. A missing section makes section.equals(null) throw, and the catch prints
	 * the same disable message as an empty key set. An unknown version disables the plugin after
	 * the auto messages have already been started.
	 */
	public void versionChecker() {
		
		ConfigurationSection section = MainConfig.getAnnouncementConfig().getConfigurationSection("auto_messages.messages_list");
		// Detected before the try so that the catch block can still print it.
		ServerVersion serverVersion = this.detectVersion();
		try {
			if(!section.equals(null) && !section.getKeys(false).isEmpty() && !section.getKeys(false).equals(null) && section.getKeys(false) != null && section != null) {
				for(String i : section.getKeys(false)) {
					broadcast.startAutoMessages(new ArrayList<String>(MainConfig.getAnnouncementConfig().getStringList("auto_messages.messages_list." + i)),i);
					
				}
				if(serverVersion.equals(ServerVersion.NULL)) {
					this.WP("&f   Plugin version: " + this.getDescription().getVersion().toString());
					this.WP("&4   Server version: " + serverVersion.toString());
					this.WP("&4   ERROR: Version dispute");
					this.WP("&f   AutoMessages not loaded!");
					this.WP("&c&lCHATMANAGERX DISABLED!!");
					this.WP("    ");
					this.WP("    ");
					this.getPluginLoader().disablePlugin(this);
					return;
				}
				// detectVersion returns only these five values or NULL, so every version that
				// reaches this point gets a writer.
				if(serverVersion.equals(ServerVersion.V1_8)) {
					writer = new JsonV1_8();
				} else if(serverVersion.equals(ServerVersion.V1_9)) {
					writer = new JsonV1_9();
				} else if(serverVersion.equals(ServerVersion.V1_10)) {
					writer = new JsonV1_10();
				} else if(serverVersion.equals(ServerVersion.V1_11)) {
					writer = new JsonV1_11();
				} else if(serverVersion.equals(ServerVersion.V1_12)) {
					writer = new JsonV1_12();
				}
				this.WP("&f   Plugin version: " + this.getDescription().getVersion().toString());
				this.WP("&f   Server version: " + serverVersion.toString());
				this.WP("&f   AutoMessages loaded!");
				this.WP("&a&lCHATMANAGERX ENABLED");
				this.WP("    ");
				this.WP("    ");
				return;
				
			} else {
				this.WP("&f   Plugin version: " + this.getDescription().getVersion().toString());
				this.WP("&4   Server version: " + serverVersion.toString());
				this.WP("&4   ERROR: Message list not loaded from Auto messages part!");
				this.WP("&f   AutoMessages not loaded!");
				this.WP("&c&lCHATMANAGERX DISABLED!!");
				this.WP("    ");
				this.WP("    ");
				this.getPluginLoader().disablePlugin(this);
			}
		} catch(NullPointerException e) {
			this.WP("&f   Plugin version: " + this.getDescription().getVersion().toString());
			this.WP("&4   Server version: " + serverVersion.toString());
			this.WP("&4   ERROR: Message list not loaded from Auto messages part!");
			this.WP("&f   AutoMessages not loaded!");
			this.WP("&c&lCHATMANAGERX DISABLED!!");
			this.WP("    ");
			this.WP("    ");
			this.getPluginLoader().disablePlugin(this);
		}	
	}
	/**
	 * getCommand returns null for a command missing from plugin.yml, so each of these six names
	 * must be declared there or setExecutor throws. An alias list is applied only when the lookup
	 * returns one.
	 */
	public void loadCommands() {
		this.getCommand("chat").setExecutor(new Commands_chat(this));
		ArrayList<String> list = (ArrayList<String>) this.getDescription().getCommands().get("chat.aliases");
		if(list != null) {
			this.getCommand("chat").setAliases(list);
		}
		this.getCommand("creload").setExecutor(new Commands_creload(this));
		list = (ArrayList<String>) this.getDescription().getCommands().get("creload.aliases");
		if(list != null) {
			this.getCommand("creload").setAliases(list);
		}
		this.getCommand("anticurse").setExecutor(new Commands_anticurse());
		list = (ArrayList<String>) this.getDescription().getCommands().get("anticurse.aliases");
		if(list != null) {
			this.getCommand("anticurse").setAliases(list);
		}
		this.getCommand("antireplacer").setExecutor(new Commands_antireplacer());
		list = (ArrayList<String>) this.getDescription().getCommands().get("antireplacer.aliases");
		if(list != null) {
			this.getCommand("antireplacer").setAliases(list);
		}
		this.getCommand("chatoptions").setExecutor(new Commands_chatoptions());
		list = (ArrayList<String>) this.getDescription().getCommands().get("chatoptions.aliases");
		if(list != null) {
			this.getCommand("chatoptions").setAliases(list);
		}
		this.getCommand("join").setExecutor(new Commands_join());
		list = (ArrayList<String>) this.getDescription().getCommands().get("join.aliases");
		if(list != null) {
			this.getCommand("join").setAliases(list);
		}
		return;
	}
	/**
	 * Delegates to Lang's static configuration, which onEnable fills through Lang.loadLang.
	 */
	public FileConfiguration getLang() {
		return Lang.getConfig();
	}
	/**
	 * Saves ChatMute's static mute list through DataBase on shutdown.
	 */
	public void onDisable() {
		DataBase.setList(ChatMute.mute_list);
		return;
	}
	/**
	 * Prefixes V and turns dots into underscores: 1.10.2 becomes V1_10_2, which contains V1_10 but
	 * not V1_8 or V1_9. Versions outside 1.8 to 1.12 return NULL.
	 */
	public ServerVersion detectVersion() {
		String ver = this.getServer().getBukkitVersion().toString();
		ver = "V" + ver;
		ver = ver.replace(".", "_");
		if(ver.contains("V1_8")) {
			return ServerVersion.V1_8;
		}
		else if(ver.contains("V1_9")) {
			return ServerVersion.V1_9;
		}
		else if(ver.contains("V1_10")) {
			return ServerVersion.V1_10;
		}
		else if(ver.contains("V1_11")) {
			return ServerVersion.V1_11;
		}
		else if(ver.contains("V1_12")) {
			return ServerVersion.V1_12;
		}
		return ServerVersion.NULL;
	}

}
