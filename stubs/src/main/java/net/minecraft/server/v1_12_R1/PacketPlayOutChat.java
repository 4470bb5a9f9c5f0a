// Stand-in (stubs/) for the v1_12_R1 server's chat packet.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat extends standin.ChatPacket {
	public PacketPlayOutChat(IChatBaseComponent component) {
		super((standin.ChatText) component);
	}
}
