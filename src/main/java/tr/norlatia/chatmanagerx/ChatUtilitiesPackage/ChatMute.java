/*
 * Holds timed mutes keyed by player UUID and decides whether one player may mute another for a
 * given number of seconds. addPlayer records the seconds and starts a once-per-second task that
 * counts them down. At zero the task removes the entry and sends "now_you_can_talk" through
 * Commands_api; hasPlayer and getCooldown read the same static map. PermissionChecker checks a
 * requested time against the configured min and max and against the permission tiers parsed by
 * toSortArray. It tests those tiers through the wildcard matching in AdvancedhasPermission.
 */
package tr.norlatia.chatmanagerx.ChatUtilitiesPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import tr.norlatia.chatmanagerx.Commands.Commands_api;
import tr.norlatia.chatmanagerx.main;

public class ChatMute{

    //                  UUID, Cooldown
    public static main plugin = main.getPlugin();
    /**
     * Static fields initialize in order, so com is built from the plugin value read just above,
     * once when the class loads.
     */
    public static Commands_api com = new Commands_api(plugin);
    public static HashMap<UUID, Integer> mute_list = new HashMap<>();




    //metodlar



    public static void addPlayer(UUID p,int cooldown){
        // An already muted UUID keeps its remaining time, and no second countdown starts.
        if (!hasPlayer(p)){
            mute_list.put(p,cooldown);
            mute(p);
        }
    }

    public static boolean hasPlayer(UUID p){
        if (mute_list.containsKey(p)){
            return true;
        }else return false;
    }


    public static int getCooldown(UUID p){
        if (hasPlayer(p)){
            return mute_list.get(p);
        }else return 0;
    }

    public static void mute(UUID p){
        // The first run comes at once, so a cooldown of 2 reads 1 at tick 0 and 0 at tick 20. The
        // entry is removed and the message sent at tick 40. If the entry is removed elsewhere, the
        // task cancels on its next run.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (mute_list.containsKey(p)) {
                    if (getCooldown(p) != 0) {
                        mute_list.put(p, getCooldown(p) - 1);
                    } else {
                        mute_list.remove(p);
                        com.msg_send1(Bukkit.getPlayer(p),"now_you_can_talk");
                        this.cancel();
                    }
                } else this.cancel();
            }
        }.runTaskTimer(plugin, 0, 20);
    }


    /**
     * Parses each configured tier and skips, with a console warning, any entry that is not an
     * integer or is zero. The rest is returned in ascending order, so ["60","x","0","30"] gives
     * [30,60].
     */
    public ArrayList<Integer> toSortArray(ArrayList<String> list){
        ArrayList<Integer> times = new ArrayList<>();
        for(String al:list){
            int sayi = 0;
            try{
                sayi = Integer.parseInt(al);
                if (sayi == 0){
                    plugin.WP("&4CONFIG FILE IS WRONG. PLEASE BE RELOAD CONFIG FILE. (MUTE TIMES &4"+al+" )");
                    continue;
                }
            }catch (Exception e){
                plugin.WP("&4CONFIG FILE IS WRONG. PLEASE BE RELOAD CONFIG FILE. (MUTE TIMES &4"+al+" )");
                continue;
            }
            times.add(sayi);
        }
        Collections.sort(times);
        return times;
    }



    /**
     * Returns true only when time lies in [min,max] and p passes the permission check for some
     * tier at or above time. Every refusal sends p a message.
     */
    public boolean PermissionChecker(Player p,Player p2,int time){
        //minimum ve maximum
        int min = plugin.getConfig().getInt("chat_options.mute_options.times.min");
        int max = plugin.getConfig().getInt("chat_options.mute_options.times.max");
        ArrayList<String> list = (ArrayList<String>) plugin.getConfig().getStringList("chat_options.mute_options.times.times");

        ArrayList<Integer> times = toSortArray(list);

        if(time<=max && time>=min){
            // Tiers are ascending, so with [30,60,120] and time 45, tier 30 is skipped and
            // areamessage.mute.60 is tried first. A player holding only the 120 node still passes,
            // because the loop goes on.
            for(int al:times){
                if(time<=al && AdvancedhasPermission(p,"areamessage.mute."+al,time)){
                    return true;
                }
            }
            com.msg_send4(p,p2,time,"dont_have_permission_for_mute");
            return false;
        }else{
            // Reached only when time is outside [min,max], so the two tests below are in effect
            // strict.
            if(min==max){
                plugin.WP("&4MINIMUM MUTE NUMBER AND MAXIMUM MUTE NUMBER, CANNOT BE EQUAL!");
                plugin.WP("&4Please fix config file.");
            }
            if(time<=min) {
                com.msg_send1(p,"cannot_lower_than_min_number");
                return false;
            }else if(time >= max){
                com.msg_send1(p,"cannot_bigger_than_min_number");
                return false;
            }
        }
        return false;



    }


    /**
     * Copies characters before index end, or the whole string if it is shorter; ("a.b.c", 2) gives
     * "a.".
     */
    public static String getFirstString(String msg, int end) {
        int i = 0;
        String cakma = "";
        while (i < msg.length() && !(i == end)) {
            cakma = cakma + msg.charAt(i);
            i++;
        }
        return cakma;
    }


    public boolean getIntEvent(int time,int p_time){
        if(p_time<=time){
            return true;
        }else return false;
    }


    /**
     * Walks backwards from the last character and stops before index end, so the result comes out
     * reversed; ("abcde", 2) gives "ed".
     */
    public String getReverseFirstString(String msg, int end) {
        int i = msg.length() - 1;
        String cakma = "";
        while (i >= 0 && !(i == end)) {
            cakma = cakma + msg.charAt(i);
            i--;
        }
        return cakma;
    }

    /**
     * Beyond the exact node, "*" and op, each dot in per tests the prefix through that dot plus
     * "*" and the prefix before the dot. For "areamessage.mute.60" that means areamessage.*,
     * areamessage, areamessage.mute.* and areamessage.mute.
     */
    public static boolean AdvancedhasPermission(Player p, String per, int p_enter) {

        if (p.hasPermission(per) || p.hasPermission("*") || p.isOp()) {
            return true;
        }
        for (int i = 0; i < per.length(); i++) {
            if (per.charAt(i) == '.' && (p.hasPermission(getFirstString(per, i + 1) + "*") ||p.hasPermission(getFirstString(per, i)))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs the same exact, "*", op and dot-prefix checks as the overload above.
     */
    public static boolean AdvancedhasPermission(Player p, String per) {

        if (p.hasPermission(per) || p.hasPermission("*") || p.isOp()) {
            return true;
        }
        for (int i = 0; i < per.length(); i++) {
            if (per.charAt(i) == '.' && (p.hasPermission(getFirstString(per, i + 1) + "*") ||p.hasPermission(getFirstString(per, i)))) {
                return true;
            }
        }

        return false;
    }











}
