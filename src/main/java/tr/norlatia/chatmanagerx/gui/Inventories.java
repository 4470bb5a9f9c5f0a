/*
 * Keeps a static plugin reference, read once at class initialization and reachable only privately.
 */
package tr.norlatia.chatmanagerx.gui;

import tr.norlatia.chatmanagerx.main;

public class Inventories {
	
	private static main plugin = main.getPlugin();
	
	private static main getInstance() {
		return plugin;
	}
	
}
