/*
 * Drives the plug-in's menus as players would: each test starts a fresh server, joins players with
 * permission nodes, opens /trails and clicks slots. It then checks the lines printed since the
 * last run() and the trail id from trail(). In the main menu, slot 20 opens particles, 22 blocks,
 * 24 rains and 31 wings, and slot 49 removes the trail; inside a category, slot 49 goes back.
 * Config set through main.plugin applies to the next clicks without a reload.
 */
package me.kvq.plugin.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.Test;

public class MenuClickTest extends ServerTest {
    private static final String NO_PERM = "message §cYou have no permission for this!";

    /**
     * Alex holds only trail.heart and trail.spell, so slot 11 is refused and the trail stays 0.
     * Slot 10 chooses Heart as id 1, closes the menu, and shows it glowing when the menu is
     * reopened.
     */
    @Test
    public void particleMenuChoosesATrailBehindItsNodeAndShowsItGlowing() throws Exception {
        start();
        run("join Alex trail.heart trail.spell");
        String menu = run("Alex /trails", "Alex click 20");
        has(menu, "slot 41 DRAGONS_BREATH", "slot 42 END_ROD", "slot 43 FERMENTED_SPIDER_EYE", "slot 46 SAND",
                "slot 47 TOTEM", "slot 49 STAINED_GLASS_PANE:14 \"§cBack\"");
        // Slot 51 holds the mode button only when trail.modemenu is granted, as
        // modeMenuSetsAModeOnlyWithItsNode shows.
        lacks(menu, "slot 51 ");
        has(run("Alex click 11"), "Alex " + NO_PERM);
        assertEquals(0, trail("Alex"));
        has(run("Alex click 10"), "Alex message §aSelected trail: §cHeart", "Alex closes \"§8Particle trails\"");
        assertEquals(1, trail("Alex"));
        has(run("Alex /trails", "Alex click 20"), "slot 10 BONE:0 \"§cHeart\" [§7--------------, §aUnlocked: §7click to use] glow");
        // A right click on slot 31 gives id 23, whereas the left click in the next test gives 18.
        run("Alex click 31 right");
        assertEquals(23, trail("Alex"));
        has(run("Alex /trails", "Alex click 20", "Alex click 49"), "Alex opens \"§8Trails\"");
    }

    /**
     * Each row starts with a category's main-menu slot, followed by pairs of item slot and
     * expected id. For {22, 19, 100, ...} the loop opens /trails, clicks 22, then 19, and expects
     * 100. Left clicks in the particle row skip ids 23 and 24.
     */
    @Test
    public void everyParticleBlockAndRainSlotChoosesItsOwnId() throws Exception {
        start();
        run("join Alex op");
        int[][] menus = {{20, 10, 1, 11, 2, 12, 3, 13, 4, 14, 5, 15, 6, 16, 7, 19, 8, 20, 9, 21, 10, 22, 11, 23, 12, 24,
            13, 25, 14, 28, 15, 29, 16, 30, 17, 31, 18, 32, 19, 33, 20, 34, 21, 37, 22, 38, 25, 39, 26, 40, 27, 41, 28,
            42, 29, 43, 30, 46, 31, 47, 32}, {22, 19, 100, 20, 101, 21, 102, 22, 103, 23, 104, 24, 105, 25, 106, 31, 107},
            {24, 20, 200, 21, 201, 22, 202, 23, 203, 24, 204}};
        for (int[] m : menus) {
            // m[0] is the category slot, so i starts at 1 and steps by 2. /trails is reopened each
            // time because a choice closes the menu.
            for (int i = 1; i < m.length; i += 2) {
                run("Alex /trails", "Alex click " + m[0], "Alex click " + m[i]);
                assertEquals("slot " + m[i] + " of menu " + m[0], m[i + 1], trail("Alex"));
            }
        }
    }

