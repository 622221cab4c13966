package me.kvq.plugin.trails;

import org.bukkit.entity.Player;

/**
 * How many trails of each menu a player may use, by the same test as that menu's lore.
 */
public class Count {
    /**
     * Particle ids run 1-32, block ids 100-107, and rain ids 199-204 with the builder included.
     */
    public static int Particle(Player p){
        return count(p, 1, 32);
    }
    public static int Blocks(Player p){
        return count(p, 100, 107);
    }
    public static int Rains(Player p){
        return count(p, 199, 204);
    }
    /**
     * Both bounds are inclusive, and ids with no registered node are skipped, so gaps in a range
     * are not counted.
     */
    private static int count(Player p, int from, int to){
        int n = 0;
        for(int id = from; id <= to; id++){
            if(PermissionUpdater.permissions.containsKey(id) && allowed(p, id)){
                n++;
            }
        }
        return n;
    }
    /**
     * The trail's own node, or trail.all for particles, trail.blocks for blocks and trail.rains for
     * rains; the rain builder (199) needs its own node.
     */
    static boolean allowed(Player p, int id){
        String group = id < 100 ? "trail.all" : id < 199 ? "trail.blocks" : id > 199 ? "trail.rains" : null;
        return p.hasPermission(PermissionUpdater.permissions.get(id)) || (group != null && p.hasPermission(group));
    }
}
