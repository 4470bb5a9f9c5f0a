/*
 * Handles the player-only /chat command by dispatching on the first argument to unmute, mute,
 * help, lock, unlock and clear subcommands, several of which also accept alias words. Each branch
 * checks a permission through the Commands_api helper and changes shared state held statically in
 * ChatMute (the mute list) or ChatUtilities (the chat open flag and chat clearing). It then
 * reports back through one of the message helpers at the bottom. Every helper reads a message list
 * by key, flattens it to one string, fills whichever of {PLAYER}, {PLAYER_UUID}, {AUTHORIZED} and
 * {AUTHORIZED_UUID} apply, and plays a sound. Console senders and other command names fall through
 * to a false return.
 */
package tr.norlatia.chatmanagerx.Commands;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatMute;
import tr.norlatia.chatmanagerx.ChatUtilitiesPackage.ChatUtilities;
import tr.norlatia.chatmanagerx.Log.ExplanationEnum;
import tr.norlatia.chatmanagerx.Log.LogMain;
import tr.norlatia.chatmanagerx.main;

public class Commands_chat  implements CommandExecutor {

    private main plugin;
    private ChatUtilities util;
    /**
     * Used here only for PermissionChecker; the mute list itself is the static ChatMute.mute_list,
     * so every instance reads and writes the same map.
     */
    private ChatMute mute;
    /**
     * Supplies permission checks, argument-count checks, keyed message lookup and sounds for every
     * branch and helper below.
     */
    private Commands_api capi;