    /**
     * The group nodes unlock every block and rain slot but not the rain builder at slot 31, which
     * needs trail.rain.builder.
     */
    @Test
    public void blockAndRainMenusTakeTheGroupNode() throws Exception {
        start();
        run("join Alex trail.blocks trail.rains");
        has(run("Alex /trails", "Alex click 22", "Alex click 21"), "Alex message §aSelected trail: §eCarpet",
                "Alex sound BLOCK_STONE_PLACE");
        assertEquals(102, trail("Alex"));
        has(run("Alex /trails", "Alex click 22"), "slot 21 STAINED_GLASS:4 \"§eCarpet\" [§7--------------, §aUnlocked: §7click to use] glow");
        has(run("Alex click 49", "Alex click 24", "Alex click 24"), "Alex message §aSelected trail: §eGold", "Alex sound WEATHER_RAIN");
        assertEquals(204, trail("Alex"));
        // has returns the output it checked, so lacks can then confirm that the builder menu never
        // opened.
        lacks(has(run("Alex /trails", "Alex click 24", "Alex click 31"), "Alex " + NO_PERM), "opens \"§8Rain builder");
    }

    /**
     * Each rain-builder colour slot stores a colour and an effect under the player's UUID and
     * opens the item step. Slot 19, for example, stores white and CLOUD, and each pass replaces
     * the previous choice.
     */
    @Test
    public void builderStoresColourEffectAndItemThenChoosesRain199() throws Exception {
        start();
        run("join Alex trail.rain.builder");
        Player alex = Bukkit.getPlayer("Alex");
        String[][] cases = {{"19", "white", "CLOUD"}, {"25", "black", "SMOKE_LARGE"}, {"24", "purple", "REDSTONE"}};
        for (String[] c : cases) {
            has(run("Alex /trails", "Alex click 24", "Alex click 31", "Alex click " + c[0]), "Alex opens \"§8Rain builder: item\"");
            assertEquals(c[1], main.plugin.builderColor.get(alex.getUniqueId()).name());
            assertEquals(c[2], main.plugin.builderEffect.get(alex.getUniqueId()).name());
        }
        // The item menu opened by the last pass is still open, so slot 12 picks SUGAR and
        // completes trail 199.
        has(run("Alex click 12"), "Alex message §aSelected trail: §eBuilder");
        assertEquals(199, trail("Alex"));
        assertEquals(Material.SUGAR, main.plugin.builderItem.get(alex.getUniqueId()).getType());
    }

    @Test
    public void choosingAgainRemovesAndLimitsAndRemoveItemApply() throws Exception {
        start();
        run("join Alex trail.all", "join Bea trail.all");
        has(run("Alex /trails", "Alex click 20", "Alex click 12"), "Alex sound ENTITY_ITEM_PICKUP", "Selected trail: §5Magic");
        // Choosing the trail already in use removes it instead, leaving 0.
        lacks(run("Alex /trails", "Alex click 20", "Alex click 12"), "Selected trail");
        assertEquals(0, trail("Alex"));
        run("Alex /trails", "Alex click 20", "Alex click 12");
        has(run("Alex /trails", "Alex click 49"), "Alex sound ENTITY_ITEM_BREAK");
        // Removal deletes the player's entry in the data file rather than storing 0.
        assertNull(main.plugin.getTrailsData().get("Players." + Bukkit.getPlayer("Alex").getUniqueId()));
        run("Alex /trails", "Alex click 20", "Alex click 12");
        main.plugin.getConfig().set("Sounds.Remove", "none");
        lacks(run("Alex /trails", "Alex click 49"), "Alex sound", "server error");
        assertEquals(0, trail("Alex"));
        run("Alex /trails", "Alex click 20", "Alex click 12");
        // Alex still holds Magic, so a limit of one player refuses Bea and her trail stays 0.
        main.plugin.getConfig().set("Option.LimitTrails", true);
        main.plugin.getConfig().set("Option.LimitPlayers", 1);
        has(run("Bea /trails", "Bea click 20", "Bea click 12"), "Bea message §cToo many players use trails already.");
        assertEquals(0, trail("Bea"));
    }

