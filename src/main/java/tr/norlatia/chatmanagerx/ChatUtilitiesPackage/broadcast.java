/*
 * Sends announcements to online players holding chatmanagerx.automessage.<perm>, rotating through
 * a message list once per timed cycle. Each BroadCast records its recipients, sets the static chat
 * flag to false and starts a once-per-second timer. After auto_messages.mute_time runs, that timer
 * empties the recipient list and sets the flag back to true.
 */
package tr.norlatia.chatmanagerx.ChatUtilitiesPackage;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.main;

public class broadcast {

	public static main plugin;
	
	public broadcast(main mainPlugin) {
		broadcast.plugin = mainPlugin;
	}

	/**
	 * Recipients of the latest announcement, cleared by the mute timer.
	 */
	public static ArrayList<UUID> engellenecekler = new ArrayList<UUID>();

	
	public static boolean chat;

	public static void setChat(boolean chatEnabled) {
		broadcast.chat = chatEnabled;
	}

	public static boolean getChat() {
		return chat;
	}

	public static void BroadCast(String msg, String perm) {
		for (Player p : plugin.getServer().getOnlinePlayers()) {
			if (p.hasPermission("chatmanagerx.automessage." + perm)) {
				broadcast.plugin.send(msg.replace("{PREFIX}",
						MainConfig.getAnnouncementConfig().getString("auto_messages.prefix")), p);
				engellenecekler.add(p.getUniqueId());
			}
		}
		broadcast.plugin.WP(
				msg.replace("{PREFIX}", MainConfig.getAnnouncementConfig().getString("auto_messages.prefix")));
		startMuteAfterMessage();
		setChat(false);
	}

	public static void startMuteAfterMessage() {
		new BukkitRunnable() {
			public int elapsed = 0;

			@Override
			public void run() {
				// The check comes before the increment, so with mute_time 3 the runs see 0, 1, 2,
				// 3 and the flag returns on the fourth run, about three seconds after the start.
				if (elapsed >= MainConfig.getAnnouncementConfig().getInt("auto_messages.mute_time")) {
					engellenecekler = new ArrayList<UUID>();
					broadcast.setChat(true);
					cancel();
				}
				elapsed++;
			}
		}.runTaskTimer(broadcast.plugin, 0L, 20L);
	}

	public static void startAutoMessages(ArrayList<String> msgs, String perm) {
		new BukkitRunnable() {
			public int index = 0;
			public int tick = 0;

			@Override
			public void run() {
				// tick runs from 0 up to time and the broadcast fires at time, so with time 5
				// messages go out on runs 5, 11 and 17, one every six runs.
				if (tick > MainConfig.getAnnouncementConfig().getInt("auto_messages.time")) {
					tick = 0;
				}
				if (index >= msgs.size()) {
					index = 0;
				}
				if (tick == MainConfig.getAnnouncementConfig().getInt("auto_messages.time")) {
					broadcast.BroadCast(msgs.get(index).toString(), perm);
					index++;
				}
				tick++;
			}
		}.runTaskTimer(broadcast.plugin, 0L, 20L);
	}
}
