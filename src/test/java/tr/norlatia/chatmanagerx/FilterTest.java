/*
 * End-to-end tests of the word blocker in chat and on signs, of blocked commands and of the
 * allowed-character rule. Each runs on a fresh server through StandIn and checks the refusals, the
 * console commands the plugin dispatches, and log.txt.
 */
package tr.norlatia.chatmanagerx;

import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** The word blocker in chat and on signs, blocked commands and the allowed characters. */
public class FilterTest {
	/**
	 * Lets Alice send many messages in a row without the cooldown holding them back.
	 */
	private static final String NO_COOLDOWN = "perm Alice chatmanagerx.bypass.cooldown true";

	@Test
	public void wordBlockerRefusesCursesAdvertisingAndBlockedWords() throws Exception {
		// The tick after a blocked message lets the dispatched console command run before the next
		// line. discord.gg/abc is caught with the dot dropped, as the (discordgg) in the reply
		// shows.
		String printed = new StandIn().run(NO_COOLDOWN, "join Alice", "join Bob", "chat Alice you idiot", "chat Bob hi", "tick", "chat Alice join discord.gg/abc",
				"tick", "chat Alice i hack servers", "chat Alice you are nice");
		// the commands run on the server's next tick, not in the chat event
		has(printed, "[Alice sound] ENTITY_VILLAGER_NO", "[Alice] [Blocker] Do not curse, Alice! (idiot)", "[Bob] <Bob> hi\n[dispatch CONSOLE] warn Alice cursing",
				"[Alice] [Blocker] Do not advertise, Alice! (discordgg)", "[dispatch CONSOLE] warn Alice advertising",
				"[Alice] [Blocker] The word hack is not allowed.", "[Bob] <Alice> you are nice");
		lacks(printed, "<Alice> you idiot", "<Alice> join", "<Alice> i hack");
	}

	@Test
	public void sensitivitySpecialCharactersAndBypass() throws Exception {
		// Dots between letters, doubled letters, upper case and brackets around the word are all
		// still caught. "what a noob" passes, and Bob with the curse bypass is let through.
		String printed = new StandIn().run(NO_COOLDOWN, "join Alice", "perm Bob chatmanagerx.bypass.curse true", "join Bob", "chat Alice i.d.i.o.t", "tick",
				"chat Alice iddiooot", "tick", "chat Alice IDIOT", "tick", "chat Alice noob", "tick", "chat Alice (noob)", "tick", "chat Alice [NOOB]", "chat Alice what a noob",
				"chat Bob you idiot");
		// The expected blocks fix the order for consecutive refusals: dispatch, sound, then the
		// reply.
		has(printed, "(idiot)\n[dispatch CONSOLE] warn Alice cursing\n[Alice sound] ENTITY_VILLAGER_NO\n[Alice] [Blocker] Do not curse, Alice! (idiot)\n"
				+ "[dispatch CONSOLE] warn Alice cursing\n[Alice sound] ENTITY_VILLAGER_NO\n[Alice] [Blocker] Do not curse, Alice! (idiot)\n",
				"(noob)\n[dispatch CONSOLE] warn Alice cursing\n[Alice sound] ENTITY_VILLAGER_NO\n[Alice] [Blocker] Do not curse, Alice! (noob)\n",
				"[Bob] <Alice> what a noob", "[Bob] <Bob> you idiot");
		lacks(printed, "<Alice> i.d.i.o.t", "<Alice> iddiooot", "<Alice> IDIOT", "<Alice> noob", "<Alice> (noob)", "<Alice> [NOOB]");
	}

	@Test
	public void signBlocker() throws Exception {
		StandIn server = new StandIn();
		// Alice's sign with a curse is replaced by the blocked text and logged. Her clean sign and
		// the op Bob's sign stay as written.
		String printed = server.run("join Alice", "join Bob op", "sign Alice Hello|you idiot||", "sign Alice Shop|open||", "sign Bob my|idiot||");
		has(printed, "[Alice] [Blocker] Do not curse, Alice! (idiot)", "[sign] [Blocked]|This sign|was blocked.|\n", "[sign] Shop|open||\n",
				"[sign] my|idiot||\n");
		has(server.read("log.txt"), "] Alice wrote \"idiot\" on a sign\n");
		// With the sign blocker's status off, the same curse stays on the sign.
		printed = server.edit("sign_config.yml", "status: true", "status: false").run("join Alice", "sign Alice you|idiot||");
		has(printed, "[sign] you|idiot||");
	}

	@Test
	public void blockedCommandsWithAndWithoutArgumentsAndPrefixes() throws Exception {
		StandIn server = new StandIn();
		// /pl with arguments, in upper case and with a plugin prefix is blocked each time. /plu is
		// not listed and falls through as an unknown command.
		String printed = server.run("join Alice", "chat Alice /pl", "chat Alice /pl anything", "chat Alice /PL", "chat Alice /bukkit:pl",
				"chat Alice /plugins", "chat Alice /plu");
		has(printed, "[Alice] You cannot use this command, Alice.\n[Alice sound] ENTITY_VILLAGER_NO\n", "[Alice] Unknown command.");
		has(server.read("log.txt"), "] Alice tried the blocked command /pl\n", "] Alice tried the blocked command /bukkit:pl\n",
				"] Alice tried the blocked command /plugins\n");
		// Six pieces means five refusals, one for each command above except /plu.
		if (printed.split("You cannot use this command").length != 6) {
			throw new AssertionError(printed);
		}
	}

	@Test
	public void onlyTheAllowedCharacters() throws Exception {
		// $ is outside Alice's allowed characters, while the op Bob may use it.
		String printed = new StandIn().run(NO_COOLDOWN, "join Alice", "join Bob op", "chat Alice it costs 5$", "chat Alice it is 5 ok",
				"chat Bob it costs 5$");
		has(printed, "[Alice] [Blocker] You cannot use the character $.", "[Bob] <Alice> it is 5 ok", "[Bob] <Bob> it costs 5$");
		lacks(printed, "<Alice> it costs");
	}
}
