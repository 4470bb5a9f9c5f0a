// Stand-in (stubs/) for the chat packet the versions' PacketPlayOutChat make.
package standin;

public class ChatPacket {
	private final ChatText text;

	public ChatPacket(ChatText text) {
		this.text = text;
	}

	public ChatText getText() {
		return text;
	}
}
