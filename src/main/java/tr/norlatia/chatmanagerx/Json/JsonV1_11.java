/*
 * Broadcasts one chat line with a hover tooltip using the 1.11 server internals. before is the
 * root text, and text is a child whose show_text hover displays hover. after is added as a further
 * sibling. One PacketPlayOutChat is built and sent to every online player.
 */
package tr.norlatia.chatmanagerx.Json;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutChat;

import com.google.gson.JsonPrimitive;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class JsonV1_11 implements JsonWriter {
	@Override
	public void write(String before, String text, String hover, String after) {
		// Each JsonPrimitive prints as a quoted, escaped JSON string literal. This keeps quotes in
		// player text from breaking the JSON: before a"b becomes "a\"b".
		String code =
				"{\"text\":" + new JsonPrimitive(before) + ", " +
	                "\"extra\":[{\"text\":" + new JsonPrimitive(text) + "," +
	                        " \"hoverEvent\":{\"action\":\"show_text\"," +
	                        " \"value\":" + new JsonPrimitive(hover) + "}}]}";

	    IChatBaseComponent comp = net.minecraft.server.v1_11_R1.IChatBaseComponent.ChatSerializer.a(code);

	    IChatBaseComponent comp2 = net.minecraft.server.v1_11_R1.IChatBaseComponent.ChatSerializer.a("{\"text\":" + new JsonPrimitive(after) + "}");

	    // after is appended after the hover element rather than inside it, so it carries no
	    // tooltip.
	    comp.addSibling(comp2);

	    //Create the packet.
	    PacketPlayOutChat chat = new PacketPlayOutChat(comp);

	    //Send the packet to all online players.
	    for(Player p2 : Bukkit.getServer().getOnlinePlayers()) {
	        ((CraftPlayer)p2).getHandle().playerConnection.sendPacket(chat);
	    }
	}
}
