/*
 * Loads log_config.yml from the data folder, creating it from the copy bundled in the plugin jar
 * when absent, and caches the eight log message templates under log_options.log_messages.
 * checkFile, run from the constructor, writes or loads the file and then fills the cache; if
 * writing or loading fails it disables the plugin and returns before the cache is filled.
 * reloadConfig rereads the file and refreshes the cache, returning false on failure instead of
 * disabling anything. getExplanation maps each ExplanationEnum value to its cached template, so
 * callers see values only as fresh as the last successful load.
 */
package tr.norlatia.chatmanagerx.Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import tr.norlatia.chatmanagerx.Log.ExplanationEnum;
import tr.norlatia.chatmanagerx.main;

public class LogConfig {
	
	private main plugin;
	private File file;
	private FileConfiguration inside_config;
	private FileConfiguration config;
	private String config_name = "log_config.yml";
	
	/**
	 * Cached template strings; each stays null until a load succeeds, and stays null if its key is
	 * absent from the file.
	 */
	private String curse;
	private String advertising;
	private String any_word;
	private String for_join;
	private String command;
	private String mute;
	private String spam;
	private String curse_sign;
	
	public LogConfig() {
		this.plugin = main.getPlugin();
		this.file = new File(plugin.getDataFolder(), config_name);
		this.config = YamlConfiguration.loadConfiguration(file);
		// Defaults from the jar resource of the same name, written out only when the file is
		// missing.
		this.inside_config = YamlConfiguration.loadConfiguration(getInstance().getResource(config_name));
		checkFile();
	}
	
	/**
	 * Picks the cached template by enum value: SPAM returns the string read from
	 * log_options.log_messages.blocked_spam, and CURSE_SIGN the one from blocked_curse_in_sign;
	 * any value not listed gives null.
	 */
	public String getExplanation(ExplanationEnum explanation) {
		if(explanation.equals(ExplanationEnum.CURSE)) {
			return getCurse();
		}else if(explanation.equals(ExplanationEnum.ADVERTISING)) {
			return getAdvertising();
		}else if(explanation.equals(ExplanationEnum.ANY_WORD)) {
			return getAnyWord();
		}else if(explanation.equals(ExplanationEnum.FOR_JOIN)) {
			return getForJoin();
		}else if(explanation.equals(ExplanationEnum.COMMAND)) {
			return getCommand();
		}else if(explanation.equals(ExplanationEnum.MUTE)) {
			return getMute();
		}else if(explanation.equals(ExplanationEnum.SPAM)) {
			return getSpam();
		}else if(explanation.equals(ExplanationEnum.CURSE_SIGN)) {
			return getCurseSign();
		}else {
			return null;
		}
		
	}
	
	/**
	 * Returns the template cached from blocked_curse_in_sign.
	 */
	public String getCurseSign() {
		return this.curse_sign;
	}
	
	public String getCurse() {
		return this.curse;
	}
	
	public String getAdvertising() {
		return this.advertising;
	}
	
	public String getAnyWord() {
		return this.any_word;
	}
	
	public String getForJoin() {
		return this.for_join;
	}
	
	public String getCommand() {
		return this.command;
	}
	public String getMute() {
		return this.mute;
	}
	
	public String getSpam() {
		return this.spam;
	}
	
	@SuppressWarnings("deprecation")
	public void checkFile() {
		if(!file.exists()) {
			this.getInstance().WP("&c" + config_name + " file not found, creating!");
			try {
				// The defaults are saved first so the nested load has a file to read.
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
					// Returning here skips the cache fill below, so the getters keep returning
					// null after a failed start.
					return;
				}
			} catch (IOException | InvalidConfigurationException e) {
				this.getInstance().WP("&c" + config_name + " file not created!");
				this.getInstance().WP("&cPlugin disabled!!!");
				this.getInstance().getServer().getPluginManager().disablePlugin(this.getInstance());
				return;
			}
		}else {
			try {
				// An existing file is loaded and then saved back, which rewrites it in the YAML
				// serializer's layout.
				this.config.load(file);
				this.config.save(file);
				this.getInstance().WP("&f" + config_name + " file loaded!");
			} catch (IOException | InvalidConfigurationException e) {
				this.getInstance().WP("&c" + config_name + " file not loaded!");
				this.getInstance().WP("&cPlugin disabled!!!");
				this.getInstance().getServer().getPluginManager().disablePlugin(this.getInstance());
				return;
			}
		}
		
		// The cache is filled only after a successful load; getString gives null for a missing
		// key, since no defaults are set on config.
		curse = getConfig().getString("log_options.log_messages.blocked_curse");
		advertising = getConfig().getString("log_options.log_messages.blocked_advertising");
		any_word = getConfig().getString("log_options.log_messages.blocked_any_word");
		for_join = getConfig().getString("log_options.log_messages.blocked_for_join");
		command = getConfig().getString("log_options.log_messages.blocked_command");
		mute = getConfig().getString("log_options.log_messages.blocked_mute");
		spam = getConfig().getString("log_options.log_messages.blocked_spam");
		curse_sign = getConfig().getString("log_options.log_messages.blocked_curse_in_sign");
		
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
					
					curse = getConfig().getString("log_options.log_messages.blocked_curse");
					advertising = getConfig().getString("log_options.log_messages.blocked_advertising");
					any_word = getConfig().getString("log_options.log_messages.blocked_any_word");
					for_join = getConfig().getString("log_options.log_messages.blocked_for_join");
					command = getConfig().getString("log_options.log_messages.blocked_command");
					mute = getConfig().getString("log_options.log_messages.blocked_mute");
					spam = getConfig().getString("log_options.log_messages.blocked_spam");
					curse_sign = getConfig().getString("log_options.log_messages.blocked_curse_in_sign");
					return true;
				} catch (IOException | InvalidConfigurationException e) {
					return false;
				}
			} catch (IOException | InvalidConfigurationException e) {
				return false;
			}
		}else {
			try {
				// For an existing file this only loads, with no save-back as in checkFile.
				this.config.load(file);
				
				curse = getConfig().getString("log_options.log_messages.blocked_curse");
				advertising = getConfig().getString("log_options.log_messages.blocked_advertising");
				any_word = getConfig().getString("log_options.log_messages.blocked_any_word");
				for_join = getConfig().getString("log_options.log_messages.blocked_for_join");
				command = getConfig().getString("log_options.log_messages.blocked_command");
				mute = getConfig().getString("log_options.log_messages.blocked_mute");
				spam = getConfig().getString("log_options.log_messages.blocked_spam");
				curse_sign = getConfig().getString("log_options.log_messages.blocked_curse_in_sign");
				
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
