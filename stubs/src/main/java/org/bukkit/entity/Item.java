// Stand-in for the Bukkit API's Item interface: a dropped item stack.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public interface Item extends Entity {
    ItemStack getItemStack();

    void setPickupDelay(int delay);

    void setTicksLived(int value);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    void remove();
}