    /**
     * With MultipleTrails.Enable a player keeps a list of ids, at most one per group, and with
     * Option.KeepMenuOpen Alex's clicks continue without reopening /trails. Alex ends with [1,
     * 100, 200] and a fourth trail is refused. Over particle slots 10 to 15, Vip with
     * trail.limit.vip keeps five and Max with trail.limit.bypass keeps all six.
     */
    @Test
    public void multipleTrailsKeepOnePerGroupUpToTheLimit() throws Exception {
        start("MultipleTrails.Enable", true, "Option.KeepMenuOpen", true);
        run("join Alex trail.all trail.blocks trail.rains", "join Vip trail.all trail.limit.vip", "join Max trail.all trail.limit.bypass");
        run("Alex /trails", "Alex click 20", "Alex click 10", "Alex click 10");
        has(run("Alex click 10"), "Alex message §cYou use this trail already.");
        run("Alex click 49", "Alex click 22", "Alex click 19");
        has(run("Alex click 20"), "Alex message §cYou use a block trail already.");
        run("Alex click 49", "Alex click 24", "Alex click 20");
        has(run("Alex click 49", "Alex click 20", "Alex click 11"), "Alex message §cYou use as many trails as you may.");
        assertEquals(Arrays.asList(1, 100, 200), list("Alex"));
        for (int slot = 10; slot < 16; slot++) {
            run("Vip /trails", "Vip click 20", "Vip click " + slot, "Max /trails", "Max click 20", "Max click " + slot);
        }
        assertEquals(5, list("Vip").size());
        assertEquals(6, list("Max").size());
        has(run("Alex /trails", "Alex click 49"), "Alex message §aAll trails removed.");
        assertEquals(0, list("Alex").size());
    }

    /**
     * Reads the id list a player has under MultipleTrails; the single-trail tests use trail()
     * instead.
     */
    private static java.util.List<Integer> list(String player) {
        return main.plugin.getTrailsData().getIntegerList("Players." + Bukkit.getPlayer(player).getUniqueId());
    }

    /**
     * Each mode needs its own node: trail.mode.circle gives Circle at slot 13, stored as 1, but
     * Four points at slot 15, stored as 2, must wait for trail.mode.nn. main.plugin.modes is keyed
     * by player name and has no entry until a mode is set.
     */
    @Test
    public void modeMenuSetsAModeOnlyWithItsNode() throws Exception {
        start();
        run("join Alex trail.modemenu trail.mode.circle");
        has(run("Alex /trails", "Alex click 20"), "slot 51 ANVIL:0 \"§eTrail mode\"");
        has(run("Alex click 51"), "Alex opens \"§8Trail mode\" 27", "slot 11 BLAZE_POWDER:0 \"§aDefault\"",
                "slot 13 ENDER_PEARL:0 \"§aCircle\"", "slot 15 BOOK:0 \"§cFour points\"");
        has(run("Alex click 15"), "Alex " + NO_PERM);
        assertNull(main.plugin.modes.get("Alex"));
        run("Alex click 13");
        assertEquals(1, (int) main.plugin.modes.get("Alex"));
        run("perm Alex trail.mode.nn", "Alex /trails", "Alex click 20", "Alex click 51", "Alex click 15");
        assertEquals(2, (int) main.plugin.modes.get("Alex"));
        has(run("Alex /trails", "Alex click 20", "Alex click 51", "Alex click 22"), "Alex opens \"§8Particle trails\"");
    }

