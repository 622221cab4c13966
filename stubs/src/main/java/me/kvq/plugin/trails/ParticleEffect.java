// Stand-in for the particle library the plug-in was written against: the effects it uses, sent
// through the host's Player.spawnParticle to every player within range.
package me.kvq.plugin.trails;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public enum ParticleEffect {
    HEART, VILLAGER_ANGRY, CRIT_MAGIC, SPELL_MOB, CLOUD, SPELL_WITCH, PORTAL, VILLAGER_HAPPY,
    FIREWORKS_SPARK, FLAME, SPELL_INSTANT, NOTE, SNOW_SHOVEL, DRIP_WATER, DRIP_LAVA, CRIT,
    SMOKE_LARGE, SPELL, ENCHANTMENT_TABLE, WATER_SPLASH, SLIME, SNOWBALL, SPELL_MOB_AMBIENT,
    SUSPENDED_DEPTH, LAVA, DRAGON_BREATH, END_ROD, DAMAGE, FALLING_DUST, TOTEM, REDSTONE;

    /** A coloured dust point: REDSTONE with count 0 carries the colour in its offsets. */
    public void display(OrdinaryColor color, Location center, double range) {
        send(Particle.REDSTONE, center, 0, color.red / 255D, color.green / 255D, color.blue / 255D, 1, range);
    }

    public void display(Player owner, float offsetX, float offsetY, float offsetZ, float speed, int amount,
            Location center, double range) {
        String name = Menu.getTrailName(this);
        send(Particle.valueOf(name.equals("1") ? name() : name), center, amount, offsetX, offsetY, offsetZ,
                speed, range);
    }

    private static void send(Particle particle, Location center, int count, double offsetX, double offsetY,
            double offsetZ, double extra, double range) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getWorld() == center.getWorld() && p.getLocation().distance(center) <= range) {
                p.spawnParticle(particle, center, count, offsetX, offsetY, offsetZ, extra);
            }
        }
    }

    public static final class OrdinaryColor {
        private final int red;
        private final int green;
        private final int blue;

        public OrdinaryColor(int red, int green, int blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }
}
