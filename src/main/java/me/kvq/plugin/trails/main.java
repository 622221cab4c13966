/*
 * Loads trails.yml and events.yml, answers the /trails command, routes clicks in the plug-in's
 * menus by inventory title, and draws every chosen trail from a task that repeats every tick.
 * Chosen trail ids are kept in trails.yml under Players.<uuid> and read back each tick by
 * drawTrails. Wing colours, trail modes and rain-builder choices live only in memory maps keyed by
 * player name or UUID, so they start empty after each restart. onEnable has to run first, because
 * it sets the static plugin reference and the data files that the other methods and helper classes
 * read.
 */
package me.kvq.plugin.trails;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.kvq.plugin.trails.event.EConfig;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: loads its data, answers /trails and menu clicks, and draws the chosen trails.
 */
public class main extends JavaPlugin implements Listener {
	/**
	 * Set once in onEnable; static helpers such as SuperTrailsAPI and EConfig reach the data files
	 * through it, so they need onEnable to have run.
	 */
	public static main plugin;
	/**
	 * The version flags nest: a 1.11 server also sets the 1.10 and 1.9 flags, and a 1.10 server
	 * also sets the 1.9 flag, so each flag means "at least this version".
	 */
	public static boolean Server19 = false;
	public static boolean Server110 = false;
	public static boolean Server111 = false;
	// Wing colours per player name: first, second and the optional third.
	public static HashMap<String, Menu.Color> wingscolor = new HashMap<String, Menu.Color>();
	public static HashMap<String, Menu.Color> wingscolor2 = new HashMap<String, Menu.Color>();
	public static HashMap<String, Menu.Color> wingscolor3 = new HashMap<String, Menu.Color>();
	// Names of the admins who receive the live log.
	public static List<String> LiveLoggers = new ArrayList<String>();
	public static int RainAmount = 1;
	public static int mode = 0;
	/**
	 * Angle in degrees that drawTrails advances by 10 each tick and wraps at 360; the tests read
	 * it to predict where circle-mode particles appear.
	 */
	public static float rotation = 0;
	public static int ecount = 0;
	public static HashMap<UUID, Integer> eused = new HashMap<UUID, Integer>();
	public Server serv;
	public int versionNumber = 1;
	// Trail mode per player name, from the mode menu.
	public HashMap<String, Integer> modes = new HashMap<String, Integer>();
	// The rain builder's choices per player: item, colour and effect.
	public HashMap<UUID, ItemStack> builderItem = new HashMap<UUID, ItemStack>();
	public HashMap<UUID, Menu.Color> builderColor = new HashMap<UUID, Menu.Color>();
	public HashMap<UUID, ParticleEffect> builderEffect = new HashMap<UUID, ParticleEffect>();
	private FileConfiguration events;
	private FileConfiguration trails;
	// Dropped rain items and the runs each has left.
	private HashMap<Item, Integer> rain = new HashMap<Item, Integer>();
	// Blocks that block trails show and the runs until each is shown back as it is.
	private HashMap<Block, Integer> marks = new HashMap<Block, Integer>();
	/**
	 * Index into RAINBOW for the rainbow trail (id 27), stepped once per tick and wrapped back to
	 * 0 after 4.
	 */
	private int rainbow = 0;
	/**
	 * Degrees added to Menu.wingSpread each tick while wing animation is on; the sign flips once
	 * the spread reaches 90 or drops to 60, so the wings swing back and forth.
	 */
	private int wingStep = 3;

