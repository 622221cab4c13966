package me.kvq.plugin.trails;

import org.bukkit.enchantments.Enchantment;

/**
 * An enchantment with no effect, put on menu items to make the chosen trail glow.
 */
public class Glow extends Enchantment {
    /**
     * Only the id is set; Glow adds no behaviour of its own.
     */
    public Glow(int id) {
        super(id);
    }
}
