/*
 * Splits a chat message around a spoiler tag pair, with [spoiler] or [s] opening and [/spoiler] or
 * [/s] closing in any letter case, into the text before, the spoiler text with leading spaces
 * dropped, and the text after. useMessageForSPOILER fills the sender's display name into the chat
 * format and reuses the colour codes at its end for the trailing text. It passes the pieces, with
 * the configured spoiler display name, to the plugin's writer and returns whether a complete pair
 * was found.
 */
package tr.norlatia.chatmanagerx.ChatUtilitiesPackage;

import java.util.ArrayList;

import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.main;

public class Spoiler {
	private String removeSpacesInFirst(String msg) {
		char[] chars = msg.toCharArray();
		String msgg = "";
		boolean bol = false;
		for(char al : chars) {
			if(bol) {
				msgg = msgg+al;
			} else if(al != ' ' && !bol) {
				msgg = msgg+al;
				bol = true;
			}
		}
		return msgg;
	}
	// Result: [found, spoiler text, text after the tag, text before the tag]
	public ArrayList<Object> checkMessageForSPOILER(String msg) {
		ArrayList<Object> list = new ArrayList<Object>();
		String first = "";
		String spoiler = "";
		String last = "";
		int start = 0;
		int finish = 0;
		if(!(msg.toLowerCase().contains("[spoiler]") || msg.toLowerCase().contains("[s]"))) {
			list.add(false);
			return list;
		}
		start = msg.toLowerCase().indexOf("[spoiler]");
		if(start == -1) {
			start = msg.toLowerCase().indexOf("[s]");
		}
		if(!(msg.toLowerCase().contains("[/spoiler]") || msg.toLowerCase().contains("[/s]"))) {
			list.add(false);
			return list;
		}
		finish = msg.toLowerCase().indexOf("[/spoiler]");
		if(finish == -1) {
			finish = msg.toLowerCase().indexOf("[/s]");
		}
		if(finish == -1 || start == -1) {
			list.add(false);
			return list;
		}
		for(int i = 0; i < start; i++) {
			first = first+msg.charAt(i);
		}
		// The longer tag is chosen whenever it appears anywhere, the same choice used to find
		// start, so its full length is skipped.
		if(msg.toLowerCase().indexOf("[spoiler]") != -1) {
			start = start + "[spoiler]".length();
		} else if(msg.toLowerCase().indexOf("[s]") != -1) {
			start = start + "[s]".length();
		}
		for(int i = start; i < finish; i++) {
			spoiler = spoiler+msg.charAt(i);
		}
		if(msg.toLowerCase().indexOf("[/spoiler]") != -1) {
			finish = start+spoiler.length()+"[/spoiler]".length();
		} else if(msg.toLowerCase().indexOf("[/s]") != -1) {
			finish = start+spoiler.length()+"[/s]".length();
		}
		spoiler = this.removeSpacesInFirst(spoiler);
		for(int i = finish; i < msg.length(); i++) {
			last = last+msg.charAt(i);
		}
		list.add(true);
		list.add(spoiler);
		list.add(last);
		list.add(first);
		return list;
	}
	public boolean useMessageForSPOILER(String msg, Player p, String format) {
		ArrayList<Object> list = checkMessageForSPOILER(msg);
		if((boolean)list.get(0)) {
			String last = (String) list.get(2);
			String first = (String) list.get(3);
			String spoiler = (String) list.get(1);
			// Both placeholders and all spaces are removed so that trailing colour codes sit at
			// the very end.
			String format_copy = format.replace("%2$s", "").replace("%1$s", "").replace(" ", "");
			String name = p.getDisplayName().toString();
			format = format.replace("%1$s", name).replace("%2$s", "");
			String colors = "";
			if(format_copy.length() > 0) {
				// Collect the colour codes at the end of the format, read backwards
				ArrayList<String> chars = new ArrayList<String>();
				// Example: format "%1$s §7» §b%2$s" gives format_copy "§7»§b"; at i = 4, index 3
				// is '§', so "b" is kept, then i falls by two to 2, where index 1 is '7', and the
				// loop stops.
				for(int i = format_copy.length()-1; i > 0 ; i--) {
					if(format_copy.charAt(i-1) == '§' || format_copy.charAt(i-1) == '&') {
						chars.add(format_copy.charAt(i)+"");
					} else {
						break;
					}
					i--;
				}
				ArrayList<String> chars_other = new ArrayList<String>();
				// Puts the codes back in reading order and writes each with '§', so '&' codes come
				// out as '§' codes.
				for(int i = chars.size()-1; i >= 0; i--) {
					chars_other.add(chars.get(i));
				}
				for(String al : chars_other) {
					colors += "§"+al;
				}
			}
			if(colors.isEmpty() || colors.equals("") || colors == "") {
				colors = "§f";
			}
			main.getPlugin().writer.write(format+first, main.getPlugin().color(MainConfig.getConfig().getString("spoiler_and_link_options.spoiler.display_name")), spoiler, colors+last);
			return true;
		} else {
			return false;
		}
	}

}
