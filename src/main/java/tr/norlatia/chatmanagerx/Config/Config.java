/*
 * Wraps the plugin's standard config.yml. checkFile and reloadConfig both have the plugin write
 * its bundled default if needed and then reload it; checkFile logs the outcome and disables the
 * plugin if that fails. getConfig hands out the plugin's own configuration, so readers see
 * whatever the last reload loaded.
 */
package tr.norlatia.chatmanagerx.Config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import tr.norlatia.chatmanagerx.main;

public class Config {
	
	/**
	 * Set in the field initializer so it is ready before the constructor body builds the file path
	 * from the data folder.
	 */
	private main plugin = main.getPlugin();
	private File file;
	private FileConfiguration config;
	private String config_name = "config.yml";
	
	public Config() {
		this.file = new File(this.getInstance().getDataFolder(), config_name);
		this.config = YamlConfiguration.loadConfiguration(file);
		checkFile();
	}
	
	@SuppressWarnings("deprecation")
	public void checkFile() {
		if(!file.exists()) {
			this.getInstance().WP("&c" + config_name + " file not found, creating!");
			try {
				this.getInstance().WP("&f" + config_name + " file created!");
				try {
					// saveDefaultConfig leaves an existing config.yml untouched, so the same two
					// calls serve both branches; reloadConfig then rereads the file from disk.
					this.getInstance().saveDefaultConfig();
					this.getInstance().reloadConfig();
					this.getInstance().WP("&f" + config_name + " file loaded!");
				} catch (Exception e) {
					this.getInstance().WP("&c" + config_name + " file not loaded!");
					this.getInstance().WP("&cPlugin disabled!!!");
					this.getInstance().getServer().getPluginManager().disablePlugin(this.getInstance());						
				}
			} catch (Exception e) {
				this.getInstance().WP("&c" + config_name + " file not created!");
				this.getInstance().WP("&cPlugin disabled!!!");
				this.getInstance().getServer().getPluginManager().disablePlugin(this.getInstance());
			}
		}else {
			try {
				this.getInstance().saveDefaultConfig();
				this.getInstance().reloadConfig();
				this.getInstance().WP("&f" + config_name + " file loaded!");
			} catch (Exception e) {
				this.getInstance().WP("&c" + config_name + " file not loaded!");
				this.getInstance().WP("&cPlugin disabled!!!");
				this.getInstance().getServer().getPluginManager().disablePlugin(this.getInstance());						
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public boolean reloadConfig() {
		if(!file.exists()) {
			try {					
				this.getInstance().saveDefaultConfig();
				this.getInstance().reloadConfig();
				return true;
			} catch (Exception e) {
				return false;
			}
		}else {
			try {
				this.getInstance().saveDefaultConfig();
				this.getInstance().reloadConfig();
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}
	
	private main getInstance() {
		return this.plugin;
	}

	public File getFile() {
		return this.file;
	}

	public FileConfiguration getConfig() {
		// Delegates to the plugin, so the result reflects the latest reload of config.yml.
		return this.getInstance().getConfig();
	}

}
