// Stand-in server part: a dropped item, kept by the server until it is removed.
package org.bukkit.craftbukkit.v1_11_R1;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class CraftItem implements Item {
    private final CraftServer server;
    private final UUID uuid = UUID.randomUUID();
    private final Location location;
    private final ItemStack stack;
    private Vector velocity = new Vector(0, 0, 0);

    CraftItem(CraftServer server, Location location, ItemStack stack) {
        this.server = server;
        this.location = location.clone();
        this.stack = stack.clone();
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return server;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    // Nobody picks items up and nothing despawns on the stand-in server.
    public void setPickupDelay(int delay) {
    }

    public void setTicksLived(int value) {
    }

    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    /**
     * Velocity is only stored; unlike a real server, the item never moves or falls.
     */
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void remove() {
        server.items.remove(this);
    }

    @Override
    public String toString() {
        return String.format("%d %s \"%s\" at %.2f %.2f %.2f falling %.2f", stack.getAmount(), stack.getType(),
                stack.getItemMeta().getDisplayName(), location.getX(), location.getY(), location.getZ(),
                velocity.getY());
    }
}
