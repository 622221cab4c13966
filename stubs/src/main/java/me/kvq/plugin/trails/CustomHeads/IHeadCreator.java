// Stand-in for the head library's creator interface.
package me.kvq.plugin.trails.CustomHeads;

import org.bukkit.inventory.ItemStack;

public interface IHeadCreator {
    ItemStack createItemStack(String textureUrl);
}
