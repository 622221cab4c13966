/*
 * Draws a stepped shape in coloured redstone particles, laid out in the vertical plane that runs
 * back from a facing direction. Two points come from loc. Every later row starts from oldloc
 * raised a further 0.2 and places points at set distances back along that row's direction. color1
 * sits near the location, color2 in the middle, and color3 at the far, upper edge. The caller's
 * oldloc is moved by this call, while loc is only read.
 */
package me.kvq.plugin.trails;

import org.bukkit.Location;

public class WingsDisplayer {

    /**
     * oldloc ends 2.2 higher on return after eleven 0.2 steps, so a caller reusing it must reset
     * it. Later rows take their direction from oldloc, so its yaw and pitch, not loc's, set where
     * they point; a non-zero pitch tilts the rows up or down.
     */
    public static void Display(Location oldloc, Location loc, ParticleEffect.OrdinaryColor color1, ParticleEffect.OrdinaryColor color2, ParticleEffect.OrdinaryColor color3) {

        // Offsets are multiples of 0.2 along the reversed facing direction, so every point lies
        // behind the location.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        // These two sit on loc itself and are the only points not taken from oldloc. Their height
        // relative to the rows depends on what the caller passes.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);

        // Raises oldloc in place; each row below sits one more 0.2 step up, so row n is n × 0.2
        // above oldloc's starting height.
        oldloc.add(0, 0.2, 0);
        // A fresh clone for each row, so the clone().add calls never move oldloc sideways and only
        // the vertical steps build up.
        loc = oldloc.clone();

        // Row 1 at +0.2, all color1 from 1.0 to 1.6 back. Each call reads getDirection from its
        // own clone, and multiply scales the vector returned, so the clone's yaw and pitch stay as
        // they are.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();

        // +0.4: the row reaches in to 0.8 and is still all color1.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();

        // +0.6: color2 first appears, on the outer half from 1.2 to 1.6.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.6)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();

        // +0.8: the inner edge moves to 0.4 and the row ends at 1.4; color2 takes 1.0 outward.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.4)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.6)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();


        // +1.0 and +1.2 keep color1 at 0.4 to 0.6; color2 spans 0.8 to 1.4, then widens to 1.6 on
        // the next row.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.4)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.6)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();


        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.4)), 30);
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.6)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();


        // +1.4: color3 starts at 1.4 and 1.6, with a single color1 point left at 0.4.
        ParticleEffect.REDSTONE.display(color1, loc.clone().add(loc.getDirection().multiply(-0.4)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.6)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();


        // +1.6: no color1 remains; color2 spans 0.4 to 1.0 and color3 runs out to 1.8.
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.4)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.6)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.8)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();


        // +1.8: the 2.0 point is drawn first, out of distance order, which does not change the
        // shape; the inner end moves out to 0.6.
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-2)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.6)), 30);
        ParticleEffect.REDSTONE.display(color2, loc.clone().add(loc.getDirection().multiply(-0.8)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.8)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();


        // +2.0: all color3, from 1.0 out to the widest reach, 2.2.
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.2)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.8)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-2)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-2.2)), 30);

        oldloc.add(0, 0.2, 0);
        loc = oldloc.clone();

        // +2.2, the top row: color3 from 1.4 to 2.2; oldloc stays at this height when the method
        // returns.
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.4)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.6)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-1.8)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-2)), 30);
        ParticleEffect.REDSTONE.display(color3, loc.clone().add(loc.getDirection().multiply(-2.2)), 30);


    }
}
