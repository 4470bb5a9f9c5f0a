// Stand-in (stubs/) for a player's network connection: a chat packet sent to it is printed.
package standin;

public class Connection {
	private final StandinPlayer player;

	public Connection(StandinPlayer player) {
		this.player = player;
	}

	public void sendPacket(ChatPacket packet) {
		System.out.println("[" + player.getName() + " json] " + packet.getText().render());
	}
}
