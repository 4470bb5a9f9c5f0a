/*
 * End-to-end tests of /chat mute, unmute, lock, unlock, clear and help, and of /chatoptions, run
 * through StandIn. Each test starts a new server in a fresh temporary folder. Each checks the
 * lines printed to players and the console, and some also check log.txt.
 */
package tr.norlatia.chatmanagerx;

import static org.junit.Assert.assertEquals;
import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** /chat mute, unmute, lock, unlock, clear and help; /chatoptions. */
public class ChatCommandTest {

	@Test
	public void muteRefusesChatAndBlockedCommandsUntilTheTimeIsUp() throws Exception {
		StandIn server = new StandIn();
		// A 10 second mute spans 200 ticks at the usual 20 ticks a second. Tick 220 is past that,
		// so the last message gets through. /msg and /minecraft:tell are refused while muted.
		String printed = server.run("join Alice", "perm Bob areamessage.mute true", "join Bob", "chat Bob /chat mute Alice 10 too much spam", "chat Alice hi", "chat Alice /msg Bob hi",
				"chat Alice /minecraft:tell Bob hi", "tick 220", "chat Alice free");
		has(printed, "[Bob] You muted Alice.", "[Alice] You were muted by Bob for 10 seconds. Reason: too much spam", "[Alice sound] ENTITY_VILLAGER_NO",
				"[Alice] You are muted for 10 more seconds.", "[Alice] Your mute is over, now you can talk.",
				"[Alice] <Alice> free");
		// The muted commands are refused rather than passed on, so no Unknown command reply
		// appears.
		lacks(printed, "<Alice> hi", "Unknown command");
		has(server.read("log.txt"), "] Bob muted a player for 10 seconds, reason: too much spam");
	}

	@Test
	public void muteErrors() throws Exception {
		// Tries each bad argument in turn: no name, an offline player, a non-number, zero, the
		// sender himself, and a sender without areamessage.mute. None of them mutes, and Alice can
		// still chat at the end.
		String printed = new StandIn().run("join Alice", "perm Bob areamessage.mute true", "join Bob", "chat Bob /chat mute", "chat Bob /chat mute Carol 5",
				"chat Bob /chat mute Alice ten", "chat Bob /chat mute Alice 0", "chat Bob /chat mute Bob 5", "chat Alice /chat mute Bob 5", "chat Alice still here");
		has(printed, "[Alice] You do not have permission for this.", "[Bob] Enter a player name.", "[Bob] Carol is not online.", "[Bob] Enter a number.", "[Bob] The number cannot be 0 or lower.",
				"[Bob] You cannot mute yourself.", "[Alice] <Alice> still here");
		lacks(printed, "You muted");
	}

	@Test
	public void muteTimesNeedTheirPermissions() throws Exception {
		// Turning timer_permission on makes each length need an areamessage.mute.<seconds>
		// permission. The minimum is raised from 1 to 10.
		StandIn server = new StandIn().edit("config.yml", "timer_permission: false", "timer_permission: true", "min: 1", "min: 10");
		String printed = server.run("join Alice", "perm Bob areamessage.mute.60 true", "join Bob", "chat Bob /chat mute Alice 5000",
				"chat Bob /chat mute Alice 5", "chat Bob /chat mute Alice 120", "perm Carol areamessage.mute.* true", "join Carol", "chat Carol /chat mute Alice 100",
				"chat Bob /chat mute Alice 30");
		// Bob holds only the 60 permission. 5000 is over the 3600 maximum, 5 is under the minimum
		// and 120 is not covered, while 30 passes. Carol's wildcard lets 100 through.
		has(printed, "[Alice] You were muted by Carol for 100 seconds.", "[Bob] The time cannot be bigger than 3600 seconds.", "[Bob] The time cannot be lower than 10 seconds.",
				"[Bob] You cannot mute for 120 seconds.", "[Alice] You were muted by Bob for 30 seconds.");
	}