	// Effects of particle trails 1-32 by id; 24 and 27 (rainbow) have none.
	private static final ParticleEffect[] EFFECTS = {null, ParticleEffect.HEART, ParticleEffect.VILLAGER_ANGRY,
		ParticleEffect.CRIT_MAGIC, ParticleEffect.SPELL_MOB, ParticleEffect.CLOUD, ParticleEffect.SPELL_WITCH,
		ParticleEffect.PORTAL, ParticleEffect.VILLAGER_HAPPY, ParticleEffect.FIREWORKS_SPARK, ParticleEffect.FLAME,
		ParticleEffect.SPELL_INSTANT, ParticleEffect.NOTE, ParticleEffect.SNOW_SHOVEL, ParticleEffect.DRIP_WATER,
		ParticleEffect.DRIP_LAVA, ParticleEffect.CRIT, ParticleEffect.SMOKE_LARGE, ParticleEffect.SPELL,
		ParticleEffect.ENCHANTMENT_TABLE, ParticleEffect.WATER_SPLASH, ParticleEffect.SLIME, ParticleEffect.SNOWBALL,
		ParticleEffect.SPELL_MOB_AMBIENT, null, ParticleEffect.SUSPENDED_DEPTH, ParticleEffect.LAVA, null,
		ParticleEffect.DRAGON_BREATH, ParticleEffect.END_ROD, ParticleEffect.DAMAGE, ParticleEffect.FALLING_DUST,
		ParticleEffect.TOTEM};
	// Config keys of the particle menu items by trail id (23 is Spell's right click).
	private static final String[] PARTICLES = {null, "Heart", "Angry", "Magic", "Fun", "Cloud", "Witch", "Ender",
		"Green", "Spark", "Flame", "WhiteMagic", "Note", "Snow", "Water", "Lava", "Crit", "Smoke", "Spell", "Enchant",
		"Splash", "Slime", "Snowball", null, null, "Void", "Pop", "Rainbow", "Breath", "EndRod", "Damage", "FSand",
		"Totem"};
	/**
	 * Block menu config keys; the index plus 100 is the block trail id, so Rainbow is 100 and Clay
	 * is 107, and BLOCK_TYPES and BLOCK_DATA use the same index.
	 */
	private static final String[] BLOCKS = {"Rainbow", "Flower", "Carpet", "Redstone", "Sea", "Wheat", "Ore", "Clay"};
	// Blocks of block trails 100-107 (106 is one of ORES) and the highest data value each is picked from.
	private static final Material[] BLOCK_TYPES = {Material.STAINED_GLASS, Material.RED_ROSE, Material.CARPET,
		Material.REDSTONE_BLOCK, Material.PRISMARINE, Material.HAY_BLOCK, null, Material.STAINED_CLAY};
	/**
	 * A block's data value is drawn at random from 0 up to this bound; stained glass with 15 can
	 * take any of 16 colours, while a bound of 0 always gives data 0.
	 */
	private static final int[] BLOCK_DATA = {15, 8, 15, 0, 2, 0, 0, 15};
	private static final Material[] ORES = {Material.COAL_ORE, Material.IRON_ORE, Material.GOLD_ORE,
		Material.DIAMOND_ORE, Material.EMERALD_ORE};
	/**
	 * Rain menu keys, with RAIN_ITEMS at the same index, by trail id minus 200: Tear is 200 and
	 * drops ghast tears, Gold is 204 and drops gold nuggets.
	 */
	private static final String[] RAINS = {"Tear", "Blood", "Dia", "Wart", "Gold"};
	private static final Material[] RAIN_ITEMS = {Material.GHAST_TEAR, Material.REDSTONE, Material.DIAMOND,
		Material.NETHER_STALK, Material.GOLD_NUGGET};
	/**
	 * The colours the rainbow trail steps through, one per tick, back to red after purple.
	 */
	private static final Menu.Color[] RAINBOW = {Menu.Color.red, Menu.Color.yellow, Menu.Color.green, Menu.Color.blue, Menu.Color.purple};
	// Colour heads by slot from 19, in the rain builder and in the wings menus.
	private static final Menu.Color[] BUILDER_COLOURS = {Menu.Color.white, Menu.Color.red, Menu.Color.yellow, Menu.Color.green,
		Menu.Color.blue, Menu.Color.purple, Menu.Color.black};
	/**
	 * Same slots 19 to 25 as BUILDER_COLOURS but in a different order, so slot 20 is black in the
	 * wings menus and red in the builder.
	 */
	private static final Menu.Color[] WING_COLOURS = {Menu.Color.white, Menu.Color.black, Menu.Color.red, Menu.Color.yellow,
		Menu.Color.green, Menu.Color.blue, Menu.Color.purple};

