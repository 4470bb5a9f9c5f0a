/*
 * End-to-end tests of how ordinary chat messages pass: spam and cooldown checks, the word
 * replacer, the broadcast prefix, distance-limited chat, and message tidying of case, spacing,
 * accented letters and a closing dot. Each case edits the shipped config where needed, runs a
 * fresh server through StandIn, and checks the printed lines and log.txt.
 */
package tr.norlatia.chatmanagerx;

import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** Spam, cooldown, word replacer, broadcast character, distance chat and message tidying. */
public class ChatFlowTest {

	@Test
	public void theSameMessageAgainIsSpam() throws Exception {
		StandIn server = new StandIn();
		// Alice has no bypass, so her repeat after 100 ticks is refused and reported to the
		// console and to the ops Bob and Ed. Bob as op repeats freely.
		String printed = server.run("join Alice", "join Bob op", "join Ed op", "chat Alice hello there", "tick 100", "chat Alice hello there",
				"chat Bob hello there", "chat Bob hello there");
		has(printed, "[Alice] [Chat] Do not send the same message again, Alice.", "[console] [Chat] Alice tried to spam the chat.",
				"[Bob] [Chat] Alice tried to spam the chat.", "[Ed] [Chat] Alice tried to spam the chat.",
				"[Ed] <Bob> hello there\n[Alice] <Bob> hello there\n");
		// Four pieces means three matches: Alice's first message as seen by the three players, and
		// nothing from the refused repeat.
		if (printed.split("<Alice> hello there").length != 4) {
			throw new AssertionError(printed);
		}
		has(server.read("log.txt"), "] Alice spammed \"hello there\"\n");
		// a part of the last message is spam only when it is less than spam_sensivity letters shorter
		server = new StandIn().edit("config.yml", "spam_bypass_permission: true", "spam_bypass_permission: false", "chat_with_distance: false",
				"chat_with_distance: true");
		// With spam_bypass_permission off and distance chat on, hello is six letters shorter than
		// hello there and passes. hell is one letter shorter than hello and counts as spam.
		printed = server.run("join Alice", "join Bob", "chat Alice hello there", "tick 100", "chat Alice hello there", "tick 100", "chat Alice hello",
				"tick 100", "chat Alice hell");
		has(printed, "[Alice] [Chat] Do not send the same message again", "[Bob] <Alice> hello\n");
		// Three pieces means two matches, from hello there and hello. The refused hell adds none.
		if (printed.split("\\[Bob\\] <Alice> hell").length != 3) {
			throw new AssertionError(printed);
		}
		String log = server.read("log.txt");
		has(log, "] Alice spammed \"hello there\"\n");
		lacks(log, "on a sign");
	}

	@Test
	public void cooldownBetweenTwoMessages() throws Exception {
		// Without the bypass, a second message right after the first is held back with a 3 second
		// wait. After 100 ticks the third goes through.
		String printed = new StandIn().run("join Alice", "chat Alice one", "chat Alice two", "tick 100", "chat Alice three");
		has(printed, "[Alice] <Alice> one", "[Alice] [Chat] Wait 3 seconds before you write again.", "[Alice] <Alice> three");
		lacks(printed, "<Alice> two");
	}

