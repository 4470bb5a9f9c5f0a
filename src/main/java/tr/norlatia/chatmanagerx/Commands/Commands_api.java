/*
 * Sends configured command feedback to players. Each msg_send variant reads the message lines
 * under "commands_message.<path>.messages" from the language config, fills in placeholders such as
 * {PLAYER} or {COOLDOWN} line by line, and sends each line through plugin.send. All variants then
 * apply the same sound rule that PlaySound applies on its own: a sound plays only when
 * sound_status is true, and it goes to every online player instead of one recipient when sound_all
 * is true. argumentNotFound joins the lines into one message through getList and listToString
 * instead. Permission checks a node and its wildcard parents.
 */
package tr.norlatia.chatmanagerx.Commands;

import java.util.ArrayList;

import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatWord;
import tr.norlatia.chatmanagerx.main;

public class Commands_api {
	
private main plugin;
	
	/**
	 * Built from the same main instance and used here only for playSound.
	 */
	private ChatWord word;
	
	public Commands_api(main main) {
		
		plugin = main;
		
		word = new ChatWord(main);
	}
	
	/**
	 * True when the array holds at least i elements, so i is a count and not an index: with an
	 * args length of 2, i=2 gives true and i=3 gives false.
	 */
	public boolean arg_is_set(String[] args,int i) {
		
		if(args.length >= i ) return true;
		
		return false;
		
	}
	
	public void argumentNotFound(Player p) {
		
		// The joined text gets its placeholders replaced once as a whole and is sent to p, then
		// the sound settings under the same key are applied.
		plugin.send( listToString(getList("argument_not_found")).replace("{PLAYER}", p.getName().toString()).replace("{PLAYER_UUID}", p.getUniqueId().toString()), p);
		
		PlaySound("argument_not_found",p);
	}
	
