/*
 * Decides whether a chat message contains a configured word and, if so, where the word sits in the
 * original message. containsReplace adds the score from enclosedIndexes (the word wrapped by
 * spaces, brackets, configured special characters and similar) to ChatWord.wordScore and compares
 * the sum with the word's configured sensivity. If the sum is high enough, it finds the word in a
 * lowercased, space-free, shortened copy of the message and maps that position back to the
 * original through getOriginalIndex.
 */
package tr.norlatia.chatmanagerx;

import java.util.ArrayList;
import java.util.HashMap;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatWord;

public class AdvancedReplacer {

	private main plugin = main.getPlugin();
	private ChatWord chat = new ChatWord(plugin);

	/**
	 * Returns null when the score stays below the word's sensivity; otherwise it returns start and
	 * inclusive end indexes into msg with the flag set. A missing sensivity key reads as 0, the
	 * getInt default.
	 */
	public AdvancedReplaceSeri containsReplace(String msg,String any) {
		int sensivity = plugin.getConfig().getInt("chat_options.word_replacer.words." + any + ".sensivity");
		String original = msg;
		HashMap<String,Integer> list1 = new HashMap<>();
		if(msg.equals(any)) {
			return new AdvancedReplaceSeri(0,any.length() - 1,true);
		}
		
		for(int i = 0; i < msg.length(); i++) {
			list1.put(msg.charAt(i) + "", i);
		}
		HashMap<String,Integer> list2 = new HashMap<>();
		for(int i = 0; i < msg.length(); i++) {
			int a = i;
			if(i != msg.length() - 1) {
				a = a + 1;
			}
			list2.put(msg.charAt(i) + "", calculator(msg,a));
		}
		if(msg.toLowerCase().equals(any.toLowerCase())) {
			return new AdvancedReplaceSeri(0,any.length() - 1,true);
		}
		ArrayList<Integer> startIndexes = new ArrayList<>();
		int matchScore = 0;
		
		ArrayList<Integer> candidates = this.enclosedIndexes(msg, any);
		// the last element of the list is the accumulated score, not an index
		int score = candidates.get(candidates.size() - 1);
		// Enclosure positions and their score count only when sensivity is 3 or more.
		if(sensivity >= 3) {
			int position = 0;
			for(int i : candidates) {
				if(position != candidates.size() - 1) {
					startIndexes.add(i);
				}
				position++;
			}
			matchScore = matchScore + score;
		}
		// Both strings get the same normalization so indexOf compares like with like. The
		// resulting index counts characters of the normalized text, not of the original.
		msg = msg.toLowerCase();
		msg = msg.replace(" ", "");
		msg = ChatWord.shorten(msg);
		any = any.toLowerCase();
		any = any.replace(" ", "");
		any = ChatWord.shorten(any);
		matchScore = matchScore + chat.wordScore(msg,any);
		if(matchScore >= sensivity) {
			int start = msg.indexOf(any);
			startIndexes.add(getOriginalIndex(original, start, false));
			HashMap<Integer, Integer> same = new HashMap<>();
			for(int i : startIndexes) {
				if(same.isEmpty()) {
					same.put(i, 1);
				} else {
					if(same.containsKey(i)) {
						same.put(i, same.get(i) + 1);
					} else {
						same.put(i, 1);
					}
				}
			}
			int best = 0;
			for(int i : same.values()) {
				if(i > best) {
					best = i;
				}
			}
			// best now changes from a count to an index: it becomes the first key, in HashMap
			// iteration order, whose count equals the highest count. For example, start votes 4, 4
			// and 0 give {4:2, 0:1}, so the start is 4.
			for(int i : same.keySet()) {
				if(same.get(i) == best) {
					best = i;
					break;
				}
			}
			// The end is the word's last letter in the normalized text, mapped with last=true so
			// that a letter repeated across a space keeps its copy before the space.
			int son = getOriginalIndex(original, start + any.length() - 1, true);
			return new AdvancedReplaceSeri(best,son,true);
		} else {
			return null;
		}
	
	}
	// index in msg of the letter at index in msg without its spaces and repeated letters (the first or the last of its repeats)
	public int getOriginalIndex(String msg, int index, boolean last) {
		// Example: in "Heey you", index 2 is the y run. With last=false, found moves from 3 to 5,
		// past the space; with last=true it stays 3. An index that no position reaches, such as
		// -1, gives -1.
		int count = -1;
		int found = -1;
		char before = 0;
		boolean space = false;
		for(int i = 0; i < msg.length(); i++) {
			char c = Character.toLowerCase(msg.charAt(i));
			if(c == ' ') {
				space = true;
				continue;
			}
			if(c != before) {
				count++;
				before = c;
			}
			// a letter repeated across a space: the start goes after the space, the end stays before it
			if(count == index && (found == -1 || (last && !space) || (!last && space))) {
				found = i;
			}
			space = false;
		}
		return found;
	}
	/**
	 * Counts the characters at positions 0 through lastIndex inclusive that occur in the
	 * configured special characters, so lastIndex must be below msg.length(). For example,
	 * specials "*!" and msg "a*b!" with lastIndex 2 give 1.
	 */
	public int calculator(String msg,int lastIndex) {
		int count = 0;
		String specials = plugin.getConfig().getString("chat_options.word_blocker.special_charters");
		for(int i = 0; i <= lastIndex; i++) {
			if(specials.contains(msg.charAt(i) + "")) {
				count++;
			}
		}
		return count;
	}
	/**
	 * Returns the positions of the patterns that were found, with the total score appended as the
	 * last element, so the list is never empty. Each check adds its own entry, so one position can
	 * appear more than once.
	 */
	public ArrayList<Integer> enclosedIndexes(String msg,String curse) {
		int score = 0;
		ArrayList<Integer> bas = new ArrayList<>();
		String msg2 = msg;
		msg2 = ChatWord.shorten(msg2);
		String curse2 = curse;
		curse2 = ChatWord.shorten(curse2);
		// Compared after shortening, but the index is taken from the unshortened msg and is -1
		// when the padded word does not occur there.
		if(msg2.equals(" " + curse2 + " ")) {
			score = score + 3;
			bas.add(msg.indexOf(" " + curse + " "));
		}
		if(getFirstCharters(msg, curse.length() + 1).equals(curse + " ")) {
			score = score + 3;
			bas.add(msg.indexOf(curse + " "));
		} else if(getLastCharters(msg, curse.length() + 1).equals(" " + curse)) {
			score = score + 3;
			bas.add(msg.lastIndexOf(" " + curse) + 1);
		}
		if(msg2.equals(curse2 + " ")) {
			bas.add(msg.indexOf(curse + " "));
			score = score + 2;
		}
		if(msg2.equals(" " + curse2)) {
			score = score + 2;
			bas.add(msg.indexOf(" " + curse));
		}
		// From here on, indexes refer to the shortened message and point at the opening wrapper
		// character, not at the word.
		msg = ChatWord.shorten(msg);
		curse = ChatWord.shorten(curse);
		String specials = plugin.getConfig().getString("chat_options.word_blocker.special_charters");
		for(int i = 0; i < specials.length(); i++) {
			String cont = specials.charAt(i) + curse + specials.charAt(i);
			if(msg.contains(cont)) {
				score = score + 3;
				bas.add(msg.indexOf(cont));
			}
		}
		if(msg.contains("(" + curse + ")")) {
			score = score + 3;
			bas.add(msg.indexOf("(" + curse + ")"));
		}
		if(msg.contains("[" + curse + "]")) {
			score = score + 3;
			bas.add(msg.indexOf("[" + curse + "]"));
		}
		if(msg.contains("\"" + curse + "\"")) {
			score = score + 3;
			bas.add(msg.indexOf("\"" + curse + "\""));
		}
		if(msg.contains("//" + curse + "\\")) {
			score = score + 3;
			bas.add(msg.indexOf("//" + curse + "\\"));
		}
		if(msg.contains("/" + curse + "/")) {
			score = score + 3;
			bas.add(msg.indexOf("/" + curse + "/"));
		}
		if(msg.contains("//" + curse + "//")) {
			score = score + 3;
			bas.add(msg.indexOf("//" + curse + "//"));
		}
		if(msg.contains("((" + curse + "))")) {
			score = score + 3;
			bas.add(msg.indexOf("((" + curse + "))"));
		}
		if(msg.contains("{{" + curse + "}}")) {
			score = score + 3;
			bas.add(msg.indexOf("{{" + curse + "}}"));
		}
		if(msg.contains(curse + curse + curse)) {
			score = score + 3;
			bas.add(msg.indexOf(curse + curse + curse));
		}
		if(msg.contains("~" + curse + "~")) {
			score = score + 3;
			bas.add(msg.indexOf("~" + curse + "~"));
		}
		if(msg.contains("§" + curse + "§")) {
			score = score + 3;
			bas.add(msg.indexOf("§" + curse + "§"));
		}
		if(msg.contains("\\" + curse + "\\")) {
			score = score + 3;
			bas.add(msg.indexOf("\\" + curse + "\\"));
		}
		if(msg.contains("{" + curse + "}")) {
			score = score + 3;
			bas.add(msg.indexOf("{" + curse + "}"));
		}
		bas.add(score);
		return bas;
	}
	public String getFirstCharters(String msg,int length) {
		String msg2 = "";
		for(int i = 0; i < length && i < msg.length(); i++) {
			msg2 = msg2 + msg.charAt(i);
		}
		return msg2;
	}
	public String getLastCharters(String msg,int length) {
		String msg2 = "";
		for(int i = Math.max(0, msg.length() - length); i < msg.length(); i++) {
			msg2 = msg2 + msg.charAt(i);
		}
		return msg2;
	}
}
