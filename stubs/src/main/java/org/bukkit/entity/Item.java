// Stand-in for the Bukkit API's Item interface: a dropped item stack.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Item extends Entity {
    void setPickupDelay(int delay);

    void setTicksLived(int value);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    void remove();
}