	@Override
	public void onEnable() {
		plugin = this;
		serv = getServer();
		// The config and events.yml are copied from the jar only when missing, so edited files are
		// kept; trails.yml has no default and loads as an empty configuration when absent.
		saveDefaultConfig();
		if (!new File(getDataFolder(), "events.yml").exists()) {
			saveResource("events.yml", false);
		}
		events = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "events.yml"));
		trails = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "trails.yml"));
		// Checked from the newest version down and carried into the older flags, which gives the
		// nesting described at the flag fields.
		Server111 = ServerVersion.is111();
		Server110 = Server111 || ServerVersion.is110();
		Server19 = Server110 || ServerVersion.is19();
		getServer().getConsoleSender().sendMessage("Trails: running on a " + ServerVersion.name() + " server");
		Menu.registerGlow();
		PermissionUpdater.SetPermissions();
		Menu.CheckChangedOptions(null, 0);
		Menu.eventOn = getConfig().getBoolean("Option.Event") ? 1 : 0;
		getServer().getPluginManager().registerEvents(this, this);
		// The vanish listener is registered only if that plug-in is already enabled at this point.
		if (getServer().getPluginManager().isPluginEnabled("VanishNoPacket")) {
			getServer().getPluginManager().registerEvents(new VNP(this), this);
		}
		if (Updater.CheckUpdate(this)) {
			getServer().getConsoleSender().sendMessage("Trails: a new version is available");
		}
		// Starts drawTrails after one tick and repeats it every tick on the main server thread, so
		// it shares the maps with the click handler without any locking.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, this::drawTrails, 1L, 1L);
	}

	@Override
	public void onDisable() {
		// Only trails.yml is written on shutdown; events.yml is saved by EConfig.Save each time a
		// chest is opened.
		try {
			trails.save(new File(getDataFolder(), "trails.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// events.yml: chest counts, rewards and their messages.
	public FileConfiguration getEventsData() {
		return events;
	}

	// trails.yml: the chosen trail (or list of trails) under Players.<uuid>.
	public FileConfiguration getTrailsData() {
		return trails;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command.");
			return true;
		}
		Player p = (Player) sender;
		// With no argument the main menu opens, and "who" is open to every player. Every other
		// subcommand needs trail.admin, so an unknown subcommand from a non-admin gets the
		// no-permission text rather than the usage.
		if (args.length == 0) {
			Menu.OpenPreMenu(p, getConfig());
		} else if (args[0].equalsIgnoreCase("who")) {
			Menu.OpenWhoMenu(p, getConfig(), args.length > 1 ? Integer.parseInt(args[1]) : 1);
		} else if (!p.hasPermission("trail.admin")) {
			p.sendMessage(text("Option.NoTrailsPerm"));
		} else if (args[0].equalsIgnoreCase("stats")) {
			Menu.LoadStats(p);
		} else if (args[0].equalsIgnoreCase("log")) {
			// remove returns true only when the name was in the list, so this one call both tests
			// whether the log is on and turns it off; otherwise the name is added.
			if (LiveLoggers.remove(p.getName())) {
				p.sendMessage("§cLive log off");
			} else {
				LiveLoggers.add(p.getName());
				p.sendMessage("§aLive log on");
			}
		} else if (args[0].equalsIgnoreCase("reload")) {
			reloadConfig();
			p.sendMessage("§aConfig reloaded");
			Menu.CheckChangedOptions(p, 1);
		} else {
			// Returning false makes Bukkit show the command's usage text.
			return false;
		}
		return true;
	}

	// A config text with & turned into the colour sign, as the menus show it.
	private String text(String key) {
		// Each & becomes §, so a config title such as &6Menu matches the §6Menu that an inventory
		// shows.
		return getConfig().getString(key).replaceAll("&", "§");
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		FileConfiguration config = getConfig();
		// Menus are told apart only by title, compared with the converted config texts, so the
		// branch order below decides where a click goes if two titles are the same.
		String t = e.getInventory().getTitle();
		boolean wings = t.equals(text("Extra.Wings1")) || t.equals(text("Extra.Wings2")) || t.equals(text("Extra.Wings3"));
		boolean particles = t.equals(text("Extra.ParticleMenu"));
		boolean builder = t.equals(text("Extra.RTBpage1")) || t.equals(text("Extra.RTBpage2"));
		if (!wings && !particles && !builder && !t.equals(text("Extra.ChooseTypeMenu")) && !t.equals(text("Extra.BlockMenu"))
				&& !t.equals(text("Extra.RainMenu")) && !t.equals(text("Extra.Wings0")) && !t.equals(text("Extra.ModeMenu"))
				&& !t.equals(text("Extra.List")) && !t.equals(text("Option.EventItem")) && !t.equals(text("Option.EventMenuName"))) {
			return;
		}
		// Every click in any of these menus is cancelled before anything else, so items can't be
		// taken out, not even from slots that do nothing.
		e.setCancelled(true);
		// Only filled slots answer, so an item that a setting hides can't be clicked either.
		ItemStack item = e.getCurrentItem();
		if (item == null) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		UUID id = p.getUniqueId();
		String name = item.getItemMeta().getDisplayName();
		int s = e.getRawSlot();
		if (t.equals(text("Extra.ChooseTypeMenu"))) {
			String d = config.getString("DonationButton.Enable") == "true" ? "D" : "";
			if (s == config.getInt("Customization.ParticlesSlot" + d)) {
				Menu.OpenMenu(p, config);
			} else if (s == config.getInt("Customization.BlocksSlot" + d)) {
				Menu.OpenBlocks(p, config);
			} else if (s == config.getInt("Customization.RainsSlot" + d)) {
				Menu.OpenRain(p, config);
			} else if (s == config.getInt("Customization.WingsSlot")) {
				Menu.WingsType(p);
			} else if (s == config.getInt("Customization.RemoveSlot")) {
				Menu.SetTrail(p, config, 0, name);
			} else if (s == 3) {
				Menu.OpenRewardsMenu(p);
			} else if (s == 5) {
				openChest(p);
			}
		} else if (particles) {
			if (s == 49) {
				Menu.OpenPreMenu(p, config);
			} else if (s == config.getInt("Option.ModeChangerSlot")) {
				Menu.OpenModeMenu(p);
			}
			// Each particle key whose configured slot matches is chosen. A right click on Spell
			// (index 18) stores id 23 instead of 18, and indices 23 and 24 have no key, so they
			// are skipped.
			for (int i = 1; i < PARTICLES.length; i++) {
				if (PARTICLES[i] != null && s == config.getInt(PARTICLES[i] + ".S")) {
					choose(p, i == 18 && e.isRightClick() ? 23 : i, name);
				}
			}
		} else if (t.equals(text("Extra.BlockMenu"))) {
			if (s == 49) {
				Menu.OpenPreMenu(p, config);
			}
			// The list index plus 100 gives the block trail id; for example, Carpet at index 2
			// becomes 102.
			for (int i = 0; i < BLOCKS.length; i++) {
				if (s == config.getInt("Blocks.Slot." + BLOCKS[i])) {
					choose(p, 100 + i, name);
				}
			}
		} else if (t.equals(text("Extra.RainMenu"))) {
			if (s == 49) {
				Menu.OpenPreMenu(p, config);
			} else if (s == config.getInt("Rains.Slot.Builder")) {
				if (Count.allowed(p, 199)) {
					Menu.OpenBuilder1(p);
				} else {
					p.sendMessage(text("Option.NoTrailsPerm"));
				}
			}
			for (int i = 0; i < RAINS.length; i++) {
				if (s == config.getInt("Rains.Slot." + RAINS[i])) {
					choose(p, 200 + i, name);
				}
			}
		} else if (t.equals(text("Extra.RTBpage1"))) {
			// Slots 19 to 25 map to BUILDER_COLOURS. White draws clouds, black draws large smoke,
			// and any other colour draws coloured redstone dust; for example, slot 20 gives red
			// with REDSTONE.
			if (s >= 19 && s <= 25) {
				Menu.Color c = BUILDER_COLOURS[s - 19];
				builderColor.put(id, c);
				builderEffect.put(id, c == Menu.Color.white ? ParticleEffect.CLOUD : c == Menu.Color.black ? ParticleEffect.SMOKE_LARGE : ParticleEffect.REDSTONE);
				Menu.OpenBuilder2(p);
			}
		} else if (t.equals(text("Extra.RTBpage2"))) {
			// Any filled slot on page two is the chosen item, and a clone of it is stored. The
			// trail is saved as 199 under the builder's display name from the config.
			builderItem.put(id, item.clone());
			Menu.SetTrail(p, config, 199, text("Rains.Items.Builder"));
		} else if (t.equals(text("Extra.Wings0"))) {
			// Slot 20 picks type 1 and slot 24 type 2; the per-type node is looked up at id 54
			// plus the type, so 55 or 56, the same ids the finished wings are stored under.
			if (s == 20 || s == 24) {
				int type = s == 20 ? 1 : 2;
				if (p.hasPermission("trail.wings") || p.hasPermission(PermissionUpdater.permissions.get(54 + type))) {
					Menu.wingType.put(p.getName(), type);
					Menu.OpenWings(p, 0);
				} else {
					p.sendMessage(text("Option.NoTrailsPerm"));
					p.closeInventory();
				}
			}
		} else if (wings) {
			// Which of the three colour pages this is: 0, 1 or 2.
			int w = t.equals(text("Extra.Wings1")) ? 0 : t.equals(text("Extra.Wings2")) ? 1 : 2;
			// A colour slot stores that page's colour and falls through to open the next page.
			// Slot 40 closes the menu on pages 0 and 1, but on page 2 it drops the optional third
			// colour. Any other slot does nothing.
			if (s >= 19 && s <= 25) {
				(w == 0 ? wingscolor : w == 1 ? wingscolor2 : wingscolor3).put(p.getName(), WING_COLOURS[s - 19]);
			} else if (s == 40 && w < 2) {
				p.closeInventory();
				return;
			} else if (s == 40) {
				wingscolor3.remove(p.getName());
			} else {
				return;
			}
			if (w < 2) {
				Menu.OpenWings(p, w + 1);
			} else {
				// After the third page the trail is stored as 55 when type 1 was picked in the
				// first wings menu, otherwise as 56.
				boolean angel = Menu.wingType.get(p.getName()) == 1;
				Menu.SetTrail(p, config, angel ? 55 : 56, text(angel ? "Extra.AngelW" : "Extra.BfW"));
			}
		} else if (t.equals(text("Extra.ModeMenu"))) {
			if (s == 22) {
				Menu.OpenMenu(p, config);
			} else if (s == 11 || s == 13 && p.hasPermission("trail.mode.circle") || s == 15 && p.hasPermission("trail.mode.nn")) {
				modes.put(p.getName(), (s - 11) / 2);
				p.closeInventory();
			} else {
				p.sendMessage(text("Option.NoTrailsPerm"));
			}
		} else if (t.equals(text("Option.EventItem")) && s == 40) {
			Menu.OpenPreMenu(p, config);
		}
	}

	// Chooses a trail after the same permission test as its item's lore.
	private void choose(Player p, int id, String name) {
		if (Count.allowed(p, id)) {
			Menu.SetTrail(p, getConfig(), id, name);
		} else {
			p.sendMessage(text("Option.NoTrailsPerm"));
		}
	}

	// Opens one event chest while the player has chests left, showing one stage every 10 ticks.
	private void openChest(final Player p) {
		String count = "Count." + p.getUniqueId();
		// A missing Option.ChestCount means there is no limit. Otherwise a player whose opened
		// count has reached the limit gets nothing; for example, with a limit of 2 and 2 chests
		// opened, the method returns at once.
		if (events.get("Option.ChestCount") != null && events.getInt("Option.ChestCount") <= events.getInt(count)) {
			return;
		}
		// The count is raised and saved before the animation is scheduled, so the chest is used up
		// even if the player closes the menu during the animation.
		events.set(count, events.getInt(count) + 1);
		EConfig.Save();
		// Stages 1 to 8 are scheduled 0, 10, …, 70 ticks from now, so the last stage appears 70
		// ticks after the click.
		for (int i = 1; i <= 8; i++) {
			final int stage = i;
			getServer().getScheduler().scheduleSyncDelayedTask(this, () -> Menu.OpenEv(p, stage), (i - 1) * 10L);
		}
	}

	// The trail task: runs every tick and draws each visible player's trails.
	private void drawTrails() {
		FileConfiguration config = getConfig();
		// Ten degrees per tick makes a full turn every 36 ticks.
		rotation = (rotation + 10) % 360;
		// With the starting step of 3, the spread climbs by 3 each tick until it reaches 90 or
		// more, then falls by 3 each tick until it reaches 60 or less, and so on.
		if (config.getBoolean("Option.WingsAnimation")) {
			Menu.wingSpread += wingStep;
			if (Menu.wingSpread >= 90 || Menu.wingSpread <= 60) {
				wingStep = -wingStep;
			}
		}
		rainbow = (rainbow + 1) % RAINBOW.length;
		// Each dropped rain item loses one run per tick. At 0 it is removed from the world and
		// then from the map through the iterator, which is what allows removal while looping.
		Iterator<Map.Entry<Item, Integer>> drops = rain.entrySet().iterator();
		while (drops.hasNext()) {
			Map.Entry<Item, Integer> drop = drops.next();
			drop.setValue(drop.getValue() - 1);
			if (drop.getValue() <= 0) {
				drop.getKey().remove();
				drops.remove();
			}
		}
		// Marked blocks count down the same way. At 0 the block's real type and data are sent to
		// every online player, so the fake block from markBlock goes away.
		Iterator<Map.Entry<Block, Integer>> marked = marks.entrySet().iterator();
		while (marked.hasNext()) {
			Map.Entry<Block, Integer> mark = marked.next();
			mark.setValue(mark.getValue() - 1);
			if (mark.getValue() <= 0) {
				showBlock(mark.getKey().getLocation(), mark.getKey().getType(), mark.getKey().getData());
				marked.remove();
			}
		}
		for (Player p : getServer().getOnlinePlayers()) {
			// A vanished player is skipped completely, including the permission check below, so
			// nothing of theirs is drawn.
			if (VNP.PlayerVanished(p)) {
				continue;
			}
			PermissionUpdater.CheckForPlayer(p);
			String key = "Players." + p.getUniqueId();
			// Both wing styles need the first and the second colour.
			boolean wings = wingscolor.containsKey(p.getName()) && wingscolor2.containsKey(p.getName());
			// With MultipleTrails on, Players.<uuid> is read as a list of ids; otherwise it is
			// read as one int, where a missing entry gives 0 and draws nothing.
			List<Integer> ids = config.getBoolean("MultipleTrails.Enable") ? trails.getIntegerList(key) : Collections.singletonList(trails.getInt(key));
			for (int id : ids) {
				// Ids 1 to 32 with an effect draw it at the feet. Of the ids with no effect, 27
				// goes to the rainbow branch and 24 draws nothing here.
				if (id > 0 && id < EFFECTS.length && EFFECTS[id] != null) {
					Menu.spawnTrail(EFFECTS[id], p.getLocation(), 0F, p);
				} else if (id == 27) {
					Menu.ColorSpawn(Menu.getClr(RAINBOW[rainbow]), p);
				} else if (id == 55 && wings) {
					Menu.SpawnWings(p, 55);
				} else if (id == 56 && wings) {
					Menu.SpawnWings2(p);
				} else if (id >= 100 && id <= 107) {
					markBlock(p, id);
				} else if (id >= 200 && id <= 204) {
					// The fixed rains use the item for their id under a cloud. The builder rain
					// (199) uses the player's own item, effect and colour, and is skipped while no
					// builder item is held in memory.
					Menu.spawnrain(p, RAIN_ITEMS[id - 200], ParticleEffect.CLOUD, rain, config);
				} else if (id == 199 && builderItem.containsKey(p.getUniqueId())) {
					Menu.spawnrain(p, builderItem.get(p.getUniqueId()).getType(), builderEffect.get(p.getUniqueId()), rain, builderColor, config);
				}
			}
		}
	}

	// Shows a block trail's block at the feet (Flower, Carpet) or under them, picked anew where none is shown.
	private void markBlock(Player p, int id) {
		// Flower (101) and Carpet (102) replace the block at the feet; every other block trail
		// replaces the block one below.
		Block b = p.getLocation().add(0, id == 101 || id == 102 ? 0 : -1, 0).getBlock();
		// A block that is already marked is not redrawn but only given another 40 ticks, so it
		// keeps its random pick while the player stands on it.
		if (!marks.containsKey(b)) {
			// Ore (106) picks one of the five ores at random; the others use their own type with
			// data from 0 to BLOCK_DATA, so Carpet gets 0 to 15.
			Material m = id == 106 ? ORES[Menu.randInt(0, ORES.length - 1)] : BLOCK_TYPES[id - 100];
			showBlock(b.getLocation(), m, (byte) Menu.randInt(0, BLOCK_DATA[id - 100]));
		}
		marks.put(b, 40);
	}

	/**
	 * Sent only as block changes to every online player; the world itself is never changed, which
	 * lets drawTrails show the real block back later.
	 */
	private void showBlock(Location l, Material m, byte data) {
		for (Player viewer : getServer().getOnlinePlayers()) {
			viewer.sendBlockChange(l, m, data);
		}
	}
}
