package me.kvq.plugin.trails.API;

import me.kvq.plugin.trails.main;

import org.bukkit.entity.Player;

/**
 * The player's chosen trail, as stored under Players.<uuid> in the trails data.
 */
public class SuperTrailsAPI {
    /**
     * Returns 0 when nothing is stored for the player, and the trail task draws nothing for 0.
     */
    public static int getTrail(Player p){
        return main.plugin.getTrailsData().getInt("Players." + p.getUniqueId());
    }
    /**
     * Changes only the loaded data; onDisable writes it to trails.yml.
     */
    public static void setTrail(int trail, Player p){
        main.plugin.getTrailsData().set("Players." + p.getUniqueId(), trail);
    }
}
