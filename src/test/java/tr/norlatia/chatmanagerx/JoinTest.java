/*
 * End-to-end tests of join and quit messages chosen by permission group, of the /join command that
 * prints join or quit lines for a name given as an argument, and of kicking players whose names
 * hold a curse.
 */
package tr.norlatia.chatmanagerx;

import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** Join and leave messages, /join, and the name blocker on join. */
public class JoinTest {

	@Test
	public void joinAndQuitMessagesByGroup() throws Exception {
		// Bob's vip group gets its own join line and sound, sent to everyone, while Alice's
		// default group gets a plain + line. The vanilla joined and left messages never show.
		String printed = new StandIn().run("join Alice", "perm Bob chatmanagerx.join.vip true", "join Bob", "quit Alice", "quit Bob", "join Carol");
		has(printed, "[Alice] + Alice", "[Alice sound] BLOCK_NOTE_PLING", "[Alice] [VIP] Bob joined the server!", "[Bob] [VIP] Bob joined the server!",
				"[Alice sound] ENTITY_PLAYER_LEVELUP", "[Bob sound] ENTITY_PLAYER_LEVELUP", "[Bob] - Alice", "[Carol] + Carol");
		lacks(printed, "joined the game", "left the game", "[Alice] - Alice", "[Bob] [VIP] Bob left the server.");
	}

	@Test
	public void joinCommandSendsFakeMessagesOfAGroup() throws Exception {
		// admins has no join messages, and come without a name asks for one. Help goes only to the
		// sender.
		String printed = new StandIn().run("join Alice", "join Bob", "chat Bob /join", "chat Bob /join help", "chat Bob /join come Steve vip",
				"chat Bob /join go Steve default", "chat Bob /join come Steve admins", "chat Bob /join come");
		has(printed, "[Alice] Join - type /join help for the commands.", "[Bob] /join come <name> <group> - a fake join message",
				"[Alice] [VIP] Steve joined the server!", "[Alice] - Steve", "[Bob] There are no join messages for this group.",
				"[Bob] Enter a player name.");
		lacks(printed, "[Alice] There are no join messages", "[Alice] /join come");
	}

	@Test
	public void aNameWithACurseIsKicked() throws Exception {
		StandIn server = new StandIn();
		// IdiotKing is kicked and banned by a console command. Idiot2 has the forjoin bypass and
		// IDIOT3 is op, so both stay, IDIOT3 with the vip join line.
		String printed = server.run("join Alice", "join IdiotKing", "perm Idiot2 chatmanagerx.bypass.forjoin true", "join Idiot2", "join IDIOT3 op");
		has(printed, "[IdiotKing kicked] [Blocker] Your name holds idiot, change it.", "[dispatch CONSOLE] ban IdiotKing name",
				"[Alice] - IdiotKing", "[Alice] + Idiot2", "[Alice] [VIP] IDIOT3 joined the server!");
		lacks(printed, "+ IdiotKing", "Idiot2 kicked", "IDIOT3 kicked");
		has(server.read("log.txt"), "] IdiotKing was kicked on join, the name holds \"idiot\"\n");
	}
}
