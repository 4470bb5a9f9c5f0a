/*
 * Keeps sign_config.yml in the plugin data folder in step with the copy bundled in the plugin jar.
 * The constructor loads the disk file, which yields an empty config if the file is absent, and
 * loads the bundled template. It then calls checkFile, which writes the template to disk when the
 * file is missing and otherwise loads the file and writes it back. Any failure during startup logs
 * a message and disables the plugin. reloadConfig repeats the same load without messages or
 * disabling and reports success as a boolean.
 */
package tr.norlatia.chatmanagerx.Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import tr.norlatia.chatmanagerx.main;

public class SignConfig {
	private main plugin;
	private File	file;
	private FileConfiguration inside_config;
	private FileConfiguration config;
	private String config_name = "sign_config.yml";
	
	public SignConfig() {
		plugin = main.getPlugin();
		file = new File(plugin.getDataFolder(), config_name);
		config = YamlConfiguration.loadConfiguration(file);
		// The bundled template is read from the jar. Its only use is to create the disk file when
		// that file is missing.
		inside_config = YamlConfiguration.loadConfiguration(getInstance().getResource(config_name));
		
		checkFile();
	}
	
	public void checkFile() {
		if(!file.exists()) {
			getInstance().WP("&c" + config_name + " file not found, creating!");
			
			try {
				// Writing the template creates the missing file. The template is then reloaded
				// from that file so both configs start from the same text.
				getInsideConfig().save(file);
				getInsideConfig().load(file);
				getInstance().WP("&f" + config_name + " file created!");
				try {
					// config was loaded from the missing file and is still empty, so it must be
					// reloaded from the file just written.
					config.load(file);
					getInstance().WP("&f" + config_name + " file loaded!");
				} catch (IOException | InvalidConfigurationException e) {
					getInstance().WP("&c" + config_name + " file not loaded!");
					getInstance().WP("&cPlugin disabled!!!");
					getInstance().getServer().getPluginManager().disablePlugin(getInstance());
				}
			} catch (IOException | InvalidConfigurationException e) {
				getInstance().WP("&c" + config_name + " file not created!");
				getInstance().WP("&cPlugin disabled!!!");
				getInstance().getServer().getPluginManager().disablePlugin(getInstance());
			}
		}else {
			try {
				config.load(file);
				// Saving straight after loading rewrites the file from the parsed contents.
				config.save(file);
				getInstance().WP("&f" + config_name + " file loaded!");
			} catch (IOException | InvalidConfigurationException e) {
				getInstance().WP("&c"+ config_name + " file not loaded!");
				getInstance().WP("&cPlugin disabled!!!");
				getInstance().getServer().getPluginManager().disablePlugin(getInstance());
			}	
		}
	}
	
	/**
	 * Mirrors checkFile but never disables the plugin: any IO or parse failure just returns false.
	 */
	public boolean reloadConfig() {
		if(!file.exists()) {
			try {
				getInsideConfig().save(file);
				getInsideConfig().load(file);
				try {
					config.load(file);
					return true;
				} catch (IOException | InvalidConfigurationException e) {
					return false;
				}
			} catch (IOException | InvalidConfigurationException e) {
				return false;
			}
		}else {
			try {
				config.load(file);
				return true;
			} catch (IOException | InvalidConfigurationException e) {
				return false;
			}	
		}
	}
	

	private FileConfiguration getInsideConfig() { return inside_config; }

	private main getInstance() { return plugin; }
	public File getFile() {return file;}
	public FileConfiguration getConfig() {return config;}
}
