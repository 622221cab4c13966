// Stand-in for the Bukkit API's Enchantment: ids, and a registry that takes new entries only
// while acceptingNew is true (the server closes it before plug-ins start).
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();
    private static boolean acceptingNew = false;
    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (byId.containsKey(enchantment.id)) {
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        }
        if (!acceptingNew) {
            throw new IllegalStateException("No longer accepting new enchantments");
        }
        byId.put(enchantment.id, enchantment);
    }
}
