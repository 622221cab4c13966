package me.kvq.plugin.trails;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import me.kvq.plugin.trails.API.SuperTrailsAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in on the stand-in server, as its console does, and reads what it prints. */
public abstract class ServerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private int read;
    CraftServer server;

    /** Starts the server; pairs of config path and value are written into config.yml first. */
    String start(Object... settings) throws Exception {
        if (settings.length > 0) {
            // Unset keys keep the bundled defaults. Without settings the plug-in writes its own
            // config.yml.
            YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("src/main/resources/config.yml"));
            // Settings come in path and value pairs, so an odd count throws.
            for (int i = 0; i < settings.length; i += 2) {
                config.set((String) settings[i], settings[i + 1]);
            }
            config.save(data("config.yml"));
        }
        // Each test gets a new server rooted in its temporary folder, printing into the buffer.
        server = new CraftServer(dir.getRoot(), new PrintStream(printed, true, "UTF-8"));
        server.start();
        return run();
    }

    /** The trail stored for a player, as the API gives it. */
    static int trail(String player) {
        return SuperTrailsAPI.getTrail(Bukkit.getPlayer(player));
    }

    File data(String name) {
        return new File(dir.getRoot(), "plugins/Trails/" + name);
    }

    /** Runs console lines and gives what they printed. */
    String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        // read is the length already given out, so each call returns only output new since the
        // last call. run() with no lines just collects.
        String all = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        String out = all.substring(read);
        read = all.length();
        return out;
    }

    /**
     * Returns its input so lacks can check the same output.
     */
    static String has(String out, String... parts) {
        for (String part : parts) {
            assertTrue("missing <" + part + "> in:\n" + out, out.contains(part));
        }
        return out;
    }

    static void lacks(String out, String... parts) {
        for (String part : parts) {
            assertTrue("unexpected <" + part + "> in:\n" + out, !out.contains(part));
        }
    }
}