	@Test
	public void unmute() throws Exception {
		// Bob is op, so he needs no areamessage permission. A second unmute of Alice reports that
		// she has no mute.
		String printed = new StandIn().run("join Alice", "join Bob op", "chat Bob /chat mute Alice 60", "chat Bob /chat unmute Alice", "chat Alice back",
				"chat Bob /chat unmute Alice", "chat Alice /chat unmute Bob");
		has(printed, "[Bob] You unmuted Alice.", "[Alice] Your mute is over, now you can talk.", "[Alice] <Alice> back", "[Bob] Alice has no mute.",
				"[Alice] You do not have permission for this.");
	}

	@Test
	public void lockAndUnlock() throws Exception {
		// The op Bob can still talk while the chat is locked. Locking twice or unlocking twice
		// gives the already-locked or already-unlocked reply.
		String printed = new StandIn().run("join Alice", "join Bob op", "chat Bob /chat lock", "chat Alice hi", "chat Bob still talking",
				"chat Bob /chat lock", "chat Bob /chat unlock", "chat Bob /chat unlock", "chat Alice hi again", "chat Alice /chat lock");
		has(printed, "[Alice] The chat was locked by Bob.", "[Alice] The chat is locked, Alice.", "[Bob] <Bob> still talking",
				"[Bob] The chat is already locked.", "[Alice] The chat was unlocked by Bob.", "[Bob] The chat is already unlocked.",
				"[Alice] <Alice> hi again", "[Alice] You do not have permission for this.");
		lacks(printed, "<Alice> hi\n");
	}

	@Test
	public void clear() throws Exception {
		// Three forms: no argument clears the sender's own chat, a name clears that player's chat,
		// and all clears everyone's.
		String printed = new StandIn().run("join Alice", "join Bob op", "chat Bob /chat clear", "chat Bob /chat clear Alice", "chat Bob /chat clear all",
				"chat Bob /chat clear Carol");
		has(printed, "[Bob] Your chat was cleared.", "[Alice] Your chat was cleared by Bob.", "[Bob] You cleared the chat of Alice.",
				"[Alice] The chat was cleared by Bob.", "[Bob] The chat was cleared by Bob.", "[Bob] Carol is not online.");
		// 200 empty lines each. Bob's chat is cleared by his own clear and by clear all, and
		// Alice's by clear Alice and by clear all, which is 100 lines per clear.
		assertEquals(200, printed.split("\\[Bob\\] \n", -1).length - 1);
		assertEquals(200, printed.split("\\[Alice\\] \n", -1).length - 1);
	}

	@Test
	public void helpAndUnknownArguments() throws Exception {
		// An empty /chat prints the short header, help prints the command list and an unknown word
		// gets the unknown-argument reply. The non-op Alice gets the permission refusal.
		String printed = new StandIn().run("join Alice", "join Bob op", "chat Bob /chat", "chat Bob /chat help", "chat Bob /chat dance", "chat Alice /chat help");
		has(printed, "[Bob] ChatManagerX - type /chat help for the commands.", "[Bob] /chat mute <player> <seconds> [reason] - mutes a player",
				"[Bob] Unknown argument, Bob.", "[Alice] You do not have permission for this.");
	}

	@Test
	public void chatOptionsShowsTheOnOffSettings() throws Exception {
		// Turning chat_spam_protection off switches its item to a redstone block. The seven items
		// follow the key order of chat_options in config.yml.
		String printed = new StandIn().edit("config.yml", "chat_spam_protection: true", "chat_spam_protection: false")
				.run("join Alice", "chat Alice /chatoptions");
		has(printed, "[Alice inventory \"Chat options\"] 0: REDSTONE_BLOCK \"chat_spam_protection: false\", 1: EMERALD_BLOCK \"spam_bypass_permission: true\", "
				+ "2: EMERALD_BLOCK \"authorized_message_to_console: true\", 3: REDSTONE_BLOCK \"authorized_permission: false\", "
				+ "4: EMERALD_BLOCK \"chat_cooldown: true\", 5: EMERALD_BLOCK \"cooldown_bypass_permission: true\", "
				+ "6: REDSTONE_BLOCK \"chat_convert_english_charters: false\"\n");
	}
}