	@Test
	public void wordReplacerPutsTheReplacementWhereTheWordStood() throws Exception {
		// Adds three replacer words before plz: hello and uuid apply to everyone, gm only with a
		// permission. The [my_uuid] replacement puts in the player's UUID.
		StandIn server = new StandIn().edit("config.yml", "    words:\n      plz:",
				"    words:\n      hello:\n        sensivity: 1\n        replace: yo\n        permission: false\n"
						+ "      gm:\n        sensivity: 1\n        replace: goodmorning\n        permission: true\n"
						+ "      uuid:\n        sensivity: 1\n        replace: '[my_uuid]'\n        permission: false\n      plz:");
		String printed = server.run("join Alice op", "perm Bob chatmanagerx.bypass.cooldown true", "join Bob", "chat Alice hello world",
				"chat Alice say hello now", "chat Alice well hello", "chat Alice helllo there", "chat Alice plz help", "chat Alice help me plz", "chat Alice hello gm",
				"chat Alice myname here", "chat Alice my uuid", "chat Bob gm all", "chat Bob gm idiot", "chat Bob gm see [s]x[/s]", "perm Bob chatmanagerx.word_replacer.goodmorning true", "chat Bob so gm you");
		// The replacement lands where the word stood, at the start, middle or end. helllo with an
		// extra letter still matches hello. Bob keeps gm until he gets
		// chatmanagerx.word_replacer.goodmorning, and his gm idiot is refused as a curse.
		has(printed, "[Alice] [Replacer] hello was replaced with yo.", "[Alice] <Alice> yo world", "[Alice] <Alice> say yo now",
				"[Alice] <Alice> well yo", "[Alice] <Alice> yo there", "[Alice] <Alice> please help", "[Alice] <Alice> help me please", "[Alice] <Alice> yo goodmorning",
				"[Alice] <Alice> Alice here", "[Alice] <Alice> my 10920508-d5d8-3eed-93d2-92f193afe7d7", "[Alice] <Bob> gm all",
				"[Bob] [Blocker] Do not curse, Bob! (idiot)", "[Alice json] <Bob> gm see [Spoiler]  (hover on \"[Spoiler]\": x)",
				"[Alice] <Bob> so goodmorning you");
		lacks(printed, "gm idiot");
	}

	@Test
	public void broadcastCharacter() throws Exception {
		// For the op Alice, a leading ! turns the rest into a broadcast line, also with [item].
		// Bob lacks the right, so his ! stays as plain text.
		String printed = new StandIn().run("join Alice op", "join Bob", "chat Alice !server restart soon", "chat Alice !again", "chat Alice plain",
				"hold Alice DIAMOND_SWORD &bExcalibur", "chat Alice !look [item]", "chat Bob !hey");
		has(printed, "[Bob] <[Broadcast] Alice> server restart soon", "[Bob] <[Broadcast] Alice> again", "[Bob] <Alice> plain",
				"[Bob json] <[Broadcast] Alice> look Excalibur", "[Bob] <Bob> !hey");
	}

	@Test
	public void distanceChat() throws Exception {
		StandIn server = new StandIn().edit("config.yml", "chat_with_distance: false", "chat_with_distance: true");
		// Bob at x 500 is out of range and Carol at 50 is in range, so only Carol and Alice see
		// the message.
		String printed = server.run("join Alice", "join Bob", "join Carol", "move Bob 500 64 0", "move Carol 50 64 0", "chat Alice hi near");
		has(printed, "[Alice] <Alice> hi near", "[Carol] <Alice> hi near");
		lacks(printed, "[Bob] <Alice>");
		// The distance permission gives Alice her vip range, which reaches Bob at 400 but not
		// Carol at 900. Bob has no such range, so Alice does not see his message.
		printed = new StandIn().edit("config.yml", "chat_with_distance: false", "chat_with_distance: true", "  permission: false\n  distances",
				"  permission: true\n  distances").run("perm Alice chatmanagerx.distance.vip true", "join Alice", "join Bob", "join Carol",
				"move Bob 400 64 0", "move Carol 900 64 0", "chat Alice hi far", "chat Bob hi there");
		has(printed, "[Bob] <Alice> hi far", "[Bob] <Bob> hi there");
		lacks(printed, "[Carol] <Alice>", "[Alice] <Bob>");
	}

	@Test
	public void messageTidying() throws Exception {
		// also when distance chat sends the message
		StandIn server = new StandIn().edit("config.yml", "chat_convert_english_charters: false", "chat_convert_english_charters: true",
				"auto_replacer: false", "auto_replacer: true", "caps_blocker: false", "caps_blocker: true", "chat_with_distance: false", "chat_with_distance: true");
		// With conversion, the auto replacer and the caps blocker on, çok  GÜZEL becomes "Cok
		// guzel.": letters swapped, case lowered, the double space squeezed and a dot added. The
		// op Bob's HELLO  all is left as written.
		String printed = server.run("join Alice", "join Bob op", "chat Alice çok  GÜZEL", "chat Bob HELLO  all");
		has(printed, "[Bob] <Alice> Cok guzel.", "[Bob] <Bob> HELLO  all");
	}
}
