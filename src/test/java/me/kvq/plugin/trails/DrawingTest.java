/*
 * JUnit tests that drive a simulated server through script lines (join, click, tick, move) and
 * check the particles, dropped items and fake blocks that the trail task produces. Each test calls
 * start() first, then walks the menus by slot number. Most checks read what the second player sees
 * through seen(), and the expected points put the first player's feet at 0.5, 64, 0.5.
 */
package me.kvq.plugin.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kvq.plugin.trails.API.SuperTrailsAPI;
import me.kvq.plugin.trails.ParticleEffect.OrdinaryColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class DrawingTest extends ServerTest {
    /** The particles Bea saw since last asked, one line each. */
    private List<String> seen() {
        // Keeps only the lines carrying the watching player's 9-character prefix and cuts that
        // prefix off, so each entry starts with the particle name.
        List<String> lines = new ArrayList<String>();
        for (String line : run("particles Bea").split("\n")) {
            if (line.startsWith("Bea sees ")) {
                lines.add(line.substring(9));
            }
        }
        return lines;
    }

    /**
     * Expected point out blocks from the centre 0.5, 0.5 at the given yaw, with x moving by −sin
     * and z by +cos, rounded to two decimals like the output; yaw 45 and out 1 give x −0.21 and z
     * 1.21.
     */
    private String at(double yaw, double out, double y) {
        double r = Math.toRadians(yaw);
        return String.format("at %.2f %.2f %.2f", 0.5 - Math.sin(r) * out, y, 0.5 + Math.cos(r) * out);
    }

    @Test
    public void particleTrailsFollowTheModeAndRainbowCyclesColours() throws Exception {
        start();
        run("join Alex op", "join Bea", "Alex /trails", "Alex click 20", "Alex click 10", "tick");
        assertEquals(Arrays.asList("HEART at 0.50 64.00 0.50 count 1 offset 0.00 0.00 0.00 extra 0.00"), seen());
        // Clicking 51 and then 13 in the particle menu picks the second mode; the heart is then
        // expected 0.7 out at the current rotation and 1.5 higher, with count 3.
        run("Alex /trails", "Alex click 20", "Alex click 51", "Alex click 13", "tick");
        assertEquals(Arrays.asList("HEART " + at(main.rotation, 0.7, 65.5) + " count 3 offset 0.00 0.00 0.00 extra 0.00"), seen());
        float before = main.rotation;
        // One more tick has to move the circle point, because drawTrails adds 10 degrees every
        // tick.
        run("tick");
        assertNotEquals(before, main.rotation, 0);
        assertTrue(seen().get(0).startsWith("HEART " + at(main.rotation, 0.7, 65.5)));
        // Mode slot 15 is expected to give four points, at the 45-degree diagonals, one block out
        // at foot height.
        run("Alex /trails", "Alex click 20", "Alex click 51", "Alex click 15", "tick");
        List<String> points = seen();
        assertEquals(4, points.size());
        for (double yaw : new double[] {45, -45, 135, -135}) {
            assertTrue(points.toString(), points.toString().contains("HEART " + at(yaw, 1, 64) + " count 3"));
        }
        // Back to the first mode and onto Rainbow at slot 40. The colour offset has to be one of
        // the five RAINBOW colours given as dust fractions, and it has to differ on the next tick.
        run("Alex /trails", "Alex click 20", "Alex click 51", "Alex click 11", "Alex /trails", "Alex click 20", "Alex click 40", "tick");
        List<String> first = seen();
        run("tick");
        List<String> second = seen();
        assertEquals(6, first.size());
        assertTrue(first.get(0).startsWith("REDSTONE at 0.50 64.50 0.50 count 0 offset "));
        assertNotEquals(first.get(0), second.get(0));
        assertTrue(Arrays.asList("1.00 0.04 0.04", "1.00 1.00 0.04", "0.04 0.78 0.04", "0.04 0.04 0.86", "0.55 0.04 0.55")
                .contains(first.get(0).replaceAll(".*offset (.*) extra.*", "$1")));
    }

    @Test
    public void rainDropsItsItemUnderACloudAndRemovesItInTime() throws Exception {
        start();
        // The lifetime is made short so that one drop can be seen to appear and then disappear
        // within a few ticks.
        main.plugin.getConfig().set("RainPos.TimeToRemove", 2);
        run("join Alex op", "join Bea", "Alex /trails", "Alex click 24", "Alex click 20", "tick");
        assertEquals(Arrays.asList("CLOUD at 0.50 67.20 0.50 count 5 offset 0.30 0.20 0.30 extra 0.00"), seen());
        String items = run("items");
        assertTrue(items, items.matches("item 1 GHAST_TEAR \"§r§fRain_ItId=\\d+\" at 0.50 67.00 0.50 falling -0.50\n"));
        has(run("tick", "items"), items.trim());
        lacks(run("tick", "items"), items.trim());
        // After five more ticks, two items are expected to be listed at once.
        assertEquals(2, run("tick 5", "items").split("\n").length);
        // These clicks remove the trail; two ticks later every earlier drop has expired, and no
        // new one has fallen.
        run("Alex /trails", "Alex click 49", "tick 2");
        assertEquals("", run("items"));
    }

    @Test
    public void builderRainDropsTheChosenItemInTheChosenColour() throws Exception {
        start();
        // The builder path: the rain menu, the builder slot, a colour, then an item. Every point
        // has to be redstone in the chosen colour near the spot above the head, and the chosen
        // item is dropped.
        run("join Alex op", "join Bea", "Alex /trails", "Alex click 24", "Alex click 31", "Alex click 24", "Alex click 12", "tick");
        List<String> points = seen();
        assertEquals(10, points.size());
        for (String point : points) {
            assertTrue(point, point.matches("REDSTONE at 0\\.[1-9]0 67\\.[0-4]0 0\\.[1-9]0 count 0 offset 1.00 0.18 0.97 extra 1.00"));
        }
        has(run("items"), "item 1 SUGAR");
        main.plugin.getConfig().set("Option.SecoundClickRemove", false);
        // White (slot 19) gives CLOUD, so this time the output matches the fixed rains' cloud
        // line.
        run("Alex /trails", "Alex click 24", "Alex click 31", "Alex click 19", "Alex click 22", "tick");
        assertEquals(Arrays.asList("CLOUD at 0.50 67.20 0.50 count 5 offset 0.30 0.20 0.30 extra 0.00"), seen());
        has(run("items"), "item 1 GOLDEN_APPLE");
    }

    @Test
    public void blockTrailsShowABlockUnderThePlayerAndShowTheRealBlockBackInTime() throws Exception {
        start();
        // Slot 22 twice opens the block menu and then picks Redstone, whose data bound is 0; both
        // players see the block under the feet at y 63.
        has(run("join Alex op", "join Bea", "Alex /trails", "Alex click 22", "Alex click 22", "tick"),
                "Alex block 0 63 0 REDSTONE_BLOCK:0", "Bea block 0 63 0 REDSTONE_BLOCK:0");
        has(run("Alex move 3 64 0", "tick"), "Bea block 3 63 0 REDSTONE_BLOCK:0");
        // The first mark is no longer refreshed after the move, so it reaches 0 on the 40th tick
        // after it was last set: 38 quiet ticks here, then the one below. The new spot stays
        // because the player still stands on it.
        lacks(run("tick 38"), "block");
        String back = run("tick");
        has(back, "Bea block 0 63 0 GRASS:0");
        lacks(back, "3 63 0");
        String carpet = run("Alex /trails", "Alex click 22", "Alex click 21", "tick");
        // Carpet is shown at foot height, with any data value from 0 to 15.
        assertTrue(carpet, carpet.matches("(?s).*\nBea block 3 64 0 CARPET:([0-9]|1[0-5])\n.*"));
    }

    @Test
    public void wingsAreDrawnMirroredAndButterflyWingsSwingWhileFlying() throws Exception {
        start();
        run("join Alex op", "join Bea", "Alex /trails", "Alex click 31", "Alex click 20", "Alex click 21", "Alex click 24",
                "Alex click 23", "tick");
        List<String> angel = seen();
        // Angel wings with two colours are expected as 50 points, mirrored about the player's x.
        assertEquals(50, angel.size());
        has(angel.toString(), "REDSTONE at -0.44 66.60 -0.04 count 0 offset 0.04 0.04 0.86", "REDSTONE at 1.44 66.60 -0.04 count 0 offset 0.04 0.04 0.86",
                "REDSTONE at 1.44 65.80 -0.04 count 0 offset 0.04 0.04 0.86", "at 0.69 65.00 0.23 count 0 offset 0.04 0.78 0.04",
                "at 0.69 65.40 0.23 count 0 offset 1.00 0.04 0.04");
        run("Alex /trails", "Alex click 31", "Alex click 24", "Alex click 21", "Alex click 19", "Alex click 22", "tick");
        List<String> butterfly = seen();
        // Butterfly wings with three colours are expected as 142 points.
        assertEquals(142, butterfly.size());
        has(butterfly.toString(), "REDSTONE at 1.66 64.00 -0.01 count 0 offset 1.00 0.04 0.04", "REDSTONE at -0.66 64.00 -0.01 count 0 offset 1.00 0.04 0.04",
                "offset 1.00 1.00 0.04", "offset 1.00 1.00 1.00");
        run("tick");
        // The test expects the same points on the next tick while the player stands still. Once
        // flying, it expects a changed Menu.wingSpread and points that change from one tick to the
        // next.
        assertEquals(butterfly, seen());
        int spread = Menu.wingSpread;
        run("Alex fly on", "tick");
        assertNotEquals(spread, Menu.wingSpread);
        List<String> flying = seen();
        run("tick");
        assertNotEquals(flying, seen());
        // After a restart only the stored 55 is left; cancelling on the second colour page draws no wings.
        main.wingscolor.clear();
        main.wingscolor2.clear();
        SuperTrailsAPI.setTrail(55, Bukkit.getPlayer("Alex"));
        run("perm Bea trail.heart", "Bea /trails", "Bea click 20", "Bea click 10", "Alex /trails", "Alex click 31",
                "Alex click 20", "Alex click 21", "Alex click 40");
        // The stored 55, without colours in memory, has to draw nothing and raise no error, which
        // leaves only the other player's heart.
        lacks(run("tick"), "error");
        assertEquals(Arrays.asList("HEART at 0.50 64.00 0.50 count 1 offset 0.00 0.00 0.00 extra 0.00"), seen());
    }

    @Test
    public void vanishedPlayersDrawNothingUntilTheyShowAgain() throws Exception {
        start();
        run("join Alex op", "join Bea", "Alex /trails", "Alex click 20", "Alex click 10", "vanish Alex on", "tick");
        assertEquals(0, seen().size());
        run("vanish Alex off", "tick");
        assertEquals(1, seen().size());
    }

    @Test
    public void otherPluginsDrawAndStoreThroughTheApiAndMenuStatics() throws Exception {
        start();
        run("join Alex trail.flame", "join Bea", "Bea move 40 64 0");
        Player alex = Bukkit.getPlayer("Alex");
        SuperTrailsAPI.setTrail(10, alex);
        assertEquals(10, SuperTrailsAPI.getTrail(alex));
        // The watcher is 40 blocks away during this tick and is expected to see nothing; after
        // moving next to the player it sees the flame on the following tick.
        run("tick", "Bea move 0.5 64 10");
        assertEquals(0, seen().size());
        run("tick");
        assertEquals(Arrays.asList("FLAME at 0.50 64.00 0.50 count 1 offset 0.00 0.00 0.00 extra 0.00"), seen());
        // The static Menu helpers are called directly, the way another plug-in would call them;
        // the expected offsets are the given colours as fractions, with 255 becoming 1.00.
        Menu.SpawnWings(alex, new OrdinaryColor(255, 0, 0), new OrdinaryColor(0, 0, 255), null);
        List<String> wings = seen();
        assertEquals(50, wings.size());
        has(wings.toString(), "offset 1.00 0.00 0.00", "offset 0.00 0.00 1.00");
        Menu.SpawnElectro(alex);
        List<String> sparks = seen();
        assertEquals(48, sparks.size());
        for (String spark : sparks) {
            assertTrue(spark, spark.endsWith("count 0 offset 0.78 0.78 1.00 extra 1.00"));
        }
        // SendRaw is expected to dispatch tellraw from the console, so that the player receives
        // the JSON.
        Menu.SendRaw(alex, "{\"text\":\"hi\"}");
        has(run(), "console dispatches /tellraw Alex {\"text\":\"hi\"}", "Alex json {\"text\":\"hi\"}");
    }
}
