// Stand-in for the head library: the texture art can't be had, so every head is a blank player
// head placeholder (SKULL_ITEM, data 3) whatever texture it is asked for.
package me.kvq.plugin.trails.CustomHeads.implementation;

import me.kvq.plugin.trails.CustomHeads.IHeadCreator;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CustomHeadCreator implements IHeadCreator {
    public ItemStack createItemStack(String textureUrl) {
        return new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
    }
}
