package tr.norlatia.chatmanagerx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Lang {
	
	private static File file;
	//dosyaya göre güncel ver / our config file
	private static FileConfiguration conf;
	private static main plugin = main.getPlugin();
	private static String language = "US";
	
	public Lang() {
		//varsayılan dosya / our default lang. file
		file = new File(plugin.getDataFolder(), getLanguageFull());
		setLanguage(plugin.getConfig().getString("language"));
		saveDefaultLang();
		reloadLang();
		return;
	}
	public static void loadLang() {
		//dosyayı yükleyen metod / our method to load lang file
		try {conf.load(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (InvalidConfigurationException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			conf.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    public static void saveDefaultLang() {
    	//dosyayı yüklüyor, yoksa varsayılan dosyayı kaydediyor / loading our lang file, if it doesn't exist, we save the default one
        file = new File(plugin.getDataFolder(), getLanguageFull());
        // conf is read before the bundled copy is saved, so on a first run it stays empty until
        // reloadLang.
        conf = YamlConfiguration.loadConfiguration(file);
        if (!file.exists()) {
        	plugin.saveResource(getLanguageFull(), false);
        }
    }
    public static boolean reloadLang() {
    	//dosyayı yeniden yüklemek için metod / our method to reload lang file
            conf = YamlConfiguration.loadConfiguration(file);
 
            // The bundled file supplies defaults for any key missing from the one on disk.
            InputStream defaultConfigStream = plugin.getResource(getLanguageFull());
            if(defaultConfigStream != null){
                    YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(defaultConfigStream);
                    conf.setDefaults(defaultConfig);
            }
            return true;
    }
    public static File getFile() {
    	return file;
    }
    public static FileConfiguration getConfig() {
    	return conf;
    }
    public static void setFile(File f) {
    	file = f;
    }
    public static void setConf(FileConfiguration c) {
    	conf = c;
    }
    public static String getLanguage() {
    	return language;
    }
    public static String getLanguageFull() {return "lang_" + getLanguage() + ".yml";}
    public static void setLanguage(String lang) {
    	language = lang;
    }
}
