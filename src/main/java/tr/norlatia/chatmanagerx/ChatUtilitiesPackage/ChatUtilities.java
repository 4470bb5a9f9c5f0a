/*
 * Holds a global chat open/closed flag that other code toggles with openChat and closeChat and
 * reads through getChat. clearChat and clearPlayerChat push old chat out of view by sending 100
 * "&f" lines through the plugin. The constructor must run before those two, since it sets the
 * static plugin field they use.
 */
package tr.norlatia.chatmanagerx.ChatUtilitiesPackage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.main;

public class ChatUtilities {
    static main plugin;
    public static boolean chat = true;
    public ChatUtilities(main main) {
        plugin = main;

    }


    public static void clearChat(){
        for (Player p : plugin.getServer().getOnlinePlayers()){
            for (int i = 0; i < 100; i++) {
                plugin.send("&f",p);
            }

        }
    }

    public Player setPlayer(String pl){
        return Bukkit.getPlayer(pl);
    }

    public static void openChat(){
        chat = true;
    }

    public static void closeChat(){
        chat = false;
    }

    public static boolean getChat(){
        return chat;
    }

    public static void clearPlayerChat(Player p){
        for (int i = 0; i < 100; i++) {
            plugin.send("&f",p);
        }
    }



}
