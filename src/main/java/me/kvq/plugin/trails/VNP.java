/*
 * Listens for vanish status changes and keeps the vanished players in a static list that
 * PlayerVanished checks.
 */
package me.kvq.plugin.trails;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.kitteh.vanish.event.VanishStatusChangeEvent;

public class VNP implements Listener {
    public main instance;
    public VNP(main instance) {
        this.instance = instance;
    }
    public static List<Player> vanished = new ArrayList <Player>();
    @EventHandler
    public void VanishStatusChangeEvent (VanishStatusChangeEvent e) {
        // remove drops only one matching entry from the list.
        if (e.isVanishing())
            vanished.add(e.getPlayer());
        else
            vanished.remove(e.getPlayer());
    }
    public static boolean PlayerVanished(Player p){
        // Compares by reference, not equals, so only the identical Player object is found.
        for(Player q : vanished){
            if(q == p)
                return true;
        }
        return false;
    }
}
