package tr.norlatia.chatmanagerx.Json;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutChat;

import com.google.gson.JsonPrimitive;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class JsonV1_9 implements JsonWriter {
	@Override
	public void write(String p, String s, String h, String m) {
		String code =
				"{\"text\":" + new JsonPrimitive(p) + ", " +
	                "\"extra\":[{\"text\":" + new JsonPrimitive(s) + "," +
	                        " \"hoverEvent\":{\"action\":\"show_text\"," +
	                        " \"value\":" + new JsonPrimitive(h) + "}}]}";

	    IChatBaseComponent comp = net.minecraft.server.v1_9_R1.IChatBaseComponent.ChatSerializer.a(code);

	    IChatBaseComponent comp2 = net.minecraft.server.v1_9_R1.IChatBaseComponent.ChatSerializer.a("{\"text\":" + new JsonPrimitive(m) + "}");

	    comp.addSibling(comp2);

	    //Create the packet.
	    PacketPlayOutChat chat = new PacketPlayOutChat(comp);

	    //Send the packet to all online players.
	    for(Player p2 : Bukkit.getServer().getOnlinePlayers()) {
	        ((CraftPlayer)p2).getHandle().playerConnection.sendPacket(chat);
	    }
	}
}
