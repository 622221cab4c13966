// Stand-in server: not a Minecraft server, only enough of one for the plug-in to run. Its package
// name makes the plug-in see a 1.11 server. It loads the plug-in named by plugin.yml on the class
// path, keeps players in one world, its scheduler, listeners and dropped items, and reads console
// lines (see README) from standard input, printing one line per thing that happens.
package org.bukkit.craftbukkit.v1_11_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.kitteh.vanish.event.VanishStatusChangeEvent;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, BukkitScheduler, World, ConsoleCommandSender {
    private final File root;
    private final PrintStream out;
    private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final List<long[]> taskTimes = new ArrayList<long[]>();
    private final List<Runnable> tasks = new ArrayList<Runnable>();
    final List<CraftItem> items = new ArrayList<CraftItem>();
    private JavaPlugin plugin;
    private Map<String, Object> commands;
    private long tick;

    public CraftServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
            continue;
        }
        if (line == null) {
            server.run("stop");
        }
    }

    void print(String line) {
        out.println(line);
    }

    /** Loads the plug-in that plugin.yml names and enables it. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Map<String, Object> yml;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        commands = (Map<String, Object>) yml.get("commands");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        print("server enabling " + name);
        plugin.onEnable();
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) {
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
            case "join":
                CraftPlayer joined = new CraftPlayer(this, w[1]);
                for (int i = 2; i < w.length; i++) {
                    if (i == 2 && w[i].equals("op")) {
                        joined.op = true;
                    } else {
                        joined.permissions.add(w[i]);
                    }
                }
                players.put(w[1], joined);
                print(w[1] + " joins");
                break;
            case "perm":
                player(w[1]).permissions.add(w[2]);
                break;
            case "unperm":
                player(w[1]).permissions.remove(w[2]);
                break;
            case "vanish":
                callEvent(new VanishStatusChangeEvent(player(w[1]), w[2].equals("on")));
                break;
            case "tick":
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    tick();
                }
                break;
            case "particles":
                CraftPlayer seer = player(w[1]);
                for (String particle : seer.particles) {
                    print(w[1] + " sees " + particle);
                }
                seer.particles.clear();
                break;
            case "items":
                for (CraftItem item : items) {
                    print("item " + item);
                }
                break;
            case "stop":
                print("server stopping");
                plugin.onDisable();
                return false;
            default:
                CraftPlayer p = player(w[0]);
                if (w[1].startsWith("/")) {
                    dispatchCommand(p, line.trim().substring(w[0].length()).trim().substring(1));
                } else if (w[1].equals("click")) {
                    if (p.open != null) {
                        callEvent(new InventoryClickEvent(p, p.open, Integer.parseInt(w[2]),
                                w.length > 3 && w[3].equals("right")));
                    }
                } else if (w[1].equals("move")) {
                    p.location = new Location(this, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                            Double.parseDouble(w[4]), w.length > 5 ? Float.parseFloat(w[5]) : p.location.getYaw(), 0);
                } else if (w[1].equals("fly")) {
                    p.flying = w[2].equals("on");
                } else {
                    throw new IllegalArgumentException("unknown line");
                }
            }
        } catch (Exception e) {
            print("server error: " + e);
        }
        return true;
    }

    private CraftPlayer player(String name) {
        CraftPlayer p = players.get(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return p;
    }

    private void tick() {
        tick++;
        for (int i = 0; i < tasks.size(); i++) {
            long[] time = taskTimes.get(i);
            if (time[0] == tick) {
                time[0] = time[1] > 0 ? tick + time[1] : -1;
                try {
                    tasks.get(i).run();
                } catch (RuntimeException e) {
                    print("server task error: " + e);
                }
            }
        }
    }

    public int scheduleSyncDelayedTask(Plugin owner, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(owner, task, delay, 0);
    }

    /**
     * A period of 0 makes the task run once here, while Bukkit treats 0 as every tick; the id is
     * just the number of tasks scheduled so far.
     */
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
        tasks.add(task);
        taskTimes.add(new long[] {tick + Math.max(1, delay), period});
        return tasks.size();
    }

    public void registerEvents(Listener listener, Plugin owner) {
        listeners.add(listener);
    }

    /**
     * A fixed answer: VanishNoPacket counts as enabled even though it is not loaded.
     */
    public boolean isPluginEnabled(String name) {
        return name.equals("VanishNoPacket") || name.equals(plugin.getName());
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] w = commandLine.split(" ");
        if (sender == this) {
            print("console dispatches /" + commandLine);
        }
        if (w[0].equals("tellraw")) {
            player(w[1]).print("json " + commandLine.substring(w[0].length() + w[1].length() + 2));
        } else if (commands.containsKey(w[0])) {
            // plugin.yml's permission, usage and aliases entries are not read: the plug-in is
            // called whatever the sender's rights, and a false result sends a fixed usage line
            // instead of the usage text.
            if (!plugin.onCommand(sender, new Command(w[0]) {
            }, w[0], Arrays.copyOfRange(w, 1, w.length))) {
                sender.sendMessage("Usage: /" + w[0]);
            }
        } else {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
        return true;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<CraftPlayer>(players.values());
    }

    public Player getPlayer(String name) {
        // Needs the exact name here; Bukkit falls back to a case-insensitive match on the start of
        // a name.
        return players.get(name);
    }

    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(size, title);
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lands exactly at the given location; Bukkit shifts it by a small random offset
        // first.
        CraftItem dropped = new CraftItem(this, location, item);
        items.add(dropped);
        return dropped;
    }

    public void sendMessage(String message) {
        print("console message " + message);
    }

    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public boolean isOp() {
        return true;
    }
}
