// Stand-in for the Bukkit API's HumanEntity interface: a player's inventory windows.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity extends Entity {
    void openInventory(Inventory inventory);

    void closeInventory();
}
