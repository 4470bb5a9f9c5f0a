/*
 * Reloads the plugin's configuration and language data when a player runs /creload, then confirms
 * using the freshly loaded language text.
 */
package tr.norlatia.chatmanagerx.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.Config.MainConfig;
import tr.norlatia.chatmanagerx.Lang;
import tr.norlatia.chatmanagerx.main;

public class Commands_creload implements CommandExecutor{

    private Lang lang;
    private main plugin;

    public Commands_creload(main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player){
            Player p = (Player)sender;
            if(cmd.getName().equalsIgnoreCase("creload")) {

                // The language data and blocked-command list are rebuilt even when the config
                // reload reports failure. Only the confirmation depends on success, and a failure
                // returns false.
                boolean reloaded = MainConfig.reloadConfigs();

                lang = new Lang();
                Lang.loadLang();
                new Blocked_commands(false);
                if(!reloaded) return false;

                // Read after loadLang so the confirmation comes from the reloaded language data.
                String msg = plugin.getLang().getString("config_reload_msg").replace("{PLAYER_UUID}", p.getUniqueId().toString()).replace("{PLAYER}", p.getName().toString());

                plugin.send(msg, p);

                return true;
            }
        }
        return false;
    }
}
