/*
 * Blocks repeated chat by remembering each player's last accepted message, keyed by name.
 * addMessage returns false for a message to block and true after storing a new one. The
 * constructor must run first so the sensitivity can be read from config.
 */
package tr.norlatia.chatmanagerx.ChatUtilitiesPackage;

import java.util.HashMap;

import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.main;

public class ChatSpam {
    public static HashMap<String,String> list = new HashMap<>();
    public static main plugin;
    public ChatSpam(main main) {
        plugin = main;

    }

    public static boolean addMessage(Player p,String msg){
        if(!list.containsKey(p.getName().toString())){
            list.put(p.getName().toString(),msg);
            return true;
        }else {
            // A blocked message is not stored, so later messages are still compared with the last
            // accepted one.
            if (list.get(p.getName().toString()).equals(msg)){
                return false;
            } else if (list.get(p.getName().toString()).contains(msg)){
                // Example: the last message is "hello there" and the new one is "hello", a
                // difference of 6. With spam_sensivity 10 it is blocked; with 5 it is accepted and
                // stored.
                if(list.get(p.getName().toString()).length()-msg.length()<plugin.getConfig().getInt("chat_options.spam_sensivity")){
                    return false;
                }else {
                    list.put(p.getName().toString(),msg);
                    return true;
                }
            }
            else {
                list.put(p.getName().toString(),msg);
                return true;
            }
        }
    }
}
