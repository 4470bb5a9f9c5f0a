/*
 * Keeps join_config.yml in the data folder. When the file is absent it is created from the copy
 * bundled in the plugin jar, and it is loaded into one FileConfiguration that other code reads
 * through getConfig. checkFile runs from the constructor, logs each step and disables the plugin
 * if the file cannot be written or read. reloadConfig does the same work on demand and only
 * returns false on failure.
 */
package tr.norlatia.chatmanagerx.Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import tr.norlatia.chatmanagerx.main;

public class JoinConfig {
	
	private main plugin;
	private File file;
	private FileConfiguration inside_config;
	private FileConfiguration config;
	private String config_name = "join_config.yml";
	
	public JoinConfig() {
		this.plugin = main.getPlugin();
		this.file = new File(plugin.getDataFolder(), config_name);
		// Loaded at once so config is non-null before checkFile runs; an absent file yields an
		// empty configuration.
		this.config = YamlConfiguration.loadConfiguration(file);
		// Defaults from the jar resource of the same name, used only to create a missing file.
		this.inside_config = YamlConfiguration.loadConfiguration(getInstance().getResource(config_name));
		checkFile();
	}
	
	@SuppressWarnings("deprecation")
	public void checkFile() {
		if(!file.exists()) {
			this.getInstance().WP("&c" + config_name + " file not found, creating!");
			try {
				// Writing the defaults first gives the nested load a file to read.
				this.getInsideConfig().save(this.file);
				this.getInsideConfig().load(file);
				this.getInstance().WP("&f" + config_name + " file created!");
				try {
					this.config.load(file);
					this.getInstance().WP("&f" + config_name + " file loaded!");
				} catch (IOException | InvalidConfigurationException e) {
					this.getInstance().WP("&c" + config_name + " file not loaded!");
					this.getInstance().WP("&cPlugin disabled!!!");
					this.getInstance().getServer().getPluginManager().disablePlugin(this.getInstance());
				}
			} catch (IOException | InvalidConfigurationException e) {
				this.getInstance().WP("&c" + config_name + " file not created!");
				this.getInstance().WP("&cPlugin disabled!!!");
				this.getInstance().getServer().getPluginManager().disablePlugin(this.getInstance());
			}
		}else {
			try {
				// An existing file is loaded and then saved back, so it is rewritten in the YAML
				// serializer's layout.
				this.config.load(file);
				this.config.save(file);
				this.getInstance().WP("&f" + config_name + " file loaded!");
			} catch (IOException | InvalidConfigurationException e) {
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
				this.getInsideConfig().save(file);
				this.getInsideConfig().load(file);
				try {
					this.config.load(file);
					this.config.save(file);
					return true;
				} catch (IOException | InvalidConfigurationException e) {
					return false;
				}
			} catch (IOException | InvalidConfigurationException e) {
				return false;
			}
		}else {
			try {
				this.config.load(file);
				return true;
			} catch (IOException | InvalidConfigurationException e) {
				return false;
			}
		}
		
	}
	
	private FileConfiguration getInsideConfig() {
		return this.inside_config;
	}

	private main getInstance() {
		return this.plugin;
	}

	public File getFile() {
		return this.file;
	}

	public FileConfiguration getConfig() {
		return this.config;
	}

}