	public void msg_send1(Player p,String path) {
		
		// Min and max come from the main config, not the language file. Bukkit's getInt yields 0
		// for a missing key, so {MIN_NUMBER} and {MAX_NUMBER} would show 0.
		int max = plugin.getConfig().getInt("chat_options.mute_options.times.max");
		
		int min = plugin.getConfig().getInt("chat_options.mute_options.times.min");
		
		for(String al : plugin.getLang().getStringList("commands_message."+path+".messages")) {
			
			plugin.send(al
					.replace("{PLAYER}",p.getName().toString())
					.replace("{PLAYER_UUID}",p.getUniqueId().toString())
					.replace("{MAX_NUMBER}", max+"")
					.replace("{MIN_NUMBER}", min+""), p);
		}
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				// Returning here keeps p from hearing the sound a second time through the
				// single-recipient call below.
				return;
			}
			
			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), p);
			
		}
		
	}
	
	/**
	 * Fills {COOLDOWN} with c and otherwise works the same as the overload above.
	 */
	public void msg_send1(Player p,int c,String path) {
		
		for(String al : plugin.getLang().getStringList("commands_message."+path+".messages")) {
			
			plugin.send(al
					.replace("{COOLDOWN}",c+"")
					.replace("{PLAYER}",p.getName().toString())
					.replace("{PLAYER_UUID}",p.getUniqueId().toString()), p);
			
		}
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				return;
			}
			
			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), p);
			
		}
		
	}
	
	
	/**
	 * Both the messages and the single-recipient sound go to aut. The target p only supplies the
	 * {PLAYER} name and {PLAYER_UUID}.
	 */
	public void msg_send2(Player aut,Player p,String path) {
		
		for(String al : plugin.getLang().getStringList("commands_message."+path+".messages")) {
			

			plugin.send(al
					.replace("{AUTHORIZED}", aut.getName().toString())
					.replace("{PLAYER}", p.getName().toString())
					.replace("{PLAYER_UUID}", p.getUniqueId().toString()), aut);
			
		}
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				return;
			}
			
			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), aut);
			
		}
		
	}

	/**
	 * The target is only a name string, so {PLAYER} gets p as it stands. The UUID placeholder
	 * filled here is {AUTHORIZED_UUID}, taken from aut.
	 */
	public void msg_send2(Player aut,String p,String path) {
		
		for(String al : plugin.getLang().getStringList("commands_message."+path+".messages")) {
			

			plugin.send(al
					.replace("{AUTHORIZED}", aut.getName().toString())
					.replace("{PLAYER}", p)
					.replace("{AUTHORIZED_UUID}", aut.getUniqueId().toString()), aut);
		}
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				return;
			}
			
			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), aut);
			
		}
		
	}
	
	/**
	 * Messages and the single-recipient sound go to the target p. aut only supplies its name and
	 * UUID.
	 */
	public void msg_send3(Player p,Player aut,int c ,String path) {
		
		for(String al : plugin.getLang().getStringList("commands_message."+path+".messages")) {
			
			plugin.send(al
					.replace("{AUTHORIZED_UUID}", aut.getUniqueId().toString())
					.replace("{AUTHORIZED}", aut.getName().toString())
					.replace("{PLAYER}", p.getName().toString())
					.replace("{PLAYER_UUID}", p.getUniqueId().toString())
					.replace("{COOLDOWN}", c+""), p);
			
		}
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				return;
			}
			
			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), p);
			
		}
		
	}
	
	/**
	 * Also fills {REASON}. String.replace throws a NullPointerException when reason is null, so
	 * callers must pass a non-null string.
	 */
	public void msg_send3(Player p,Player aut,int c ,String path,String reason) {
		
		for(String al : plugin.getLang().getStringList("commands_message."+path+".messages")) {
			
			plugin.send(al
					.replace("{AUTHORIZED_UUID}", aut.getUniqueId().toString())
					.replace("{AUTHORIZED}", aut.getName().toString())
					.replace("{PLAYER}", p.getName().toString())
					.replace("{PLAYER_UUID}", p.getUniqueId().toString())
					.replace("{REASON}", reason)
					.replace("{COOLDOWN}", c+""), p);
			
		}
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				return;
			}

			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), p);
		}
	}
	
	/**
	 * Same as msg_send3, but c fills {SECONDS} instead of {COOLDOWN}.
	 */
	public void msg_send4(Player p, Player aut,int c,String path) {
		
		for(String al : plugin.getLang().getStringList("commands_message."+path+".messages")) {
			
			plugin.send(al
					.replace("{AUTHORIZED_UUID}", aut.getUniqueId().toString())
					.replace("{AUTHORIZED}", aut.getName().toString())
					.replace("{PLAYER}",p.getName().toString())
					.replace("{PLAYER_UUID}",p.getUniqueId().toString())
					.replace("{SECONDS}",c+""), p);
			
		}
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				return;
			}
			
			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), p);
		}
	}
	
	/**
	 * Applies only the sound rule for the key, with no messages. argumentNotFound uses it after
	 * its own joined send.
	 */
	public void PlaySound(String path,Player p) {
		
		if(plugin.getLang().getBoolean("commands_message."+path+".sound_status")) {
			
			if(plugin.getLang().getBoolean("commands_message."+path+".sound_all")) {
				
				for(Player pl : plugin.getServer().getOnlinePlayers()) {
					
					word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), pl);
					
				}
				return;
			}
			
			word.playSound(plugin.getLang().getString("commands_message."+path+".sound"), p);
		}
	}
	
	
	public ArrayList<String> getList( String path ) {
		
		String key = "commands_message.";
		// Builds "commands_message.<path>.messages", the same key the msg_send variants read.
		key += path+".messages";
		
		return (ArrayList<String>) plugin.getLang().getStringList(key);
	}
	
	/**
	 * Keeps only the characters whose index is at most length-2, which drops the last character.
	 * "a \n" (length 3) keeps indices 0 and 1 and becomes "a ". An empty string stays empty.
	 */
	public String lastLineREPLACER(String msg) {
		String msg2="";
		
		for(int i=0; i<msg.length(); i++) {
			
			if(i <= msg.length()-2)
				msg2 += msg.charAt(i);
			}
		
		return msg2;
		
	}
	
	public String listToString(ArrayList<String> list) {
		
		String msg="";
		
		for(String al : list) {
			
			// Each line is followed by a space and a newline. For ["A","B"] this builds "A \nB
			// \n".
			msg += al+" \n";
		}
		
		// Removes only the final newline, so "A \nB \n" becomes "A \nB " with its trailing space
		// kept. An empty list gives "".
		msg = lastLineREPLACER(msg);
		
		return msg;
	}
	
	/**
	 * Ops pass first, then the exact node. Otherwise, at each dot the prefix read so far is
	 * checked both bare and with ".*". For "cmx.mute.use" the checks are "cmx", "cmx.*",
	 * "cmx.mute" and "cmx.mute.*". A node with no dot gets only the exact check.
	 */
	public boolean Permission(Player p,String perm) {
		
		String pp = "";
		
		if(p.isOp()) return true;
		
		if( p.hasPermission(perm) ) { return true;	}
		
		for(int i=0; i < perm.length(); i++) {
			
			if(perm.charAt(i) == '.') {
				
				if(p.hasPermission(pp)) return true;
				
				// The dot is appended before the wildcard is built, so the check is "cmx.*" and
				// not "cmx*".
				pp += perm.charAt(i);
				
				String ppa = pp+"*";
				
				if(p.hasPermission(ppa)) return true;
				
			}else {
				
				pp += perm.charAt(i);
				
			}
		}
		
	
		return false;
	}

}
