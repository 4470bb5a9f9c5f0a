// Stand-in (stubs/) for Bukkit's PluginManager: the loaded plug-ins, their commands and event handlers. See README.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;
		final int priority;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<JavaPlugin> getPlugins() {
		return new ArrayList<JavaPlugin>(plugins.values());
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
		try {
			plugin.onEnable();
		} catch (RuntimeException | LinkageError e) {
			System.out.println("[console] Error occurred while enabling " + plugin.getDescription().getName() + ": " + e);
			e.printStackTrace();
			disablePlugin(plugin);
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			plugin.onDisable();
		}
	}

	/** A plugin.yml command of an enabled plug-in, by name or alias. */
	public PluginCommand getCommand(String label) {
		for (JavaPlugin plugin : plugins.values()) {
			if (plugin.isEnabled()) {
				PluginCommand command = plugin.findCommand(label.toLowerCase());
				if (command != null) {
					return command;
				}
			}
		}
		return null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are found here, while Bukkit also registers the listener class's own
		// non-public handler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
		Collections.sort(handlers, new Comparator<Handler>() {
			public int compare(Handler a, Handler b) {
				return a.priority - b.priority;
			}
		});
	}

	/** Hands the event to each handler of an enabled plug-in that takes it, by priority. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			// The annotation's ignoreCancelled is never read here, unlike Bukkit, which skips such
			// handlers for a cancelled event.
			if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					System.out.println("[console] Could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler.plugin.getDescription().getName() + ": " + e.getCause());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
