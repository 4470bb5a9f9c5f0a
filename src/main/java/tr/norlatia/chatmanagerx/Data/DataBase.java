/*
 * Persists muted players to data.yml under UUIDS.<uuid>.TIME, where the value is each player's
 * time, and moves them into ChatMute. The constructor must run first, because it sets the static
 * file and config that every method uses. CreateData imports the stored entries at startup and
 * then empties the section. setList writes the current mute map back, and setNullData resets the
 * section to an empty list.
 */
package tr.norlatia.chatmanagerx.Data;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatMute;
import tr.norlatia.chatmanagerx.main;

public class DataBase {
	private static main plugin = main.getPlugin();
	private static ChatMute mute = new ChatMute();
	private static File file;
	private static FileConfiguration conf;
	
	public DataBase() {
		file = new File(plugin.getDataFolder() , "data.yml");
		conf = YamlConfiguration.loadConfiguration(file);
		
	}

	public static boolean CreateData() {
		if(file.exists()) {
			ConfigurationSection sec = conf.getConfigurationSection("UUIDS");
			try {
				// If UUIDS is missing, sec is null and this line throws. The catch below then
				// returns false without clearing the file. In practice only the isEmpty test
				// decides the outcome.
				if(sec.getKeys(false).equals(null) || sec.getKeys(false) == new ArrayList<String>() || sec.getKeys(false).isEmpty() || sec.getKeys(false).size() == 0) {
					return false;
				}
				for(String s : sec.getKeys(false)) {
					// Each key must parse as a UUID. A malformed key throws and the method returns
					// false, but entries added before it stay in ChatMute.
					ChatMute.addPlayer(UUID.fromString(s), conf.getInt("UUIDS." + s + ".TIME"));
				}
				// Clearing after the import means the next startup sees only what setList writes
				// later.
				setNullData();
				return true;
			}catch(Exception e) {
				return false;
			}
		}else {
			setNullData();
			return false;
		}
	}
	
	public static void setNullData() {
		// Replacing UUIDS with an empty list drops every stored entry in one step.
		conf.set("UUIDS", new ArrayList<String>());
		try {
			conf.save(file);
			conf.load(file);
		} catch (IOException e) {
			plugin.WP("&4[ChatManagerX] ERROR Mute data files not saved !!!!!!");
		} catch (InvalidConfigurationException e) {
			plugin.WP("&4[ChatManagerX] ERROR Mute data files not loaded !!!!!!");
		}
	}
	
	/**
	 * An empty map clears the file. Otherwise entries are set one by one, and stored UUIDs that
	 * are absent from the map are left in the file.
	 */
	public static void setList(HashMap<UUID, Integer> list) {
		if(!list.isEmpty()) {
			for(UUID uuid : list.keySet()) {
				conf.set("UUIDS." + uuid + ".TIME", list.get(uuid));
				try {
					// The file is saved after each entry, so one failed save is logged and the
					// loop carries on.
					conf.save(file);
				} catch (IOException e) {
					plugin.WP("&4[ChatManagerX] ERROR Mute data files not saved !!!!!!");
				}
			}
			try {
				// Reload failures here are ignored silently.
				conf.load(file);
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} catch (InvalidConfigurationException e) {
			}
		}else
			setNullData();
	}
	
}
