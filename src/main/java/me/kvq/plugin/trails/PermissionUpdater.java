/*
 * Maps trail ids to permission nodes and clears a player's active trail when they may not use it.
 * SetPermissions fills the shared static map. CheckForPlayer reads the id through SuperTrailsAPI,
 * runs a chain of early exits, and only then tests the specific node and sets the trail to 0.
 * SetPermissions must run first: with an empty map every id leaves at the null check.
 */
package me.kvq.plugin.trails;

import java.util.HashMap;

import me.kvq.plugin.trails.API.SuperTrailsAPI;

import org.bukkit.entity.Player;

public class PermissionUpdater {
    /**
     * Ids 18 and 23 both map to trail.spell, so one node grants both; 24 has no entry.
     */
    public static HashMap<Integer, String> permissions = new HashMap<Integer, String>();
    public static void addTrail(int index, String pname) {
        permissions.put(index, "trail." + pname);
    }
    public static void addBlockTrail(int index, String pname) {
        permissions.put(index, "trail.block." + pname);
    }
    public static void addRainTrail(int index, String pname) {
        permissions.put(index, "trail.rain." + pname);
    }
    public static void SetPermissions(){
        addTrail(1, "heart");
        addTrail(2, "angry");
        addTrail(3, "magic");
        addTrail(4, "fun");
        addTrail(5, "cloud");
        addTrail(6, "wmagic");
        addTrail(7, "ender");
        addTrail(8, "green");
        addTrail(9, "spark");
        addTrail(10, "flame");
        addTrail(11, "white");
        addTrail(12, "note");
        addTrail(13, "snow");
        addTrail(14, "water");
        addTrail(15, "lava");
        addTrail(16, "crit");
        addTrail(17, "smoke");
        addTrail(18, "spell");
        addTrail(19, "enchant");
        addTrail(20, "splash");
        addTrail(21, "slime");
        addTrail(22, "snowball");
        addTrail(23, "spell");
        addTrail(25, "void");
        addTrail(26, "pop");
        addTrail(27, "rainbow");
        addTrail(28, "breath");
        addTrail(29, "endrod");
        addTrail(30, "damage");
        addTrail(31, "sand");
        addTrail(32, "totem");

        addBlockTrail(100, "rainbow");
        addBlockTrail(101, "flower");
        addBlockTrail(102, "carpet");
        addBlockTrail(103, "redstone");
        addBlockTrail(104, "sea");
        addBlockTrail(105, "wheat");
        addBlockTrail(106, "ore");
        addBlockTrail(107, "clay");

        addRainTrail(199, "builder");
        addRainTrail(200, "tear");
        addRainTrail(201, "blood");
        addRainTrail(202, "dia");
        addRainTrail(203, "wart");
        addRainTrail(204, "gold");

        addTrail(55, "wing.angel");
        addTrail(56, "wing.bf");
    }
    public static void CheckForPlayer(Player p){
        // A missing MultipleTrails.Enable key reads as null, which equals() treats as not true, so
        // checking goes on.
        if ("true".equals(main.plugin.getConfig().getString("MultipleTrails.Enable")))
            return;
        int d = SuperTrailsAPI.getTrail(p);
        if(permissions.get(d) == null) return;
        if(p.isOp()) return;
        // Group nodes cover id ranges: trail.all spans 1 to 69, including wings 55 and 56. For id
        // 101, trail.blocks lets the trail stay; without it, trail.block.flower decides.
        if(p.hasPermission("trail.all") && d > 0 && d < 70) return;
        if(p.hasPermission("trail.blocks") && d >= 100 && d <= 150) return;
        if(p.hasPermission("trail.rains") && d >= 199 && d <= 250) return;
        if(p.hasPermission("trail.wings") && d >= 55 && d <= 56) return;
        if(!p.hasPermission(permissions.get(d))){
            // 0 has no entry, so a cleared trail leaves at the null check on the next call.
            SuperTrailsAPI.setTrail(0, p);
        }
    }
}
