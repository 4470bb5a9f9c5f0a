/*
 * End-to-end tests of plugin startup. The first start writes the shipped files and a later start
 * reads the edited ones. Files with YAML errors are kept, and an unknown server version disables
 * the plugin. Each supported version's JSON writer builds hover messages, mutes are saved across
 * restarts, and /creload rereads the files on a running server.
 */
package tr.norlatia.chatmanagerx;

import static org.junit.Assert.assertTrue;
import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** Start, server versions, restart and reload. */
public class EnableTest {

	@Test
	public void firstStartWritesTheFilesAndASecondStartReadsThem() throws Exception {
		StandIn server = new StandIn();
		String printed = server.run("join Alice", "chat Alice hello");
		has(printed, "config.yml file created!", "Server version: V1_12", "AutoMessages loaded!", "CHATMANAGERX ENABLED", "[Alice] <Alice> hello");
		// Each shipped file must exist after the first run, so that a second start reads them
		// instead of creating them.
		for (String name : new String[] {"config.yml", "announcement_config.yml", "join_config.yml", "sign_config.yml", "log_config.yml", "lang_US.yml", "data.yml"}) {
			assertTrue(name, server.file(name).isFile());
		}
		// Adding hello as a curse in the written config shows that the next start reads the file
		// on disk, not the shipped copy.
		server.edit("config.yml", "        idiot: 1", "        idiot: 1\n        hello: 1");
		printed = server.run("join Alice", "chat Alice hello");
		has(printed, "config.yml file loaded!", "CHATMANAGERX ENABLED", "Do not curse, Alice! (hello)");
		lacks(printed, "file created!", "<Alice> hello");
	}

	@Test
	public void aFileWithAYamlErrorIsNotWrittenOver() throws Exception {
		// Inserting broken: [ makes each file invalid YAML. The plugin must report the error and
		// leave the file unchanged.
		StandIn server = new StandIn().edit("join_config.yml", "join_options:", "broken: [\njoin_options:")
				.edit("sign_config.yml", "sign_options:", "broken: [\nsign_options:").edit("log_config.yml", "log_options:", "broken: [\nlog_options:");
		has(server.run("join Alice"), "join_config.yml file not loaded!", "sign_config.yml file not loaded!", "log_config.yml file not loaded!");
		for (String name : new String[] {"join_config.yml", "sign_config.yml", "log_config.yml"}) {
			has(server.read(name), "broken: [\n");
		}
		// the messages that the lang file can't give come from the plug-in's own
		server = new StandIn().edit("lang_US.yml", "commands_message:", "broken: [\ncommands_message:");
		has(server.run("join Alice op", "chat Alice /chat help"), "[Alice] /chat mute <player> <seconds> [reason] - mutes a player");
		has(server.read("lang_US.yml"), "broken: [\n");
	}

	@Test
	public void anUnknownServerVersionDisablesThePlugin() throws Exception {
		// 1.13.2 is not a handled version, so the plugin turns itself off: /chat is unknown and
		// the curse passes unfiltered.
		String printed = new StandIn().runOn("1.13.2-R0.1-SNAPSHOT", "join Alice", "chat Alice /chat", "chat Alice you idiot");
		has(printed, "Server version: NULL", "ERROR: Version dispute", "CHATMANAGERX DISABLED!!", "[Alice] Unknown command.", "[Alice] <Alice> you idiot");
		lacks(printed, "CHATMANAGERX ENABLED");
	}

	@Test
	public void eachServerVersionHasItsJsonWriter() throws Exception {
		String[] versions = {"1.8.8", "1.9.4", "1.10.2", "1.11.2", "1.12.2"};
		for (String version : versions) {
			// The last message puts quotes, a backslash and braces into both the text and the
			// spoiler, to check that they reach the hover text unchanged.
			String printed = new StandIn().runOn(version + "-R0.1-SNAPSHOT", "join Alice op", "join Bob", "chat Alice a [s]&chidden[/s] b",
					"chat Alice see [l]example.org[/l] now", "hold Alice BOOK &eGuide|&7Read me", "chat Alice my [item] here", "chat Alice say \"hi\" [s]a \\ b \"c\"[/s] {d}");
			// The expected name drops the patch number: 1.8.8 gives V1_8 and 1.12.2 gives V1_12.
			has(printed, "Server version: V" + version.substring(0, version.lastIndexOf('.')).replace('.', '_'),
					"[Bob json] <Alice> see [Link] now  (hover on \"[Link]\": example.org)",
					"[Bob json] <Alice> say \"hi\" [Spoiler] {d}  (hover on \"[Spoiler]\": a \\ b \"c\")",
					"[Bob json] <Alice> my " + (version.equals("1.12.2") ? "" : "&e") + "Guide here  (hover on \"");
			// 1.12's writer turns & into colour codes itself
			has(printed, "[Bob json] <Alice> a [Spoiler] b  (hover on \"[Spoiler]\": " + (version.equals("1.12.2") ? "" : "&c") + "hidden)");
		}
	}

	@Test
	public void mutesSurviveARestart() throws Exception {
		StandIn server = new StandIn();
		// A 30 second mute after 100 ticks leaves 25 seconds, which data.yml must hold after the
		// stop. The next start reads it back.
		server.run("join Alice", "perm Bob areamessage.mute true", "join Bob", "chat Bob /chat mute Alice 30", "tick 100");
		assertTrue(server.read("data.yml"), server.read("data.yml").contains("TIME: 25"));
		// 600 ticks cover the remaining 25 seconds, so the mute ends during this second run.
		String printed = server.run("join Alice", "chat Alice hi", "tick 600", "chat Alice hi again");
		has(printed, "[Alice] You are muted for 25 more seconds.", "[Alice] Your mute is over, now you can talk.", "[Alice] <Alice> hi again");
	}

	@Test
	public void creloadReadsTheChangedFiles() throws Exception {
		StandIn server = new StandIn();
		// start and type keep the server running. until waits for the chatoptions items, so the
		// file edits below come after the files were first read.
		server.start(StandIn.V1_12).type("join Alice", "join Bob op", "chat Alice /home", "chat Bob /chatoptions").until("cooldown_bypass");
		// Adds home to the blocked commands and dummy as a curse, and turns chat_cooldown off.
		// None of this counts until /creload.
		server.edit("config.yml", "    - plugins", "    - plugins\n    - home", "        idiot: 1", "        idiot: 1\n        dummy: 1",
				"  chat_cooldown: true", "  chat_cooldown: false");
		server.edit("lang_US.yml", "were reloaded", "are read again");
		String printed = server.type("chat Bob /creload", "chat Alice /home", "chat Alice you dummy", "chat Bob /chatoptions").stop();
		// Before the reload /home is unknown and chat_cooldown shows true. After it, /home is
		// blocked, dummy is a curse, the edited reload message appears and the option shows false.
		has(printed, "[Alice] Unknown command.", "4: EMERALD_BLOCK \"chat_cooldown: true\"", "[Bob] The ChatManagerX files are read again, Bob.",
				"[Alice] You cannot use this command, Alice.", "Do not curse, Alice! (dummy)", "4: REDSTONE_BLOCK \"chat_cooldown: false\"");
	}
}
