/*
 * Appends one timestamped line per event to log.txt in the plugin's data folder, in UTF-8. The
 * line text is the log config's template for the event kind, with its placeholders replaced by the
 * given values.
 */
package tr.norlatia.chatmanagerx.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.main;

public class LogMain {
	
	private static main plugin;
	private static File file;
	
	/**
	 * Sets the static plugin and file that write uses, so one instance must be built before the
	 * first write.
	 */
	public LogMain() {
		//log dosyası / our log file
		plugin = main.getPlugin();
		file = new File(plugin.getDataFolder(), "log.txt");
	}
	
	public static void write(Player p, ExplanationEnum explanation, String target, String word, String command, String message, String reason, String time) {
		//tarih ve açıklama ile bir satır yazar / writes one line with the date and the explanation
		String line = MainConfig.getLogClass().getExplanation(explanation);
		line = line.replace("{PLAYER}", p.getName()).replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{WORD}", word)
				.replace("{COMMAND}", command).replace("{MESSAGE}", message).replace("{REASON}", reason).replace("{TIME}", time);
		try {
			// Append mode with a new writer per call keeps the earlier lines. A failed write only
			// prints a console error and the event goes unlogged.
			Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			writer.write("[" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "] " + line + "\n");
			writer.close();
		} catch (IOException e) {
			plugin.WP("&4[ChatManagerX] ERROR Log file not saved !!!!!!");
		}
	}
}
