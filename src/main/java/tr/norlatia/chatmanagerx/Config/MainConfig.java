/*
 * Creates every configuration wrapper and exposes them through static fields and getters that the
 * rest of the plugin shares. The constructor must run before any static getter or reload, because
 * the static fields stay null until it assigns them. Each wrapper owns one YAML file and its
 * loaded contents. A single call, reloadConfigs, re-reads all the files except the one held by
 * LogMain.
 */
package tr.norlatia.chatmanagerx.Config;

import org.bukkit.configuration.file.FileConfiguration;

import tr.norlatia.chatmanagerx.Log.LogMain;
import tr.norlatia.chatmanagerx.main;

public class MainConfig {
	/**
	 * Resolved once, when the class is first initialised, and used only for the startup message.
	 */
	private static main plugin = main.getPlugin();
	private static AnnouncementConfig aconfig;
	private static JoinConfig jconfig;
	private static Config config;
	private static SignConfig sconfig;
	public static LogMain lconfigMain;
	public static LogConfig lconfig;
	
	public MainConfig() {
		aconfig = new AnnouncementConfig();
		jconfig = new JoinConfig();
		config = new Config();
		sconfig = new SignConfig();
		lconfig = new LogConfig();
		lconfigMain = new LogMain();
		
		plugin.WP("&f   - All config files loaded! - ");
	}
	
	/**
	 * The non-short-circuit & makes every reload run even after an earlier one returns false. The
	 * result is true only if all five succeed. Any exception thrown by one of them makes the whole
	 * result false.
	 */
	public static boolean reloadConfigs() {
		try {
			return config.reloadConfig()
				& aconfig.reloadConfig()
				& jconfig.reloadConfig()
				& sconfig.reloadConfig()
				& lconfig.reloadConfig();
		}catch (Exception e) { return false; }
	}
	
	public AnnouncementConfig getAnnouncementClass() {
		return aconfig;
	}
	
	public JoinConfig getJoinClass() {
		return jconfig;
	}
	
	public Config getConfigClass() {
		return config;
	}
	
	public SignConfig getSignClass() {
		return sconfig;
	}
	public static LogConfig getLogClass() {
		return lconfig;
	}
	
	public  static LogMain getLogMClass() {
		return lconfigMain;
	}
	
	public static FileConfiguration getConfig() {
		return config.getConfig();
	}
	
	public static FileConfiguration getLogConfig() {
		return lconfig.getConfig();
	}
	
	public static FileConfiguration getJoinConfig() {
		return jconfig.getConfig();
	}
	
	public static FileConfiguration getAnnouncementConfig() {
		return aconfig.getConfig();
	}
	
	public static FileConfiguration getSignConfig() {
		return sconfig.getConfig();
	}
	
	/**
	 * Re-reads only the main config and discards its success flag.
	 */
	public static void reloadConfig() {
		config.reloadConfig();
	}
}
