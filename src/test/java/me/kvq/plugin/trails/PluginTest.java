/*
 * Checks plug-in-wide behaviour through the console: start-up output and files, saving at stop,
 * the counts and layout of the main menu, the who list, selection stats, the live log and the
 * reload warning. Each test starts its own server in a new temporary folder.
 */
package me.kvq.plugin.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.kvq.plugin.trails.API.SuperTrailsAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class PluginTest extends ServerTest {
    @Test
    public void startWritesTheFilesSeesTheVersionAndSavesChoicesAtStop() throws Exception {
        has(start(), "console message Trails: running on a 1.11 server");
        assertTrue(main.Server19 && main.Server110 && main.Server111);
        assertTrue(data("config.yml").exists() && data("events.yml").exists());
        // stop must write the choice to trails.yml, which is read back from disk by a fresh
        // YamlConfiguration.
        run("join Alex trail.heart", "Alex /trails", "Alex click 20", "Alex click 10", "stop");
        String uuid = Bukkit.getPlayer("Alex").getUniqueId().toString();
        assertEquals(1, YamlConfiguration.loadConfiguration(data("trails.yml")).getInt("Players." + uuid));
    }

    @Test
    public void categoryMenuCountsWhatEachPlayerMayUse() throws Exception {
        start();
        // Each category shows how many of its trails the player may use: an op sees 31, 8 and 6.
        // Bea, with trail.heart, trail.block.sea and trail.rains, sees 1, 1 and 5, and her rain
        // count reaches 6 only with trail.rain.builder.
        has(run("join Alex op", "Alex /trails"), "Alex opens \"§8Trails\" 54",
                "slot 20 BLAZE_POWDER:0 \"§eParticle trails\" [§7Unlocked: §e31]",
                "slot 22 STAINED_GLASS:0 \"§eBlock trails\" [§7Unlocked: §e8]",
                "slot 24 GHAST_TEAR:0 \"§eRain trails\" [§7Unlocked: §e6]", "slot 31 ELYTRA", "slot 49 PAPER");
        has(run("join Bea trail.heart trail.block.sea trail.rains", "Bea /trails"), "[§7Unlocked: §e1]",
                "Block trails\" [§7Unlocked: §e1]", "Rain trails\" [§7Unlocked: §e5]");
        has(run("perm Bea trail.rain.builder", "perm Bea trail.all", "Bea /trails"), "[§7Unlocked: §e31]",
                "Rain trails\" [§7Unlocked: §e6]");
    }

    @Test
    public void donationButtonMovesTheCategoryItems() throws Exception {
        // The donation button moves the categories to slots 19, 21 and 23 and takes slot 25
        // itself, leaving 20, 22 and 24 empty.
        start("DonationButton.Enable", true);
        String out = run("join Alex", "Alex /trails");
        has(out, "slot 19 BLAZE_POWDER", "slot 21 STAINED_GLASS", "slot 23 GHAST_TEAR",
                "slot 25 EMERALD:0 \"§aSupport the server, Alex\" [§7Visit the store]");
        lacks(out, "slot 20 ", "slot 22 ", "slot 24 ");
        has(run("Alex click 19"), "Alex opens \"§8Particle trails\"");
    }

    @Test
    public void whoMenuListsPlayersWithTrailsByPage() throws Exception {
        start();
        run("join Alex", "join Bea", "join Cid");
        // Only Alex is listed, since Cid's trail is 0. Page 2 of a single player is empty, and
        // page 0 opens nothing.
        SuperTrailsAPI.setTrail(27, Bukkit.getPlayer("Alex"));
        SuperTrailsAPI.setTrail(0, Bukkit.getPlayer("Cid"));
        String out = run("Bea /trails who");
        has(out, "Bea opens \"§8Players with trails\" 54",
                "slot 0 SKULL_ITEM:3 \"§eAlex\" [§7Player using Rainbow (ID27) trail]");
        lacks(out, "slot 1 ", "\"§eCid\"");
        lacks(run("Bea /trails who 2"), "slot 0 ");
        lacks(run("Bea /trails who 0"), "opens");
    }

    @Test
    public void statsCountEachSelectionForAdminsOnly() throws Exception {
        start();
        // Menu.stats is static, so it is cleared here so that two Heart selections give a total of
        // 2.
        Menu.stats.clear();
        run("join Alex trail.heart trail.admin", "join Bea trail.heart");
        run("Alex /trails", "Alex click 20", "Alex click 10", "Bea /trails", "Bea click 20", "Bea click 10");
        has(run("Alex /trails stats"), "Alex message §3Heart §7- §e2", "Alex message §nTotal = 2");
        has(run("Bea /trails stats"), "Bea message §cYou have no permission for this!");
    }

    @Test
    public void liveLogTellsLoggersOfEachChoiceUntilToggledOff() throws Exception {
        start();
        run("join Alex trail.admin", "join Bea");
        has(run("Alex /trails log"), "Alex message §aLive log on");
        Player bea = Bukkit.getPlayer("Bea");
        Menu.SetTrail(bea, main.plugin.getConfig(), 12, "Note");
        // run() with no lines returns only what SetTrail printed, and the pattern accepts any
        // hh:mm:ss time.
        assertTrue(run().matches("(?s).*Alex message §3§l\\d\\d:\\d\\d:\\d\\d§e Bea §aselected §lNote trail\n.*"));
        has(run("Alex /trails log"), "Alex message §cLive log off");
        Menu.SetTrail(bea, main.plugin.getConfig(), 0, "None");
        lacks(run(), "Alex message §3");
    }

    @Test
    public void reloadWarnsOnlyWhenAWatchedOptionChanged() throws Exception {
        start();
        run("join Alex trail.admin");
        String warning = "Alex message §cSome changed options may require server reload!";
        // An unchanged config reloads without the warning.
        lacks(has(run("Alex /trails reload"), "Alex message §aConfig reloaded"), warning);
        String config = new String(Files.readAllBytes(data("config.yml").toPath()), StandardCharsets.UTF_8);
        // Flipping RainFix in the file makes reload warn and load the new value.
        Files.write(data("config.yml").toPath(), config.replace("RainFix: false", "RainFix: true").getBytes(StandardCharsets.UTF_8));
        has(run("Alex /trails reload"), warning);
        assertTrue(main.plugin.getConfig().getBoolean("Option.RainFix"));
    }
}
