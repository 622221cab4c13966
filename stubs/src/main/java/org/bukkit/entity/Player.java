// Stand-in for the Bukkit API's Player interface.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    boolean isFlying();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendBlockChange(Location location, Material material, byte data);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra);
}
