/*
 * Keeps a per-player chat cooldown, keyed by player name, that counts down once per second.
 * addPlayer stores the configured cooldown_time and starts a repeating task that lowers the stored
 * value and drops the entry at zero. containsPlayer and getCooldown read the same static map. The
 * constructor must run first, because it sets the static plugin field that every config read uses.
 */
package tr.norlatia.chatmanagerx.ChatUtilitiesPackage;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import tr.norlatia.chatmanagerx.main;

public class ChatCooldown {
    public static HashMap<String,Integer> list = new HashMap<>();
    public static main plugin;
    public ChatCooldown(main main) {
        plugin = main;

    }

    /**
     * A player already in the map keeps the current countdown, so repeat calls start no second
     * task.
     */
    public static void addPlayer(Player p){
        if(!list.containsKey(p.getName().toString())){
            list.put(p.getName().toString(),plugin.getConfig().getInt("chat_options.cooldown_time"));
            startCooldown(p);
        }
    }
    public static void removeCooldown(int i,Player p){
        if(list.containsKey(p.getName().toString())){
            int a = list.get(p.getName().toString())-i;
            list.put(p.getName().toString(),a);
        }
    }
    public static void removePlayer(Player p){
        if(list.containsKey(p.getName().toString())){
            list.remove(p.getName().toString());
        }
    }

    public static boolean containsPlayer(Player p){
        if (list.containsKey(p.getName().toString())){
            return true;
        }
        return false;
    }
    public static int getCooldown(Player p){if (list.containsKey(p.getName().toString())){
        return list.get(p.getName().toString()); }
        return 0;
    }
    /**
     * The task runs at delay 0 and then every 20 ticks. With cooldown_time 3, the value reads 2, 1
     * and 0 on the three runs after the skipped one, and the entry is removed on the fourth.
     */
    public static void startCooldown(Player p){
        new BukkitRunnable() {
            public int i = plugin.getConfig().getInt("chat_options.cooldown_time");
            public boolean first = false;

            @Override
            public void run() {
                // skip the first tick, which runs immediately
                if(!first) {
                    first = true;
                    return;
                }
                // The task stops as soon as either counter reaches zero.
                if(list.get(p.getName().toString())==0||i==0){
                    removePlayer(p);
                    this.cancel();
                }
                i--;
                removeCooldown(1,p);
            }
        }.runTaskTimer(plugin,0,20);
    }
}
