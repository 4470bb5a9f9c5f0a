/*
 * End-to-end tests that drive a server through StandIn and check the printed output and log.txt.
 * They cover timed announcements, the short mute after an announcement, and the rule of one log
 * line per blocked event.
 */
package tr.norlatia.chatmanagerx;

import static org.junit.Assert.assertEquals;
import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** Auto messages and the log file. */
public class AutoMessageAndLogTest {

	@Test
	public void autoMessagesInTurnThenAShortMute() throws Exception {
		// Shortens the announcement interval from 300 to 2 and the after-announcement mute from 5
		// to 1, so both happen within the ticks typed below.
		StandIn server = new StandIn().edit("announcement_config.yml", "  time: 300", "  time: 2", "mute_time: 5", "mute_time: 1");
		server.edit("config.yml", "chat_mute_after_message: false", "chat_mute_after_message: true");
		String printed = server.run("join Alice op", "perm Bob chatmanagerx.automessage.default true", "perm Bob chatmanagerx.bypass.cooldown true", "join Bob", "join Carol",
				"perm Dave chatmanagerx.automessage.default true", "perm Dave chatmanagerx.bypass.aftermessage true", "join Dave", "tick 41",
				"chat Bob hi", "chat Carol hi carol", "chat Dave hi dave", "tick 30", "chat Bob hi again", "tick 60");
		// Bob and Dave have the automessage permission and Carol does not, so Carol sees no
		// announcement. Bob's first hi falls inside the mute and is held back. Dave's aftermessage
		// bypass lets his message through.
		has(printed, "[Alice] [Announcement] Be kind in the chat.", "[Bob] [Announcement] Be kind in the chat.",
				"[console] [Announcement] Be kind in the chat.", "[Bob] [Announcement] Wait a moment after the announcement, Bob.",
				"[Bob] <Carol> hi carol", "[Bob] <Dave> hi dave", "[Bob] [Announcement] Type /chat help for the chat commands.", "[Bob] <Bob> hi again");
		lacks(printed, "[Carol] [Announcement]", "<Bob> hi\n");
	}

	@Test
	public void eachBlockedEventWritesALogLine() throws Exception {
		StandIn server = new StandIn();
		server.run("perm Alice chatmanagerx.bypass.cooldown true", "join Alice", "perm Bob areamessage.mute true", "join Bob", "chat Alice you idiot", "chat Alice visit minehut",
				"chat Alice hack it", "chat Alice /plugins", "chat Alice same words", "chat Alice same words", "sign Alice stupid|||",
				"chat Bob /chat mute Alice 20 rude", "join IdiotKing");
		String log = server.read("log.txt");
		has(log, "] Alice wrote the curse \"idiot\"\n", "] Alice advertised \"minehut\"\n", "] Alice wrote the blocked word \"hack\"\n",
				"] Alice tried the blocked command /plugins\n", "] Alice spammed \"same words\"\n", "] Alice wrote \"stupid\" on a sign\n",
				"] Bob muted a player for 20 seconds, reason: rude\n", "] IdiotKing was kicked on join, the name holds \"idiot\"\n");
		// Exactly eight lines, one per blocked event above. The first "same words" passes, so only
		// the repeat adds a spam line.
		assertEquals(8, log.split("\n").length);
	}
}
