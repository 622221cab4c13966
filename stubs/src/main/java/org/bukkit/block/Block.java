// Stand-in for the Bukkit API's Block: one block of the stand-in server's flat world, solid GRASS
// below y 64 and AIR from 64 up. Blocks at the same place are equal.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;

    public Block(Location at) {
        location = new Location(at.getWorld(), Math.floor(at.getX()), Math.floor(at.getY()), Math.floor(at.getZ()), 0, 0);
    }

    public Location getLocation() {
        return location.clone();
    }

    public Material getType() {
        return location.getY() < 64 ? Material.GRASS : Material.AIR;
    }

    public byte getData() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && location.distance(((Block) o).location) == 0;
    }

    @Override
    public int hashCode() {
        return (int) (location.getX() * 961 + location.getY() * 31 + location.getZ());
    }
}
