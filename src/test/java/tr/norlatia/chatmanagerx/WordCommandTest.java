/*
 * Scripts chat lines into a StandIn server and checks its printed output and the saved config.yml.
 * For each command, a round-trip test adds a word as an op, sees the next chat line change, then
 * removes it; an error test requires a reply to every malformed line and no addition.
 */
package tr.norlatia.chatmanagerx;

import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** /anticurse and /antireplacer. */
public class WordCommandTest {

	@Test
	public void anticurseAddsAndRemovesWordsAtOnce() throws Exception {
		StandIn server = new StandIn();
		String printed = server.start(StandIn.V1_12).type("join Alice", "join Bob op", "chat Bob /anticurse add dork 2", "chat Alice you dork",
				"chat Bob /anticurse list").until("- dork (2)");
		has(printed, "[Bob] Added dork with sensitivity 2.", "[Alice] [Blocker] Do not curse, Alice! (dork)", "[Bob] Curse words:", "- idiot (1)");
		// Eight spaces: dork is nested four keys deep at the two-space indent the YAML writer
		// uses.
		has(server.read("config.yml"), "        dork: 2\n");
		// The same server continues, so this removes the dork added above; tick 100 advances 100
		// ticks, five seconds at 20 per second.
		printed = server.type("chat Bob /anticurse remove dork", "tick 100", "chat Alice that dork").stop();
		has(printed, "[Bob] Removed dork (sensitivity 2).", "[Alice] <Alice> that dork");
		lacks(server.read("config.yml"), "dork");
	}

	@Test
	public void anticurseErrors() throws Exception {
		String printed = new StandIn().run("join Bob", "chat Bob /anticurse", "chat Bob /anticurse help", "chat Bob /anticurse add",
				"chat Bob /anticurse add dork", "chat Bob /anticurse add dork two", "chat Bob /anticurse add dork -1", "chat Bob /anticurse add idiot 1",
				"chat Bob /anticurse remove dork", "chat Bob /anticurse remove", "chat Bob /anticurse drop");
		// For instance, add dork two should give 'Enter a number.', add dork -1 parses but is
		// refused as 0 or lower, and add idiot 1 hits a default word.
		has(printed, "[Bob] AntiCurse - type /anticurse help for the commands.", "[Bob] /anticurse add <word> <sensitivity> - adds a curse word",
				"[Bob] Enter a word.", "[Bob] Enter a sensitivity.", "[Bob] Enter a number.", "[Bob] The number cannot be 0 or lower.",
				"[Bob] This word is already in the list.", "[Bob] dork is not in the list.", "[Bob] Unknown argument, Bob.");
		// Bob joined without op, and no add may succeed.
		lacks(printed, "Added");
	}

	@Test
	public void antireplacerAddsAndRemovesWordsAtOnce() throws Exception {
		StandIn server = new StandIn();
		// With no fourth argument the permission flag comes out false, as the Added line shows.
		String printed = server.run("join Alice op", "chat Alice /antireplacer add gg goodgame 1", "chat Alice gg all", "chat Alice /antireplacer list",
				"chat Alice /antireplacer remove gg", "chat Alice gg all");
		has(printed, "[Alice] Added gg with sensitivity 1, permission false.", "[Alice] <Alice> goodgame all", "[Alice] Replaced words:",
				"- gg -> goodgame (1, permission false)", "[Alice] Removed gg (sensitivity 1, permission false).", "[Alice] <Alice> gg all");
		lacks(server.read("config.yml"), "goodgame");
	}

	@Test
	public void antireplacerErrors() throws Exception {
		String printed = new StandIn().run("join Bob", "chat Bob /antireplacer", "chat Bob /antireplacer help", "chat Bob /antireplacer add",
				"chat Bob /antireplacer add gg", "chat Bob /antireplacer add gg goodgame", "chat Bob /antireplacer add gg goodgame one",
				"chat Bob /antireplacer add gg goodgame -1", "chat Bob /antireplacer add gg goodgame 1 maybe", "chat Bob /antireplacer add plz pls 1",
				"chat Bob /antireplacer remove gg", "chat Bob /antireplacer swap");
		// The optional fourth add argument must be true or false, so 1 maybe draws 'Enter true or
		// false.'
		has(printed, "[Bob] AntiReplacer - type /antireplacer help for the commands.", "[Bob] /antireplacer remove <word> - removes a replaced word",
				"[Bob] Enter a word.", "[Bob] Enter the replacement.", "[Bob] Enter a sensitivity.", "[Bob] Enter a number.",
				"[Bob] The number cannot be 0 or lower.", "[Bob] Enter true or false.", "[Bob] This word is already in the list.",
				"[Bob] gg is not in the list.", "[Bob] Unknown argument, Bob.");
		lacks(printed, "Added");
	}
}