    /**
     * Each executor builds its own helper objects from the plugin instance, so the helpers share
     * state only through their static members.
     */
    public Commands_chat (main main){
        this.plugin = main;
        this.util = new ChatUtilities(main);
        this.mute = new ChatMute();
        this.capi = new Commands_api(main);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


        // Console and other non-player senders skip all handling and reach the final return false.
        if(sender instanceof Player){

            Player p = (Player)sender;

            if(cmd.getName().toLowerCase().equalsIgnoreCase("chat")){

                // A bare /chat sends each line of the configured list as a separate message, with
                // the sender filling both player placeholders.
                if(args.length == 0){
                    for(String al : plugin.getLang().getStringList("commands_message.only_chat.messages")){
                        plugin.send(al.replace("{PLAYER}", p.getName().toString())
                                        .replace("{PLAYER_UUID}", p.getUniqueId().toString()),
                                p);
                    }

                    capi.PlaySound("only_chat", p);

                    return true;
                }

                // Subcommand words are lower-cased before comparison, so "UNMUTE" and "Unmute"
                // match too.
                if(args[0].toString().toLowerCase().equals("unmute")) {

                    if (capi.Permission(p, "areamessage.unmute")) {

                        // arg_is_set(args, 2) guards the args[1] reads below; without a name the
                        // sender is prompted and false is returned.
                        if (!capi.arg_is_set(args, 2)) {
                            capi.msg_send1(p, "enter_player_name");
                            return false;
                        }else{
                            // This online-membership test is what the repeated
                            // Bukkit.getPlayer(args[1]) calls below rely on, since their results
                            // are dereferenced with no further checks.
                            if (!plugin.getServer().getOnlinePlayers().contains(Bukkit.getPlayer(args[1].toString()))) {
                                capi.msg_send2(p, args[1].toString(), "player_not_found");
                                return false;
                            }
                        }


                        // The mute map is keyed by UUID. For "/chat unmute Steve", Steve's UUID is
                        // removed if present, and both the actor and Steve are notified.
                        if (ChatMute.mute_list.containsKey(Bukkit.getPlayer(args[1].toString()).getUniqueId())) {

                            ChatMute.mute_list.remove(Bukkit.getPlayer(args[1].toString()).getUniqueId());

                            you_unmuted_to_player(p, Bukkit.getPlayer(args[1].toString()));
                            capi.msg_send1(Bukkit.getPlayer(args[1].toString()), "now_you_can_talk");
                        } else {
                            // The target is online but has no entry in the mute map.
                            capi.msg_send2(p, Bukkit.getPlayer(args[1].toString()), "player_have_not_mute");
                        }
                        return true;
                    } else {
                        youDontHavePermission(p);
                        return true;
                    }

                }else if(args[0].toString().toLowerCase().equals("mute") || args[0].toString().toLowerCase().equals("sustur")){

                    int time = 0;

                    // When timer_permission is off, areamessage.mute is required here. When it is
                    // on, this gate is skipped and the decision moves to mute.PermissionChecker
                    // further down, which also receives the duration.
                    if (!plugin.getConfig().getBoolean("chat_options.mute_options.timer_permission") && !capi.Permission(p, "areamessage.mute")) {
                        youDontHavePermission(p);
                        return true;
                    }

                    if (!capi.arg_is_set(args, 2)) {
                        capi.msg_send1(p, "enter_player_name");
                        return false;
                    }else{
                        if (capi.arg_is_set(args, 2)) {
                            if (!plugin.getServer().getOnlinePlayers().contains(Bukkit.getPlayer(args[1].toString()))) {
                                capi.msg_send2(p, args[1].toString(), "player_not_found");
                                return false;
                            }
                        }
                    }


                    // With only a player name and no duration, nothing is muted and control falls
                    // through to the final return false.
                    if(capi.arg_is_set(args, 3)) {

                        try {
                            // "10" gives 10. "ten" and "3000000000", which is beyond the int
                            // range, both throw NumberFormatException, are caught, and produce
                            // enter_number.
                            time = Integer.parseInt(args[2].toString());

                        } catch (Exception e) {
                            capi.msg_send1(p, "enter_number");
                            return false;
                        }

                        // The self-mute check runs after parsing, so "/chat mute <self> abc"
                        // reports enter_number rather than cannot_mute_yourself.
                        if(Bukkit.getPlayer(args[1].toString()).equals(p)){
                            capi.msg_send1(p, "cannot_mute_yourself");
                            return false;
                        }


                        // Zero and negative durations such as "0" or "-5" are rejected with
                        // cannot_0_or_lower_number.
                        if (time > 0) {

                            // Stays "Unknown" when no words follow the duration.
                            String reason = "Unknown";

                            if (capi.arg_is_set(args, 4)) {
                                reason = returnReason(args);
                            }

                            // On this path the mute happens only if PermissionChecker returns
                            // true. If it returns false, nothing in this method tells the sender,
                            // yet the branch still returns true.
                            if (plugin.getConfig().getBoolean("chat_options.mute_options.timer_permission")) {
                                if (mute.PermissionChecker(p, Bukkit.getPlayer(args[1].toString()), time)) {

                                    you_muted_to_player(p, Bukkit.getPlayer(args[1].toString()));

                                    // The muted player is told who muted them, for how long and
                                    // why; the actor got their own confirmation just above.
                                    capi.msg_send3(Bukkit.getPlayer(args[1].toString()), p, time, "you_have_been_muted", reason);

                                    ChatMute.addPlayer(Bukkit.getPlayer(args[1].toString()).getUniqueId(), time);

                                    // The duration is logged as text, together with the actor and
                                    // the reason.
                                    LogMain.write(p, ExplanationEnum.MUTE, "", "", "", "", reason, ""+time+"");

                                }
                            } else {

                                you_muted_to_player(p, Bukkit.getPlayer(args[1].toString()));

                                capi.msg_send3(Bukkit.getPlayer(args[1].toString()), p, time, "you_have_been_muted", reason);

                                ChatMute.addPlayer(Bukkit.getPlayer(args[1].toString()).getUniqueId(), time);

                                LogMain.write(p, ExplanationEnum.MUTE, "", "", "", "", reason, ""+time+"");

                            }
                            return true;

                        } else {
                            capi.msg_send1(p, "cannot_0_or_lower_number");
                            return false;
                        }


                    }

                }else if(args[0].toString().toLowerCase().equals("help") || args[0].toString().toLowerCase().equals("yardım") || args[0].toString().toLowerCase().equals("yardim")){
                    // "help", "yardım" and "yardim" all reach this branch.
                    if (capi.Permission(p, "areamessage.help")) {
                        Help(p);
                        return true;
                    } else {
                        youDontHavePermission(p);
                        return true;
                    }
                }else if(args[0].toString().toLowerCase().equals("lock") || args[0].toString().toLowerCase().equals("kitle") || args[0].toString().toLowerCase().equals("kilitle")){
                    if (capi.Permission(p, "areamessage.lock")) {
                        // getChat() being true means chat is currently open, so it is closed and
                        // every online player is told.
                        if (ChatUtilities.getChat()) {
                            ChatUtilities.closeChat();
                            Lock(p);
                            return true;
                        } else {
                            chatAlreadyLock(p);
                            return true;
                        }
                    } else {
                        youDontHavePermission(p);
                        return true;
                    }
                }else if(args[0].toString().toLowerCase().equals("unlock")){
                    if (capi.Permission(p, "areamessage.unlock")) {
                        // This is the inverse of lock: the chat is reopened only if it is
                        // currently closed.
                        if (!ChatUtilities.getChat()) {
                            ChatUtilities.openChat();
                            UnLock(p);
                            return true;
                        } else {
                            chatAlreadyUnLock(p);
                            return true;
                        }
                    } else {
                        youDontHavePermission(p);
                        return true;
                    }
                }else if(args[0].toString().toLowerCase().equals("clear") || args[0].toString().toLowerCase().equals("temizle")) {
                    // With a second argument the command clears either everyone's chat ("all") or
                    // one named player's. Without one, it clears the sender's own chat.
                    if (args.length >= 2) {
                        // This comparison is case-sensitive, so "ALL" is treated as a player name.
                        if (args[1].toString().equals("all")) {
                            if (capi.Permission(p, "areamessage.clear.all")) {

                                ChatUtilities.clearChat();

                                ClearAllChat(p);

                                return true;

                            } else {
                                youDontHavePermission(p);
                                return true;
                            }

                        } else {
                            // An empty second argument matches neither branch and reaches the
                            // final return false.
                            if (!args[1].isEmpty()) {
                                if (capi.Permission(p, "areamessage.clear.player")) {

                                    Player cplayer = Bukkit.getPlayer(args[1].toString());
                                    Collection< ? extends Player > names = plugin.getServer().getOnlinePlayers();

                                    // The name is resolved through Bukkit.getPlayer and accepted
                                    // only if that player is among the online players.
                                    if (names.contains(cplayer)) {

                                        ChatUtilities.clearPlayerChat(cplayer);

                                        // Both sides are notified: the actor through
                                        // clear_player_chat and the target through
                                        // ClearChatByAuthorized.
                                        clear_player_chat(p, cplayer);

                                        ClearChatByAuthorized(p, cplayer);

                                        return true;

                                    } else {
                                        // The raw argument is echoed back because no Player object
                                        // exists to read a name from.
                                        PlayerNotFound(p, args[1].toString());
                                        return true;
                                    }
                                } else {
                                    youDontHavePermission(p);
                                    return true;
                                }
                            }
                        }
                    } else {
                        if (capi.Permission(p, "areamessage.clear.yourself")) {

                            ChatUtilities.clearPlayerChat(p);

                            clearYourOwnChatMessage(p);
                            return true;

                        } else {
                            youDontHavePermission(p);
                            return true;
                        }
                    }
                }else{
                    // Any first argument not matched above, such as "/chat foo", gets the
                    // unknown-argument message.
                    capi.argumentNotFound(p);
                    return true;
                }
            }
        }


        // Also reached by unmatched command names and the fall-through cases noted above, such as
        // mute without a duration.
        return false;
    }

