/*
 * End-to-end tests of chat parts that carry hover text. [item] shows the held item's name with its
 * lore on hover. [s]/[spoiler] and [l]/[link] become a fixed label with their inner text on hover,
 * optionally behind a permission.
 */
package tr.norlatia.chatmanagerx;

import static tr.norlatia.chatmanagerx.StandIn.has;
import static tr.norlatia.chatmanagerx.StandIn.lacks;

import org.junit.Test;

/** [item], spoilers and links: a part of the message with a hover text. */
public class HoverTest {

	@Test
	public void itemShowsItsNameWithTheLoreOnHover() throws Exception {
		// Lore lines are joined with a newline, which appears as a literal \n in the printed JSON
		// line. An item with no name or lore shows its material and an empty hover.
		String printed = new StandIn().run("join Alice op", "join Bob", "hold Alice DIAMOND_SWORD &bExcalibur|&7Sharp|&7Old", "chat Alice look [item] here",
				"hold Alice STONE", "chat Alice and [item]");
		has(printed, "[Bob json] <Alice> look Excalibur here  (hover on \"Excalibur\": Sharp\\nOld)", "[Alice json] <Alice> look Excalibur here",
				"[Bob json] <Alice> and STONE  (hover on \"STONE\": )");
		lacks(printed, "[item]");
	}

	@Test
	public void spoilerAndLinkShowTheirNameWithTheTextOnHover() throws Exception {
		String printed = new StandIn().run("join Alice op", "join Bob", "chat Alice the end [spoiler]he wins[/spoiler] wow", "chat Alice a [s]b[/s]",
				"chat Alice see [link]example.org/rules[/link] now", "chat Alice or [l]example.org[/l]");
		has(printed, "[Bob json] <Alice> the end [Spoiler] wow  (hover on \"[Spoiler]\": he wins)", "[Bob json] <Alice> a [Spoiler]  (hover on \"[Spoiler]\": b)",
				"[Bob json] <Alice> see [Link] now  (hover on \"[Link]\": example.org/rules)", "[Bob json] <Alice> or [Link]  (hover on \"[Link]\": example.org)");
		lacks(printed, "[/s]", "[/l]");
	}

	@Test
	public void spoilerAndLinkCanNeedAPermission() throws Exception {
		// Sets permission to true on the entries whose display names start with &8 and &9. Without
		// chatmanagerx.use.spoiler and chatmanagerx.use.link the tags stay as plain text.
		StandIn server = new StandIn().edit("config.yml", "    permission: false\n    display_name: '&8", "    permission: true\n    display_name: '&8",
				"    permission: false\n    display_name: '&9", "    permission: true\n    display_name: '&9");
		String printed = server.run("perm Alice chatmanagerx.bypass.cooldown true", "join Alice", "chat Alice a [s]b[/s]", "chat Alice c [l]d[/l]",
				"perm Alice chatmanagerx.use.spoiler true", "perm Alice chatmanagerx.use.link true", "chat Alice e [s]f[/s]", "chat Alice g [l]h[/l]");
		has(printed, "[Alice] <Alice> a [s]b[/s]", "[Alice] <Alice> c [l]d[/l]", "[Alice json] <Alice> e [Spoiler]  (hover on \"[Spoiler]\": f)",
				"[Alice json] <Alice> g [Link]  (hover on \"[Link]\": h)");
	}
}
