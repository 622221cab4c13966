/*
 * Tests of the event chest: the main menu's rewards and chest buttons, the ring animation drawn by
 * Menu.OpenEv, the counts and rewards saved to events.yml, and the rewards menu listing.
 */
package me.kvq.plugin.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class EventChestTest extends ServerTest {
    @Test
    public void chestsOpenWhileLeftAndStoreTheirRewards() throws Exception {
        start("Option.Event", true);
        run("join Alex");
        String uuid = Bukkit.getPlayer("Alex").getUniqueId().toString();
        // With the event option on, the chest button shows the number of chests left, 2 here.
        has(run("Alex /trails"), "slot 3 SKULL_ITEM:3 \"§6Event rewards\"", "slot 5 WORKBENCH:0 \"§eOpen a chest (2)\"");
        has(run("Alex click 5", "tick"), "Alex opens \"§6Event chest\" 45", "slot 13 STAINED_GLASS_PANE:10", "Alex sound BLOCK_LEVER_CLICK");
        // These 69 ticks, plus the one after the click, reach the last stage at 70 ticks. It plays
        // the ender chest sound and fills slot 22 with the reward, and no & may be left
        // unconverted.
        String done = run("tick 69");
        has(done, "Alex sound BLOCK_ENDERCHEST_OPEN", "slot 22 ");
        lacks(done, "&");
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(data("events.yml"));
        // The opened count is already saved after one chest, next to exactly one reward name out
        // of the five possible.
        assertEquals(1, saved.getInt("Count." + uuid));
        List<String> won = saved.getStringList("PP." + uuid);
        assertEquals(1, won.size());
        assertTrue(Arrays.asList("Confetti", "Wool", "El", "Rain", "Wings").contains(won.get(0)));
        has(run("Alex /trails", "Alex click 3"), "Alex opens \"§6Event rewards\" 54", "slot 11 ", "slot 40 SKULL_ITEM:3 \"§cBack\"");
        // A second chest uses up the last one, so the button shows 0; a third click opens nothing
        // and leaves the saved count at 2.
        has(run("Alex click 40", "Alex click 5", "tick 70", "Alex /trails"), "§eOpen a chest (0)");
        lacks(run("Alex click 5", "tick 80"), "Event chest");
        assertEquals(2, YamlConfiguration.loadConfiguration(data("events.yml")).getInt("Count." + uuid));
    }

    @Test
    public void eachStageLightsOneMoreRingSlot() throws Exception {
        start();
        run("join Alex");
        // The ring slots in the order they light up. Stage n shows the first n as colour 10 and
        // the rest as 15, while slot 12 stays 15 at every stage.
        int[] ring = {13, 14, 23, 32, 31, 30, 21};
        for (int stage = 1; stage <= 7; stage++) {
            Menu.OpenEv(Bukkit.getPlayer("Alex"), stage);
            String out = run();
            for (int i = 0; i < ring.length; i++) {
                has(out, "slot " + ring[i] + " STAINED_GLASS_PANE:" + (i < stage ? 10 : 15));
            }
            has(out, "slot 12 STAINED_GLASS_PANE:15");
        }
    }

    @Test
    public void rewardsMenuListsOwnedRewardsInAFixedOrder() throws Exception {
        start();
        run("join Alex");
        Player alex = Bukkit.getPlayer("Alex");
        Menu.OpenRewardsMenu(alex);
        has(run(), "slot 11 STAINED_GLASS_PANE:15 \"§cNothing won yet\"");
        // Duplicates collapse, and the order is fixed rather than the stored one: Confetti, Rain,
        // then wings, with slot 14 left empty.
        main.plugin.getEventsData().set("PP." + alex.getUniqueId(), Arrays.asList("Wings", "Confetti", "Rain", "Wings"));
        Menu.OpenRewardsMenu(alex);
        String out = run();
        has(out, "slot 11 INK_SACK:0 \"§dConfetti\"", "slot 12 ANVIL:0 \"§7Rain\"", "slot 13 MAGMA_CREAM:0 \"§6Rainbow wings\"");
        lacks(out, "slot 14 ");
    }
}