    /**
     * Joins every argument from index 3 onward with single spaces, leaving no trailing space.
     * ["mute","Steve","10","spam","links"] gives "spam links". With three or fewer elements, only
     * the last element is returned, e.g. args[2] for length 3.
     */
    private String returnReason(String[] args) {

        String msg = "";

        for (int i = 0; i < args.length; i++) {
            if (i >= 3 && i != args.length-1) {
                msg = msg + args[i].toString() + " ";
            } else if (i == args.length-1) {
                msg = msg + args[i].toString();
            }
        }
        return msg;
    }











    // Mesaj Yapısı

    public void you_unmuted_to_player(Player p, Player cplayer){

        // "{PLAYER}" is not a substring of "{PLAYER_UUID}", so the order of these replacements
        // does not change the result.
        plugin.send(capi.listToString(capi.getList("you_unmuted_to_player"))
                .replace("{AUTHORIZED}", p.getName().toString())
                .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString())
                .replace("{PLAYER_UUID}", cplayer.getUniqueId().toString())
                .replace("{PLAYER}", cplayer.getName().toString())
                .replace("{AUTHORIZED}", p.getName().toString())
                .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("you_unmuted_to_player",p);

    }

    public void you_muted_to_player(Player p, Player cplayer){

        // Sent only to the actor; the muted player's own notice goes out separately from the mute
        // branch.
        plugin.send(capi.listToString(capi.getList("you_muted_to_player"))
                        .replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString())
                        .replace("{PLAYER_UUID}", cplayer.getUniqueId().toString())
                        .replace("{PLAYER}", cplayer.getName().toString())
                        .replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("you_muted_to_player",p);

    }

    public void clear_player_chat(Player p, Player cplayer){

        // The actor's confirmation. The cleared player gets a separate message from
        // ClearChatByAuthorized.
        plugin.send(capi.listToString(capi.getList("clear_player_chat")).replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString())
                        .replace("{PLAYER_UUID}", cplayer.getUniqueId().toString())
                        .replace("{PLAYER}", cplayer.getName().toString())
                        .replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("clear_player_chat",p);

    }

