// Stand-in (stubs/) for a Minecraft server: online players, commands, events and the tick scheduler.
// Not the real Bukkit API; see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	private final String version;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private long currentTick;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public Server(String version) {
		this.version = version;
	}

	public String getBukkitVersion() {
		return version;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	/**
	 * Exact name only, ignoring case; CraftBukkit falls back to an online player whose name starts
	 * with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Player getPlayer(UUID id) {
		for (Player p : players.values()) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	/** Runs a command line (without '/') as the sender; one that no plug-in owns is printed. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// An unknown command is only printed to standard output here; CraftBukkit sends the sender
		// an unknown-command message.
		if (!execute(sender, commandLine)) {
			System.out.println("[dispatch " + sender.getName() + "] " + commandLine);
			return false;
		}
		return true;
	}

	/** Hands a command line (without '/') to the plug-in command it names; false when there is none. */
	private boolean execute(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command != null) {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return command != null;
	}

	public void join(Player p) {
		players.put(p.getName().toLowerCase(), p);
		PlayerJoinEvent event = new PlayerJoinEvent(p, "\u00a7e" + p.getName() + " joined the game");
		pluginManager.callEvent(event);
		if (players.containsValue(p)) {
			broadcast(event.getJoinMessage());
		}
	}

	public void quit(Player p) {
		if (!players.containsValue(p)) {
			return;
		}
		PlayerQuitEvent event = new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(p.getName().toLowerCase());
		broadcast(event.getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player p : getOnlinePlayers()) {
				p.sendMessage(message);
			}
		}
	}

	/** What a player types: a command when it starts with '/', else a chat message. */
	public void chat(Player p, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled() && !execute(p, text.substring(1))) {
				p.sendMessage("Unknown command. Type \"/help\" for help.");
			}
			return;
		}
		// Fired on the calling thread here; on a real server a player's chat event is normally
		// fired asynchronously.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// Goes to every online player; Bukkit delivers the message only to the event's
			// recipients.
			broadcast(String.format(event.getFormat(), p.getDisplayName(), event.getMessage()));
		}
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	public long getCurrentTick() {
		return currentTick;
	}

	/** Advances the server n ticks (20 a second), running the timers that are due. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
				task.runIfDue(currentTick);
			}
			for (int t = tasks.size() - 1; t >= 0; t--) {
				if (tasks.get(t).isCancelled()) {
					tasks.remove(t);
				}
			}
			currentTick++;
		}
	}
}
