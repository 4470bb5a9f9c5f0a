// Stand-in (stubs/) for the Minecraft server program: loads ./plugins/*.jar by their plugin.yml, enables them,
// then reads typed lines that act as players (see the README). Not a real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Host {
	/** The CraftBukkit package of each server version the stand-in has. */
	private static final Map<String, String> PACKAGES = new HashMap<String, String>();
	static {
		PACKAGES.put("1.8", "v1_8_R3");
		PACKAGES.put("1.9", "v1_9_R1");
		PACKAGES.put("1.10", "v1_10_R1");
		PACKAGES.put("1.11", "v1_11_R1");
		PACKAGES.put("1.12", "v1_12_R1");
	}

	private final Server server;
	private final String craftPackage;
	/** Every player named so far, online or not, by lower-case name. */
	private final Map<String, StandinPlayer> players = new HashMap<String, StandinPlayer>();

	public Host(String version) {
		String[] parts = version.split("[.-]");
		this.craftPackage = PACKAGES.get(parts[0] + "." + parts[1]);
		this.server = new Server(version);
		Bukkit.setServer(server);
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Host host = new Host(System.getProperty("standin.version", "1.12.2-R0.1-SNAPSHOT"));
		host.loadPlugins(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && host.handle(line.trim());) {
		}
		host.stop();
	}

	/** Loads and enables every jar in the folder, by its plugin.yml. */
	public void loadPlugins(File folder) throws IOException {
		File[] jars = folder.listFiles();
		if (jars == null) {
			return;
		}
		// Jars load in file-name order here, while Bukkit orders plugins by the depend and
		// softdepend entries of their plugin.yml.
		Arrays.sort(jars);
		for (File jar : jars) {
			if (!jar.getName().endsWith(".jar")) {
				continue;
			}
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader());
			InputStream yml = loader.getResourceAsStream("plugin.yml");
			if (yml == null) {
				System.out.println("[console] " + jar.getName() + " has no plugin.yml");
				continue;
			}
			PluginDescriptionFile description = new PluginDescriptionFile(yml);
			yml.close();
			JavaPlugin plugin;
			try {
				plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				System.out.println("[console] Could not load " + jar.getName() + ": " + e);
				continue;
			}
			plugin.init(description, new File(folder, description.getName()), loader);
			// A later jar with the same plugin name replaces the earlier one here, while Bukkit
			// refuses the duplicate.
			server.getPluginManager().addPlugin(plugin);
		}
		for (JavaPlugin plugin : server.getPluginManager().getPlugins()) {
			// No onLoad is called before enabling, unlike Bukkit.
			server.getPluginManager().enablePlugin(plugin);
		}
	}

	public void stop() {
		// Plugins are disabled in load order here, while Bukkit disables them in reverse order.
		for (JavaPlugin plugin : server.getPluginManager().getPlugins()) {
			server.getPluginManager().disablePlugin(plugin);
		}
	}

	/** Acts out one typed line; false on stop. */
	public boolean handle(String line) {
		String[] words = line.split(" ");
		String command = words[0];
		if (command.isEmpty()) {
			return true;
		}
		if (command.equals("stop")) {
			return false;
		}
		if (command.equals("tick")) {
			server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			return true;
		}
		if (command.equals("join") && words.length >= 2) {
			if (server.getPlayer(words[1]) == null) {
				StandinPlayer p = player(words[1]);
				p.setOp(words.length > 2 && words[2].equals("op"));
				server.join(p);
			} else {
				System.out.println("[console] " + words[1] + " is already online");
			}
			return true;
		}
		if (command.equals("perm") && words.length == 4) {
			player(words[1]).setPermission(words[2], Boolean.parseBoolean(words[3]));
			return true;
		}
		StandinPlayer p = words.length >= 2 ? (StandinPlayer) server.getPlayer(words[1]) : null;
		String rest = words.length > 2 ? line.substring(line.indexOf(' ', line.indexOf(' ') + 1) + 1) : "";
		if (p == null) {
			System.out.println("[console] Unknown line or player not online: " + line);
		} else if (command.equals("quit")) {
			server.quit(p);
		} else if (command.equals("chat") && !rest.isEmpty()) {
			server.chat(p, rest);
		} else if (command.equals("sign")) {
			sign(p, rest);
		} else if (command.equals("hold") && words.length >= 3) {
			hold(p, words[2], rest.substring(words[2].length()).trim());
		} else if (command.equals("move") && words.length == 5) {
			p.setLocation(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else {
			System.out.println("[console] Unknown line: " + line);
		}
		return true;
	}

	/** The player of that name, made on first mention as the server version's CraftPlayer. */
	private StandinPlayer player(String name) {
		StandinPlayer p = players.get(name.toLowerCase());
		if (p == null) {
			try {
				p = craftPackage == null ? new StandinPlayer(name) : (StandinPlayer) Class.forName("org.bukkit.craftbukkit."
						+ craftPackage + ".entity.CraftPlayer").getConstructor(String.class).newInstance(name);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			players.put(name.toLowerCase(), p);
		}
		return p;
	}

	private void sign(StandinPlayer p, String text) {
		String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
		for (int i = 0; i < 4; i++) {
			lines[i] = lines[i] == null ? "" : lines[i];
		}
		Sign state = new Sign();
		SignChangeEvent event = new SignChangeEvent(new Block(state), p, lines);
		server.getPluginManager().callEvent(event);
		String[] shown = !event.isCancelled() ? event.getLines() : state.isUpdated() ? state.getLines() : new Sign().getLines();
		System.out.println("[sign] " + String.join("|", shown));
	}

	private void hold(StandinPlayer p, String material, String nameAndLore) {
		ItemStack item = new ItemStack(Material.valueOf(material.toUpperCase()));
		if (!nameAndLore.isEmpty()) {
			String[] parts = nameAndLore.split("\\|");
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(parts[0]);
			meta.setLore(new ArrayList<String>(Arrays.asList(parts).subList(1, parts.length)));
			item.setItemMeta(meta);
		}
		p.setItemInHand(item);
	}
}
