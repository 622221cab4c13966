/*
 * Turns a trail id into a short display label. Each call builds a fresh map of the known labels,
 * looks the id up, and falls back to the entry at 500.
 */
package me.kvq.plugin.trails;

import java.util.HashMap;

public class TrailNames {
    public static String getTrailName(int id){
        // Built locally on every call, so nothing is shared between calls and the order of the
        // puts has no effect on the result.
        HashMap<Integer, String> trailNames = new HashMap<Integer, String>();
        // Id 0, which CheckForPlayer sets when it clears a trail, shows as None.
        trailNames.put(0, "None");
        trailNames.put(1, "Heart");
        trailNames.put(2, "Angry");
        trailNames.put(3, "Magic");
        trailNames.put(4, "Colors");
        trailNames.put(5, "Clouds");
        trailNames.put(6, "Witch");
        trailNames.put(7, "Ender");
        trailNames.put(8, "Green");
        trailNames.put(9, "Spark");
        trailNames.put(10, "Flame");
        trailNames.put(11, "White");
        trailNames.put(12, "Note");
        trailNames.put(13, "Snow");
        trailNames.put(14, "Water");
        trailNames.put(15, "Lava");
        trailNames.put(16, "Crit");
        trailNames.put(17, "Smoke");
        trailNames.put(18, "Spell");
        trailNames.put(19, "Enchant");
        trailNames.put(20, "Splash");
        trailNames.put(21, "Slime");
        trailNames.put(22, "Snowballs");
        // Ids 18 and 23 share the label Spell, and 24 has no label.
        trailNames.put(23, "Spell");
        trailNames.put(25, "Void");
        trailNames.put(26, "Lava POP");
        trailNames.put(28, "Breath");
        trailNames.put(29, "EndRod");
        trailNames.put(30, "Damage");
        trailNames.put(31, "Sand");
        trailNames.put(32, "Totem");
        // Only 55 gets a wing label; 56 falls through to Unknown.
        trailNames.put(55, "Wings");

        trailNames.put(199, "RBuilder");

        trailNames.put(100, "Glass B");
        trailNames.put(101, "Flower B");
        trailNames.put(102, "Carpet B");
        trailNames.put(103, "Redstn B");
        trailNames.put(104, "Sea B");
        trailNames.put(105, "Wheat B");

        trailNames.put(200, "Tear R");
        trailNames.put(201, "Blood R");
        trailNames.put(202, "Dia R");
        trailNames.put(203, "Wart R");
        trailNames.put(27, "Rainbow");


        trailNames.put(106, "Ore B");
        trailNames.put(107, "Clay B");
        trailNames.put(204, "Gold R");

        trailNames.put(204, "Gold R");

        trailNames.put(500, "Unknown");

        // Any id without a label, for example 56 or 300, gives the 500 entry, Unknown; asking for
        // 500 itself gives the same text.
        if(trailNames.get(id) != null)
            return trailNames.get(id);
        else
            return trailNames.get(500);
    }
}