    /**
     * Wings go from main-menu slot 31 through a type slot and then up to three colour menus. Slot
     * 40 cancels on the first colour menu and skips the third colour on the last one. Ann's angel
     * wings from type slot 20 are id 55; Bob's, from type slot 24, are id 56.
     */
    @Test
    public void wingsMenusCollectColoursAndChooseAngelOrButterfly() throws Exception {
        start();
        run("join Ann trail.wing.angel", "join Bob trail.wings");
        has(run("Ann /trails", "Ann click 31", "Ann click 24"), "Ann " + NO_PERM);
        has(run("Ann /trails", "Ann click 31", "Ann click 20"), "Ann opens \"§8Wings: first colour\"", "slot 40 WOOL:14 \"§cCancel\"");
        has(run("Ann click 21", "Ann click 25"), "Ann opens \"§8Wings: third colour\"", "slot 40 BOOK:0 \"§7No third colour\"");
        has(run("Ann click 40"), "Ann message §aSelected trail: §fAngel wings");
        assertEquals(55, trail("Ann"));
        assertEquals(Menu.Color.red, main.wingscolor.get("Ann"));
        assertEquals(Menu.Color.purple, main.wingscolor2.get("Ann"));
        assertNull(main.wingscolor3.get("Ann"));
        run("Bob /trails", "Bob click 31", "Bob click 24", "Bob click 19", "Bob click 20", "Bob click 23");
        assertEquals(56, trail("Bob"));
        assertEquals(Menu.Color.green, main.wingscolor3.get("Bob"));
        has(run("Bob /trails", "Bob click 31", "Bob click 20", "Bob click 40"), "Bob closes \"§8Wings: first colour\"");
        assertEquals(56, trail("Bob"));
        // With Option.WingsMenu set to bf, slot 31 skips the type menu: Ann is refused and the
        // main menu closes, while Bob goes straight to the first colour.
        main.plugin.getConfig().set("Option.WingsMenu", "bf");
        has(run("Ann /trails", "Ann click 31"), "Ann " + NO_PERM, "Ann closes \"§8Trails\"");
        has(run("Bob /trails", "Bob click 31"), "Bob opens \"§8Wings: first colour\"");
    }

    /**
     * Both inventories have a null holder and differ only in size and title. The click in the
     * plain Chest stays uncancelled, while onClick cancels a click in a menu titled like the
     * plug-in's main menu.
     */
    @Test
    public void everyClickInAPluginMenuIsCancelled() throws Exception {
        start();
        run("join Alex");
        Player alex = Bukkit.getPlayer("Alex");
        InventoryClickEvent click = new InventoryClickEvent(alex, Bukkit.createInventory(null, 9, "Chest"), 0, false);
        server.callEvent(click);
        assertFalse(click.isCancelled());
        main.plugin.onClick(click = new InventoryClickEvent(alex, Bukkit.createInventory(null, 54, "§8Trails"), 4, false));
        assertEquals(true, click.isCancelled());
    }

    /**
     * Alex's trail 13, from particle slot 24, survives losing trail.snow while trail.all is held.
     * It drops to 0 once trail.all is taken away too, while Op's identical trail stays.
     */
    @Test
    public void permissionCheckResetsTrailsWhoseNodeWasTakenAway() throws Exception {
        start();
        run("join Alex trail.heart trail.snow", "join Op op");
        run("Alex /trails", "Alex click 20", "Alex click 24", "Op /trails", "Op click 20", "Op click 24", "tick");
        assertEquals(13, trail("Alex"));
        run("unperm Alex trail.snow", "perm Alex trail.all", "tick");
        assertEquals(13, trail("Alex"));
        run("unperm Alex trail.all", "tick");
        assertEquals(0, trail("Alex"));
        assertEquals(13, trail("Op"));
        // With MultipleTrails.Enable on, a direct CheckForPlayer keeps the stored 13 even though
        // Alex's nodes no longer cover it.
        main.plugin.getConfig().set("MultipleTrails.Enable", true);
        Player alex = Bukkit.getPlayer("Alex");
        main.plugin.getTrailsData().set("Players." + alex.getUniqueId(), 13);
        PermissionUpdater.CheckForPlayer(alex);
        assertEquals(13, trail("Alex"));
    }
}