    public void chatAlreadyLock(Player p){

        // The chat is already closed, so only the sender is told.
        plugin.send(capi.listToString(capi.getList("chat_already_lock"))
                        .replace("{PLAYER}", p.getName().toString())
                        .replace("{PLAYER_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("chat_already_lock",p);
    }

    public void chatAlreadyUnLock(Player p){

        // The chat is already open, so only the sender is told.
        plugin.send(capi.listToString(capi.getList("chat_already_unlock"))
                        .replace("{PLAYER}", p.getName().toString())
                        .replace("{PLAYER_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("chat_already_unlock",p);
    }

    public void Help(Player p){

        // The help text is a configured list shown only to the sender.
        plugin.send(capi.listToString(capi.getList("help_page"))
                        .replace("{PLAYER}", p.getName().toString())
                        .replace("{PLAYER_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("help_page",p);

    }

    public void Lock(Player p){

        // Each online player receives the text with their own name as {PLAYER} and the locker as
        // {AUTHORIZED}. The sound plays only for the locker, under its own key.
        for(Player pl : plugin.getServer().getOnlinePlayers()){
            plugin.send(capi.listToString(capi.getList("chat_is_locked"))
                            .replace("{PLAYER}", pl.getName().toString())
                            .replace("{PLAYER_UUID}", pl.getUniqueId().toString())
                            .replace("{AUTHORIZED}", p.getName().toString())
                            .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()),
                    pl);
        }

        capi.PlaySound("clear_your_locked",p);

    }

    public void UnLock(Player p){

        // Broadcast works as in Lock: each recipient fills {PLAYER}, the unlocker fills
        // {AUTHORIZED}, and only the unlocker hears the sound.
        for(Player pl : plugin.getServer().getOnlinePlayers()) {

            plugin.send(capi.listToString(capi.getList("chat_is_unlocked"))
                            .replace("{PLAYER}", pl.getName().toString())
                            .replace("{PLAYER_UUID}", pl.getUniqueId().toString())
                            .replace("{AUTHORIZED}", p.getName().toString())
                            .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()),
                    pl);

        }

        capi.PlaySound("clear_is_unlocked",p);

    }

    public void ClearAllChat(Player p){

        // Broadcast works as in Lock. ChatUtilities.clearChat() has already run before this is
        // called.
        for(Player pl : plugin.getServer().getOnlinePlayers()) {

            plugin.send(capi.listToString(capi.getList("clear_all_chat"))
                            .replace("{PLAYER}", pl.getName().toString())
                            .replace("{PLAYER_UUID}", pl.getUniqueId().toString())
                            .replace("{AUTHORIZED}", p.getName().toString())
                            .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()),
                    pl);

        }

        capi.PlaySound("clear_all_chat",p);

    }

    public void ClearChatByAuthorized(Player p, Player cplayer){

        // Both the message and the sound go to the cleared player, not to the actor who issued the
        // command.
        plugin.send(capi.listToString(capi.getList("clear_your_chat_by_authorized"))
                        .replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString())
                        .replace("{PLAYER_UUID}", cplayer.getUniqueId().toString())
                        .replace("{PLAYER}", cplayer.getName().toString())
                        .replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString()),
                cplayer);

        capi.PlaySound("clear_your_chat_by_authorized",cplayer);

    }

    public void ClearYourChat(Player p, Player cplayer){

        // The actor fills {AUTHORIZED} and cplayer fills {PLAYER}, and the result is sent to the
        // actor.
        plugin.send(capi.listToString(capi.getList("clear_your_chat"))
                        .replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString())
                        .replace("{PLAYER}", cplayer.getName().toString())
                        .replace("{PLAYER_UUID}", cplayer.getUniqueId().toString()),
                p);

        capi.PlaySound("clear_your_chat",p);

    }

    public void PlayerNotFound(Player p, String arg){

        // {PLAYER} receives the typed name and {PLAYER_UUID} is left unfilled, since there is no
        // player to take a UUID from.
        plugin.send(capi.listToString(capi.getList("player_not_found"))
                        .replace("{AUTHORIZED}", p.getName().toString())
                        .replace("{AUTHORIZED_UUID}", p.getUniqueId().toString())
                        .replace("{PLAYER}", arg),
                p);

        capi.PlaySound("player_not_found",p);

    }

    public void clearYourOwnChatMessage(Player p){

        // This uses the same key as ClearYourChat but fills only the player placeholders, so any
        // {AUTHORIZED} in that text stays as written.
        plugin.send(capi.listToString(capi.getList("clear_your_chat")).replace("{PLAYER}", p.getName().toString())
                        .replace("{PLAYER_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("clear_your_chat",p);
    }

    public void youDontHavePermission(Player p){

        // Shared by every branch that fails its permission check; those branches still return
        // true.
        plugin.send(capi.listToString(capi.getList("dont_have_permission")).replace("{PLAYER}", p.getName().toString())
                        .replace("{PLAYER_UUID}", p.getUniqueId().toString()),
                p);

        capi.PlaySound("dont_have_permission",p);
    }

}
