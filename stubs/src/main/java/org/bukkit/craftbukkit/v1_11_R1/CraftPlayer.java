// Stand-in server part: an online player. Whatever reaches the player is printed as a line
// starting with the player's name; particles are kept until the console asks for them.
package org.bukkit.craftbukkit.v1_11_R1;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    final Set<String> permissions = new HashSet<String>();
    final List<String> particles = new ArrayList<String>();
    boolean op;
    boolean flying;
    Location location;
    Inventory open;

    CraftPlayer(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.location = new Location(server, 0.5, 64, 0.5, 0, 0);
    }

    void print(String what) {
        server.print(name + " " + what);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return server;
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String node) {
        // An op has every node here, while Bukkit gives ops only the nodes whose default is not
        // false.
        return op || permissions.contains(node);
    }

    public boolean isFlying() {
        return flying;
    }

    public void sendMessage(String message) {
        print("message " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound);
    }

    public void sendBlockChange(Location l, Material material, byte data) {
        print(String.format("block %d %d %d %s:%d", (int) Math.floor(l.getX()), (int) Math.floor(l.getY()),
                (int) Math.floor(l.getZ()), material, data));
    }

    public void spawnParticle(Particle particle, Location l, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        particles.add(String.format("%s at %.2f %.2f %.2f count %d offset %.2f %.2f %.2f extra %.2f", particle,
                l.getX(), l.getY(), l.getZ(), count, offsetX, offsetY, offsetZ, extra));
    }

    /**
     * No InventoryOpenEvent is fired here, and closeInventory fires no InventoryCloseEvent, unlike
     * Bukkit.
     */
    public void openInventory(Inventory inventory) {
        open = inventory;
        print("opens \"" + inventory.getTitle() + "\" " + inventory.getSize());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                print("  slot " + slot + " " + item.getType() + ":" + item.getDurability() + " \""
                        + meta.getDisplayName() + "\"" + (meta.getLore() == null ? "" : " " + meta.getLore())
                        + (meta.hasEnchants() ? " glow" : ""));
            }
        }
    }

    public void closeInventory() {
        if (open != null) {
            print("closes \"" + open.getTitle() + "\"");
            open = null;
        }
    }
}
