// Stand-in (stubs/) for the v1_8_R3 server's chat packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat extends standin.ChatPacket {
	public PacketPlayOutChat(IChatBaseComponent component) {
		super((standin.ChatText) component);
	}
}
