/*
 * Builds the plugin's chest menus (chooser, particle, block, rain, rain builder, wings, mode,
 * event box, rewards and player list) and draws particle shapes for wings, sparks, rain drops and
 * trail modes. The menus mark a player's current trail by reading the single id stored under
 * Players.<uuid> in getTrailsData() and adding a Glow enchantment to the matching item. SetTrail
 * writes that entry, either as one id or, with multiple trails on, as a list of ids. Stage 8 of
 * OpenEv hands over to DoneEv, which stores a random reward under PP.<uuid> in getEventsData(),
 * and OpenRewardsMenu lists those rewards later through CheckPresent. Static state shared by these
 * calls includes the stats counters, the rain item counter, eventOn, wingType, savedOptions and
 * the head items built once from ihc when the class loads.
 */
package me.kvq.plugin.trails;

import static me.kvq.plugin.trails.ParticleEffect.REDSTONE;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.kvq.plugin.trails.CustomHeads.IHeadCreator;
import me.kvq.plugin.trails.CustomHeads.implementation.CustomHeadCreator;
import me.kvq.plugin.trails.ParticleEffect.OrdinaryColor;
import me.kvq.plugin.trails.event.EConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Apart from the constructor, every method here is static and reaches the plugin through
 * main.plugin, so callers use the class without an instance.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class Menu {
// The seven colour choices for wings and rain. getClr maps all seven to RGB; the spawnrain
// overload that takes cl maps only red, green, blue, yellow and purple, using its own values.
public enum Color {
	red,green,blue,yellow,purple,white,black;
}
// Shared by all three spawnrain overloads, so drops from any of them draw numbers from one
// sequence.
static int rainItemId = 0;
main plugin;
// Trail id to number of selections. SetTrail adds one on every call that gets past the player
// limit check, and LoadStats prints and sums the counts.
static HashMap<Integer, Integer> stats = new HashMap<Integer,Integer>();
// Grants one random event reward, records it under PP.<uuid> in getEventsData(), and shows it in slot 22
// inside the eight-pane frame.
public static void DoneEv(Player p){
 		// The title and the pane name come from the same key, so the frame panes show the menu
 		// title as their name; 45 slots make five rows of nine.
 		Inventory inv = Bukkit.createInventory(null, 45, main.plugin.getConfig().getString("Option.EventMenuName").replaceAll("&","§"));
 		ItemStack go = NewIS(Material.STAINED_GLASS_PANE,4,main.plugin.getConfig().getString("Option.EventMenuName").replaceAll("&","§"));
		// Slots 12-14, 21, 23 and 30-32 form the ring of eight around slot 22 in the nine-wide
		// grid, the same ring OpenEv lights up stage by stage.
		inv.setItem(12, go);
		inv.setItem(13, go);
		inv.setItem(14, go);
		inv.setItem(21, go);
		inv.setItem(23, go);
		inv.setItem(30, go);
		inv.setItem(31, go);
		inv.setItem(32, go);
 		// randInt includes both ends, so i is 1..5 and exactly one of the five branches below
 		// runs, each with a chance of one in five.
 		int i = randInt(1, 5);
		// conf is the object that the set call below writes to, so the later Save stores this
		// player's updated list.
		FileConfiguration conf = main.plugin.getEventsData();
		List<String> l  = new ArrayList<String>();
		// Starting from the stored list means a new reward is appended to the earlier ones and
		// does not replace them.
		if(conf.getStringList("PP." + p.getUniqueId())!=null){
		l = conf.getStringList("PP." + p.getUniqueId());
		}
		
 		// Reward names are read from getEventsData, while the menu title comes from getConfig.
 		if(i==1){
 			inv.setItem(22, NewIS(Material.INK_SACK, main.plugin.getEventsData().getString("Option.Msg_Confetti").replaceAll("&","§")));
 			// The stored names Confetti, Wool, El, Rain and Wings must match the strings
 			// OpenRewardsMenu passes to CheckPresent, or the reward never shows there. The same
 			// reward can be appended more than once.
 			l.add("Confetti");
 		}
 		if(i==2){
 			inv.setItem(22, NewIS(Material.WOOL, main.plugin.getEventsData().getString("Option.Msg_Wool").replaceAll("&","§")));
 			l.add("Wool");
 		}
 		if(i==3){
 			inv.setItem(22, NewIS(Material.FIREWORK_CHARGE, main.plugin.getEventsData().getString("Option.Msg_El").replaceAll("&","§")));
 			l.add("El");
 		}
 		if(i==4){
 			inv.setItem(22, NewIS(Material.ANVIL, main.plugin.getEventsData().getString("Option.Msg_Rain").replaceAll("&","§")));
 			l.add("Rain");
 		}
 		if(i==5){
 			inv.setItem(22, NewIS(Material.MAGMA_CREAM, main.plugin.getEventsData().getString("Option.Msg_Rw").replaceAll("&","§")));
 			// Stored as Wings although the message key is Msg_Rw, because OpenRewardsMenu looks it
 			// up by Wings.
 			l.add("Wings");
 		}
		// The whole list is written back under the same key and saved before the inventory opens,
		// so closing the menu does not undo the reward.
		conf.set("PP." + p.getUniqueId(), l);
 		EConfig.Save();
 		p.openInventory(inv);
 		// With neither Server19 nor Server110 set, the CHEST_OPEN constant is used; otherwise the
 		// sound is found by name with Sound.valueOf, which throws IllegalArgumentException if the
 		// running API has no constant of that name.
 		if(!main.Server19&&!main.Server110){
			p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1F, 1F);
 			}else{
 			p.playSound(p.getLocation(), Sound.valueOf("BLOCK_ENDERCHEST_OPEN"), 1F, 1F);	
 			}
	}
	
// Draws one frame of the event-box animation. The eight ring slots start as unlit panes, and
// stages 1 to 7 light 1 to 7 of them clockwise from the top middle: 13, 14, 23, 32, 31, 30, 21.
// Stage 8 has no branch of its own, so it opens an unlit frame with no click sound, and then
// DoneEv opens the reward view over it. A stage outside 1..8 gives an unlit frame with the click
// sound.
public static void OpenEv(Player p, int stage){
 		Inventory inv = Bukkit.createInventory(null, 45, main.plugin.getConfig().getString("Option.EventMenuName").replaceAll("&","§"));
 		if(stage!=8){
 		// Only Server19 picks the sound looked up by name here; any other server uses the CLICK
 		// constant.
 		if(main.Server19){
 			p.playSound(p.getLocation(), Sound.valueOf("BLOCK_LEVER_CLICK"), 1F, 1F);	
 		}else{
 			p.playSound(p.getLocation(), Sound.CLICK, 1F, 1F);	
 		}
 		}
 		// Unlit panes use data 15 and lit ones data 10, and every pane carries the menu title as
 		// its name.
 		ItemStack nope = NewIS(Material.STAINED_GLASS_PANE,15, main.plugin.getConfig().getString("Option.EventMenuName").replaceAll("&","§"));
 		ItemStack go = NewIS(Material.STAINED_GLASS_PANE,10, main.plugin.getConfig().getString("Option.EventMenuName").replaceAll("&","§"));
		inv.setItem(12, nope);
		inv.setItem(13, nope);
		inv.setItem(14, nope);
		inv.setItem(21, nope);
		inv.setItem(23, nope);
		inv.setItem(30, nope);
		inv.setItem(31, nope);
		inv.setItem(32, nope);
 		if(stage==1){
 		inv.setItem(13, go);
 		}
 		if(stage==2){
 		inv.setItem(14, go);
 		inv.setItem(13, go);
 		}
 		if(stage==3){
 		inv.setItem(23, go);
 		inv.setItem(13, go);
 		inv.setItem(14, go);
 		}
 		if(stage==4){
 		inv.setItem(32, go);
 		inv.setItem(13, go);
 		inv.setItem(14, go);
 		inv.setItem(23, go);
 		}
 		if(stage==5){
 		inv.setItem(31, go);
 		inv.setItem(13, go);
 		inv.setItem(14, go);
 		inv.setItem(23, go);
 		inv.setItem(32, go);
 		}
 		if(stage==6){
 		inv.setItem(30, go);
 		inv.setItem(13, go);
 		inv.setItem(14, go);
 		inv.setItem(23, go);
 		inv.setItem(31, go);
 		inv.setItem(32, go);
 		}
 		if(stage==7){
 		inv.setItem(21, go);
 		inv.setItem(13, go);
 		inv.setItem(14, go);
 		inv.setItem(32, go);
 		inv.setItem(23, go);
 		inv.setItem(30, go);
 		inv.setItem(31, go);
 		}
		// The chest in centre slot 22 is placed at every stage, after the ring, so no pane covers
		// it.
		inv.setItem(22, NewIS(Material.CHEST, main.plugin.getConfig().getString("Option.EventMenuName").replaceAll("&","§")));
 		p.openInventory(inv);
 		// DoneEv opens its own inventory after this one, so at stage 8 the player ends up on the
 		// reward view.
 		if(stage==8){
 		DoneEv(p);	
 	}
	}
	// Yaw offset SpawnWings2 uses when it does not force 75. It starts at 75 and is static, so
	// every player's wings read the same value; the methods here only read it.
	static int wingSpread = 75;
// Draws both wings through WingsDisplayer from a point 0.2 behind the player at foot height, one
// wing turned by +wp in yaw and the other by -wp. Colours come from the wingscolor maps by player
// name, and the third colour falls back to the second when none is stored. Nothing is drawn when
// both the first and the second colour are null.
public static void SpawnWings2(Player p) {
	// wp is the yaw, in degrees, that each wing is turned away from the facing direction. With
	// WingsAnimation on, a player on the ground always gets 75. Only a flying player gets the
	// current wingSpread, which is static and can change while running.
	int wp = wingSpread;
	if(main.plugin.getConfig().getBoolean("Option.WingsAnimation")){
		if(p.isFlying()){
			
		}else{
		wp = 75;
		}
	}
		Location loc = p.getLocation().clone();
		// A zero pitch makes getDirection horizontal, so the step back stays level whatever the
		// player is looking at.
		loc.setPitch(0);
		loc.add(0, 0, 0); 
		// multiply(-0.2) reverses the facing vector, putting the origin 0.2 blocks behind the
		// player.
		loc.add(loc.getDirection().multiply(-0.2));
		loc.setYaw(loc.getYaw() + wp);
		Location loc2 = loc.clone();
		OrdinaryColor c3 = null;
		OrdinaryColor c1 = getClr(main.wingscolor.get(p.getName()));
		OrdinaryColor c2 = getClr(main.wingscolor2.get(p.getName()));
		// With no wingscolor3 entry for the name, c3 repeats c2.
		if((main.wingscolor3.get(p.getName()))==null){
		 c3 = c2;
		}else{
 	     c3 = getClr(main.wingscolor3.get(p.getName()));	
		}
		// Only both colours missing stops the draw; a single null colour is passed on to
		// WingsDisplayer as it is.
		if (c1 == null && c2 == null) {
			return;
		}
		// An exception from the first wing is caught and logged to the console with its message,
		// and drawing goes on to the second wing. The second call at the end has no try, so an
		// exception there reaches the caller.
		try{
		WingsDisplayer.Display(loc, loc2, c1, c2, c3);
		}catch(Exception e){				
			Bukkit.getServer().getConsoleSender().sendMessage("SuperTrails: Can't display wings ." + e.getMessage());
		}
		// The origin is rebuilt from the player because loc's yaw was already turned by +wp; the
		// second wing turns by -wp from the original yaw.
		loc = p.getLocation().clone();
		loc.setPitch(0);
		loc.add(0, 0, 0); 
		loc.add(loc.getDirection().multiply(-0.2));
		loc.setYaw(loc.getYaw() - wp);
		 loc2 = loc.clone();
		WingsDisplayer.Display(loc, loc2, c1, c2, c3);
 }
// When it is 1, OpenPreMenu adds the event box and the opener; any other value leaves them out.
// The methods here only read it.
public static int eventOn = 0;
// Sends a time-stamped line about p to every name in main.LiveLoggers who is online; offline names
// are skipped and stay in the list. The line is HH:mm:ss, then the player's name, then s.
public static void SendLog(Player p, String s){
	for(String str : main.LiveLoggers){
		if(Bukkit.getPlayer(str)!=null){
		// A new Date and formatter are made for each recipient, so each line carries the time it
		// was sent, formatted in the JVM's default time zone.
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss"); 
		// §3§l, §e and §a colour the time, the name and the text; Bukkit.getPlayer looks the name
		// up a second time here.
		Bukkit.getPlayer(str).sendMessage("§3§l" + format.format(now) + "§e " + p.getName() + " §a" + s);
		}
	}
}
	 
	
		
	
	 // Draws two feathered wings of REDSTONE dust 1.8 above the feet and 0.2 behind the player,
	 // with the colours passed in. Per wing, five points sit 1.0, 0.8, 0.6, 0.4 and 0.2 out along
	 // the wing and drop 0.2 per row for four rows. c2 draws the top points and the outer column,
	 // c1 fills rows 1 to 3 and c2 fills row 4; a non-null c3 takes over the fill on rows 3 and 4.
	 public static void SpawnWings(Player p, OrdinaryColor c1, OrdinaryColor c2, OrdinaryColor c3) {
		   Location loc = p.getLocation().clone();
		    loc.setPitch(0);
		    loc.add(0, 1.8, 0); 
		    loc.add(loc.getDirection().multiply(-0.2));
		    // first pass draws the right wing, second pass the left one
		    for (int i = 0; i < 2; i++) {
		      
		      Location loc1 = loc.clone();
		      // Yaw +110 or -110 swings the wing direction round past the side, so each wing's
		      // direction vector runs outward from the body.
		      loc1.setYaw(loc1.getYaw() + (i != 0 ? -110.0F : 110.0F));
		      // Each point is a clone of loc1, so the in-place add calls below move only that
		      // point and loc1 stays at the wing root.
		      Location loc2 = loc1.clone().add(loc1.getDirection().multiply(1));
		      REDSTONE.display(c2, loc2.add(0.0D, 0.8D, 0.0D), 30.0D);
		      Location loc3 = loc1.clone().add(loc1.getDirection().multiply(0.8D));
		      REDSTONE.display(c2, loc3.add(0.0D, 0.6D, 0.0D), 30.0D);
		      Location loc4 = loc1.clone().add(loc1.getDirection().multiply(0.6D));
		      REDSTONE.display(c2, loc4.add(0.0D, 0.4D, 0.0D), 30.0D);
		      Location loc5 = loc1.clone().add(loc1.getDirection().multiply(0.4D));
		      // loc5 is drawn through a clone here, so loc5 itself stays at height 0 and its first
		      // row below lands at -0.2 again; its rows come out at -0.2, -0.4, -0.6 and -0.8.
		      REDSTONE.display(c2, loc5.clone().add(0.0D, -0.2D, 0.0D), 30.0D);
		      Location loc6 = loc1.clone().add(loc1.getDirection().multiply(0.2D));
		      REDSTONE.display(c2, loc6.add(0.0D, -0.2D, 0.0D), 30.0D);
		      
		      // z is raised inside the test, so the body runs with z = 1, 2, 3 and 4: four rows,
		      // each 0.2 below the one before.
		      for (int z = 0; z <= 3;) {
		    	  OrdinaryColor rowColor;
		    	// Row 4 is the lowest, and giving it c2 makes the bottom edge match the outer
		    	// column.
		    	if ((++z) == 4) {
			          rowColor = c2;
			        } else {
			          rowColor = c1;
			        }
		    	// This check comes after the c2 choice, so with c3 set it wins on row 4 as well as
		    	// row 3.
		    	if(c3!=null){
		    		if(z==4||z==3){
		    			rowColor = c3;
		    		}
		    	}
		        // add changes each Location in place, so heights build up row by row: loc2 starts
		        // at +0.8 and is drawn at 0.6, 0.4, 0.2 and 0.0, and loc6 starts at -0.2 and is
		        // drawn at -0.4 down to -1.0.
		        REDSTONE.display(c2,
		          loc2.add(0.0D, -0.2D, 0.0D), 30.0D);
		        REDSTONE.display(rowColor,
		          loc3.add(0.0D, -0.2D, 0.0D), 30.0D);
		        REDSTONE.display(rowColor,
		          loc4.add(0.0D, -0.2D, 0.0D), 30.0D);
		        REDSTONE.display(rowColor,
		          loc5.add(0.0D, -0.2D, 0.0D), 30.0D);
		        REDSTONE.display(rowColor,
		          loc6.add(0.0D, -0.2D, 0.0D), 30.0D);
		      }
		    }
		  }
		// Returns an int from min to max, both included: randInt(1, 5) is nextInt(5) + 1, giving
		// 1..5. A new Random is made on each call. If max is below min the bound passed to nextInt
		// is 0 or less and nextInt throws IllegalArgumentException.
		public static int randInt(int min, int max) {
		    Random rand = new Random();
		    return rand.nextInt((max - min) + 1) + min;
		}
		// Player name to wing style: WingsType stores 2 for the bf style and 1 for the angel style
		// before opening the colour pages.
		public static  HashMap<String, Integer> wingType = new HashMap<String, Integer>(); 
		// Picks the wing style from Option.WingsMenu, compared without regard to case. With bf or
		// angel the player goes straight to OpenWings page 0 if they hold trail.wings or that
		// style's own permission; otherwise the NoTrailsPerm message is sent and the inventory
		// closed. Any other value opens a 54-slot chooser holding both styles, at slots 20 and 24.
		public static void WingsType(Player p){
				if(main.plugin.getConfig().getString("Option.WingsMenu").equalsIgnoreCase("bf")){
					if(p.hasPermission("trail.wings") || p.hasPermission("trail.wing.bf")){
						wingType.put(p.getName(), 2);
						OpenWings(p, 0);
					}else{
						p.sendMessage(main.plugin.getConfig().getString("Option.NoTrailsPerm").replaceAll("&", "§"));
						p.closeInventory();
					}
				}else 
				if(main.plugin.getConfig().getString("Option.WingsMenu").equalsIgnoreCase("angel")){
				if(p.hasPermission("trail.wings") || p.hasPermission("trail.wing.angel")){
					wingType.put(p.getName(), 1);
					OpenWings(p, 0);
				}else{
					p.sendMessage(main.plugin.getConfig().getString("Option.NoTrailsPerm").replaceAll("&", "§"));
					p.closeInventory();
				}
				}else{
					Inventory inv = Bukkit.createInventory(null, 54, main.plugin.getConfig().getString("Extra.Wings0").replaceAll("&", "§"));
					// Without Server19 the SIGN constant gives the button item; with it, numeric
					// id 443 is looked up through getMaterial instead.
					if (!main.Server19) { 
						inv.setItem(20, NewIS(Material.SIGN, main.plugin.getConfig().getString("Extra.AngelW").replaceAll("&", "§")));
						inv.setItem(24, NewIS(Material.SIGN, main.plugin.getConfig().getString("Extra.BfW").replaceAll("&", "§")));
					}else{
						inv.setItem(20, NewIS(Material.getMaterial(443), main.plugin.getConfig().getString("Extra.AngelW").replaceAll("&", "§")));
						inv.setItem(24, NewIS(Material.getMaterial(443), main.plugin.getConfig().getString("Extra.BfW").replaceAll("&", "§")));
					}
					p.openInventory(inv);
				}
		}
	  	 
	  	 // Drops a copy of m near the player, with amount RainAmount and a numbered name, adds it
	  	 // to hm with the RainPos.TimeToRemove value, and shows five ef particles at the RainPos
	  	 // offset. The clone keeps m's type, data and meta apart from the new name, and the
	  	 // caller's stack is not renamed.
	  	 public static void spawnrain(Player p, ItemStack m,ParticleEffect ef, HashMap hm, FileConfiguration config){
	  		 
	  		// rainItemId counts 1..999 and then back to 0, because reaching 1000 resets it. The name after
	  		// Rain_ItId=999 is Rain_ItId=0, so labels repeat every 1000 drops.
	  		rainItemId++;
	  		if(rainItemId==1000){
	  			rainItemId=0;
	  		}
	  	ItemStack dia = m.clone();
	  	dia.setAmount(main.RainAmount);
	  	final ItemMeta diameta = dia.getItemMeta();
	  	// §r§f resets the formatting and makes the name white. The counter follows, so a drop made
	  	// just after a reset is named Rain_ItId=1.
	  	diameta.setDisplayName("§r" + "§f" + "Rain_ItId=" + rainItemId);
	  	dia.setItemMeta(diameta);
		Location loca = p.getLocation().clone();
		// Each axis gets its own offset from RainPos.ItemX, ItemY and ItemZ; getDouble gives 0.0
		// for a missing key, so with none set the drop starts at the player's feet.
		loca.setY(loca.getY() + config.getDouble("RainPos.ItemY")); 
		loca.setX(loca.getX() + config.getDouble("RainPos.ItemX")); 
		loca.setZ(loca.getZ() + config.getDouble("RainPos.ItemZ")); 
		// dropItemNaturally adds a small random offset and motion; the Y velocity is then
		// overwritten with -0.5 so the item starts moving down at once.
		final Item item = p.getWorld().dropItemNaturally(loca, dia);
		// With RainMinimalTimeAlive on, the item's ticks lived starts at 12000 instead of counting
		// up from 0.
		if(config.getBoolean("Option.RainMinimalTimeAlive")){
		item.setTicksLived(12000);
		}
		// Integer.MAX_VALUE as pickup delay keeps the drop from being picked up.
		item.setPickupDelay(Integer.MAX_VALUE);
		item.setVelocity(item.getVelocity().setY(-0.5f));
		// The drop is keyed by its Item entity with the RainPos.TimeToRemove value; hm is a raw
		// HashMap, so any key type goes in, and removing the entry is left to the code that reads
		// hm.
		hm.put(item, config.getInt("RainPos.TimeToRemove"));		 
		Location spawnl = p.getLocation().clone();
		// RainPos.X, Y and Z place the particles, while RainPos.ItemX, ItemY and ItemZ above place
		// the drop, so the two points can differ.
		spawnl.add(config.getDouble("RainPos.X"), config.getDouble("RainPos.Y"), config.getDouble("RainPos.Z"));
		ef.display(p, 0.3f, 0.2f, 0.3f, 0, 5, spawnl, 30.0D);	}
		// Draws three straight sparks of pale blue REDSTONE dust from one block above the feet,
		// each 16 points spaced 0.1 apart in a random direction, making each spark 1.6 blocks
		// long. Pitch and yaw are each drawn from 0..360; getDirection turns any pitch into a unit
		// vector, so every draw has a valid direction.
		public static void SpawnElectro(Player p) {
		Location loca = p.getLocation().clone();
		// One colour, 200, 200, 255, is shared by all three sparks.
		OrdinaryColor orcl = new OrdinaryColor(200,200,255);
		loca.setPitch(randInt(0, 360));
	loca.setYaw(randInt(0, 360));
	int z = 0,z2 =0,z3=0;
	loca.add(0, 1 ,0);
	for (;z < 16; z++) {
		// The point moves before it is drawn, so the first dot is 0.1 from the origin and the
		// sixteenth is 1.6 away.
		loca.add(loca.getDirection().multiply(0.1D));
		REDSTONE.display(orcl,
				loca, 50);
	}
	 // loca is reset to a fresh origin so each spark starts at the same place; z2 and z3 run their
	 // own 16 steps.
	 loca = p.getLocation().clone();
	 loca.add(0,1,0);
		loca.setPitch(randInt(0, 360));
		loca.setYaw(randInt(0, 360));
		for (;z2 < 16; z2++) {
			loca.add(loca.getDirection().multiply(0.1D));
			REDSTONE.display(orcl,
					loca, 50);
		}
		loca = p.getLocation().clone();
		loca.add(0,1,0);
		loca.setPitch(randInt(0, 360));
		loca.setYaw(randInt(0, 360));
		for (;z3 < 16; z3++) {
			loca.add(loca.getDirection().multiply(0.1D));
			REDSTONE.display(orcl,
					loca, 50);
		}
		}
		// The static block below runs before the head fields that follow, because Java runs static
		// initialisers in the order they appear, so each createItemStack call finds ihc set.
		public static IHeadCreator ihc = null;
		static{
			ihc = new CustomHeadCreator();
		}
		// Each head is built once when the class loads, from a texture address. The menus here
		// clone these shared stacks before renaming them.
		public static ItemStack p2 = ihc
				.createItemStack("http://textures.minecraft.net/texture/b087c4ef21e"
						+ "3c04ac9a3e26a2b2833666c9a8a6675451e9c7ebbceb9547048");
		public static ItemStack hwhite = ihc
				.createItemStack("http://textures.minecraft.net/texture/e5a770e7e44b"
						+ "3a1e6c3b83a97ff6997b1f5b26550e9d7aa5d5021a0c2b6ee");
		public static ItemStack hred = ihc
				.createItemStack("http://textures.minecraft.net/texture/97c1f1ead4d5"
						+ "31caa4a5b0d69edbce29af789a2550e5ddbd23775be05e2df2c4");
		public static ItemStack hyellow = ihc
				.createItemStack("http://textures.minecraft.net/texture/14c4141c1edf"
						+ "3f7e41236bd658c5bc7b5aa7abf7e2a852b647258818acd70d8");
		public static ItemStack hgreen = ihc
				.createItemStack("http://textures.minecraft.net/texture/361e5b333c2a"
						+ "3868bb6a58b6674a2639323815738e77e053977419af3f77");
		public static ItemStack hblue = ihc
				.createItemStack("http://textures.minecraft.net/texture/c96540ce7621"
						+ "25e398ca53d4cd9b668396d0467e128b30da5aa62be9ce060");
		public static ItemStack hpurple = ihc
				.createItemStack("http://textures.minecraft.net/texture/855654b3f1bf"
						+ "b2cdf0f4b52d6360a03d31ddafc710f8afaea99fba667e482df");
		public static ItemStack hblack = ihc
				.createItemStack("http://textures.minecraft.net/texture/9ddebbb062f6"
						+ "a385a91ca05f18f5c0acbe33e2d06ee9e7416cef6ee43dfe2fb");

 	  
 	// True when s is in the PP.<uuid> list from getEventsData(). The match is exact and case-sensitive, and
 	// duplicates make no difference.
 	public static boolean CheckPresent(String s, Player p){
 		FileConfiguration conf = main.plugin.getEventsData();
		List<String> l  = conf.getStringList("PP." + p.getUniqueId());
		// d works as a flag, and the loop keeps scanning after a match, so the whole list is read
		// either way.
		int d = 0;
		for(String st : l){
			if(s.equals(st)){
				d = 1;
			}
		}
		if(d==0){
			return false;
		}else{
		 return true;
		}
 	}
 	// Cloning first means shared stacks such as the head fields keep their own names; getItemMeta
 	// returns a copy, so setItemMeta has to follow.
 	public static ItemStack NewIS(ItemStack is,String n){
 		ItemStack iss = is.clone();
 		ItemMeta im = iss.getItemMeta();
 		im.setDisplayName(n);
 		iss.setItemMeta(im);
 		return iss;
 	}
// Shown at slot 40 of OpenRewardsMenu when Option.BackButton is true.
public static ItemStack backbutton = ihc
			.createItemStack("http://textures.minecraft.net/texture/bb0f6e8af46ac6faf88914191ab66f261d6726a7999c637cf2e4159fe1fc477");
// Cloned and renamed to Option.EventItem for slot 3 of OpenPreMenu while eventOn is 1.
public static ItemStack box= ihc
		.createItemStack("http://textures.minecraft.net/texture/5083ec2b01dc0fee79aa32188d9429acc68ecf71408dca04aaab53ad8bea0");
 	// Lists the player's event rewards from slot 11 onward, one slot per distinct reward in a
 	// fixed order, each found with CheckPresent. i counts the filled slots, so with Wool and Rain
 	// stored they land in slots 11 and 12; repeats in the stored list still show once. With no
 	// reward found, a data-15 pane named by Option.Msg_Nothing fills slot 11.
 	public static void OpenRewardsMenu(Player p){
 		int i = 11;
 		Inventory m = Bukkit.createInventory(null, 54,main.plugin.getConfig().getString("Option.EventItem").replaceAll("&", "§"));
 		if(CheckPresent("Confetti", p)){
 			// Reward items here are built with data 0, and their names are read from getEventsData
 			// like in DoneEv.
 			m.setItem(i, NewIS(Material.INK_SACK,0, main.plugin.getEventsData().getString("Option.Msg_Confetti").replaceAll("&", "§")));
 			i++;
 		}
 		if(CheckPresent("Wool", p)){
 			m.setItem(i, NewIS(Material.WOOL,0, main.plugin.getEventsData().getString("Option.Msg_Wool").replaceAll("&", "§")));
 			i++;
 		}
 		if(CheckPresent("El", p)){
 			m.setItem(i, NewIS(Material.FIREWORK_CHARGE,0, main.plugin.getEventsData().getString("Option.Msg_El").replaceAll("&", "§")));
 			i++;
 		}
 		if(CheckPresent("Rain", p)){
 			m.setItem(i, NewIS(Material.ANVIL,0, main.plugin.getEventsData().getString("Option.Msg_Rain").replaceAll("&", "§")));
 			i++;
 		}
 		if(CheckPresent("Wings", p)){
 			m.setItem(i, NewIS(Material.MAGMA_CREAM,0, main.plugin.getEventsData().getString("Option.Msg_Rw").replaceAll("&", "§")));
 			i++;
 		}
 		// i is still 11 only when none of the five checks matched.
 		if(i==11){
 			m.setItem(i, NewIS(Material.STAINED_GLASS_PANE,15, main.plugin.getEventsData().getString("Option.Msg_Nothing").replaceAll("&", "§")));
 		}
 		if (main.plugin.getConfig().getBoolean("Option.BackButton")){
 			// NewIS clones backbutton, so renaming it with Option.Back leaves the shared head as
 			// it was.
 			m.setItem(40, NewIS(backbutton,main.plugin.getConfig().getString("Option.Back").replaceAll("&", "§")));
 		}
 		p.openInventory(m);
 	}

	// Maps each Color to its RGB. Null input gives null, which the wing code treats as no colour
	// set.
	public static OrdinaryColor getClr(Color color) {
		if (color == Color.red) {
			return new OrdinaryColor(255, 11, 11);
		} else  if (color == Color.green) {
			return new OrdinaryColor(11, 200, 11);
		} else  if (color == Color.blue) {
			return new OrdinaryColor(11, 11, 220);
		} else  if (color == Color.yellow) {
			return new OrdinaryColor(255, 255, 11);
		} else  if (color == Color.purple) {
			return new OrdinaryColor(139, 11, 139);
		} else  if (color == Color.white) {
			return new OrdinaryColor(255, 255, 255);
		} else  if (color == Color.black) {
			return new OrdinaryColor(11, 11, 11);
		}
		return null;
	}

	// Draws the same wing shape, heights and colour rules as the overload that takes colours, but
	// reads the colours itself from the wingscolor maps by player name: color fills, color2 draws
	// the edge and color4 is the optional colour for the two lowest rows.
	public static void SpawnWings(Player p, int type) {
		Location loc = p.getLocation().clone();
		loc.setPitch(0);
		loc.add(0, 1.8, 0); 
		loc.add(loc.getDirection().multiply(-0.2));
		OrdinaryColor color = getClr(main.wingscolor.get(p.getName()));
		OrdinaryColor color2 = getClr(main.wingscolor2.get(p.getName()));
		OrdinaryColor color4;
		// A missing wingscolor3 entry leaves color4 null, so row 3 keeps the fill colour and row 4
		// keeps the edge colour.
		if ((getClr(main.wingscolor3.get(p.getName()))) != null) {
			color4 = getClr(main.wingscolor3.get(p.getName()));
		} else {
			color4 = null;
		}
		// first pass draws the right wing, second pass the left one
		for (int i = 0; i < 2; i++) {

			Location loc1 = loc.clone();
			loc1.setYaw(loc1.getYaw() + (i != 0 ? -110.0F : 110.0F));
			Location loc2 = loc1.clone().add(loc1.getDirection().multiply(1));
			REDSTONE.display(color2, loc2.add(0.0D, 0.8D, 0.0D), 30.0D);
			Location loc3 = loc1.clone().add(loc1.getDirection().multiply(0.8D));
			REDSTONE.display(color2, loc3.add(0.0D, 0.6D, 0.0D), 30.0D);
			Location loc4 = loc1.clone().add(loc1.getDirection().multiply(0.6D));
			REDSTONE.display(color2, loc4.add(0.0D, 0.4D, 0.0D), 30.0D);
			Location loc5 = loc1.clone().add(loc1.getDirection().multiply(0.4D));
			REDSTONE.display(color2, loc5.clone().add(0.0D, -0.2D, 0.0D), 30.0D);
			Location loc6 = loc1.clone().add(loc1.getDirection().multiply(0.2D));
			REDSTONE.display(color2, loc6.add(0.0D, -0.2D, 0.0D), 30.0D);

			// Rows run with z = 1 to 4 exactly as in the colour-argument overload, each point
			// moving 0.2 down per row.
			for (int z = 0; z <= 3;) {
				OrdinaryColor color3;
				if ((++z) == 4) {
					color3 = color2;
				} else {
					color3 = color;
				}
				if (color4 != null) {
					if (z == 4 || z == 3) {
						color3 = color4;
					}
				}
				REDSTONE.display(color2, loc2.add(0.0D, -0.2D, 0.0D), 30.0D);
				REDSTONE.display(color3, loc3.add(0.0D, -0.2D, 0.0D), 30.0D);
				REDSTONE.display(color3, loc4.add(0.0D, -0.2D, 0.0D), 30.0D);
				REDSTONE.display(color3, loc5.add(0.0D, -0.2D, 0.0D), 30.0D);
				REDSTONE.display(color3, loc6.add(0.0D, -0.2D, 0.0D), 30.0D);
			}
		}
	}
	// Call with 0 to snapshot five options as "n=value" strings, then with 1 to compare against
	// that snapshot. The first option whose current text is not in the snapshot sends one reload
	// warning and stops. savedOptions is only set by the call with 0. Example: the snapshot holds 3=true
	// and RainFix is now false, so 3=false is missing and the warning goes out.
	public static void CheckChangedOptions(Player p, int i){
		List<String> options = new ArrayList<String>();
		// Values are read as strings, so a boolean option gives text such as 3=true and a missing
		// key gives 3=null, which is still compared as text.
		options.add("1=" + main.plugin.getConfig().getString("Option.Event"));
		options.add("2=" + main.plugin.getConfig().getString("Option.EventItem"));
		options.add("3=" + main.plugin.getConfig().getString("Option.RainFix"));
		options.add("4=" + main.plugin.getConfig().getString("Option.PreventRainFromStuck"));
		options.add("5=" + main.plugin.getConfig().getString("Option.RainMinimalTimeAlive"));
		if(i==0){
		// Each call builds a new list, so keeping this one as the snapshot is not changed by later
		// calls.
		savedOptions = options;
		}else if(i==1){
			for(String str : options){
				if(savedOptions.contains(str)){
					
				}else{
				p.sendMessage("§cSome changed options may require server reload!");
				return;
				}
			}
		}
	}
	
	// The snapshot from the last CheckChangedOptions(p, 0). It is null until that call, so a call
	// with 1 before any call with 0 throws NullPointerException at contains.
	public static List<String> savedOptions;
	// Registers a Glow enchantment with id 112, the kind the menus add to the selected item. The
	// acceptingNew step must come first, because registerEnchantment rejects new enchantments
	// while that flag is false.
	public static void registerGlow() {
		// unlock enchantment registration so the custom glow can be added
		try {
			// getDeclaredField finds the private static field, setAccessible lifts the access
			// check, and the receiver is null because the field is static; if any step fails the
			// stack trace is printed and registration is still tried.
			Field f = Enchantment.class.getDeclaredField("acceptingNew");
			f.setAccessible(true);
			f.set(null, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An IllegalArgumentException from registerEnchantment is dropped without output; any
		// other exception prints its stack trace.
		try {
			Glow glow = new Glow(112);
			Enchantment.registerEnchantment(glow);
		} catch (IllegalArgumentException e) {
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Keeps the plugin in the instance field; the static methods reach it through main.plugin
	// instead.
	public Menu(main instance){
		plugin = instance;
	}

	// Prints each trail id's selection count under its TrailNames name, then the sum. HashMap
	// iteration has no set order, so the lines come in no fixed order; an empty map prints only
	// Total = 0.
	public static void LoadStats(Player p){
		p.sendMessage("==== §lTrails selecting stats §f====");
		int total = 0;
		// Each count is added to total before its line is sent.
		for(Map.Entry<Integer, Integer> entry : stats.entrySet()){
			Integer key = entry.getKey();
			Integer value = entry.getValue();
			total += value;
			String name = TrailNames.getTrailName(key);
			p.sendMessage("§3" + name + " §7- §e" + value);
		}
		p.sendMessage(" ");
		p.sendMessage("§nTotal = " + total);
		p.sendMessage("=======");
	}

	// Runs tellraw from the console, so s must be valid tellraw JSON; the player name and s are
	// put into the command text as they are.
	public static void SendRaw(Player p, String s){
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + p.getName() + " " + s);
	}

	// Returns the last segment of the server class's package name, e.g. a package a.b.vX gives vX.
	public static String getVersion(Server server){
		String packageName = server.getClass().getPackage().getName();
		// With no dot, lastIndexOf returns -1, substring starts at 0 and the whole name comes
		// back.
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}

	// Unboxes speed and uses count 1; a null speed throws NullPointerException at floatValue.
	public static void spawnTrail(ParticleEffect effect, Location location, Float speed, Player p){
		spawnTrail(effect, location, speed.floatValue(), 1, p);
	}

	public static void EntryRemove(Object o){
	}

	public static String getTrailName(ParticleEffect e){
		if(e == ParticleEffect.DAMAGE){
			return "DAMAGE_INDICATOR";
		}
		return "1";
	}

	// A per-player entry in main.plugin.modes overrides the global main.mode. Mode 0 draws count
	// particles at location. Mode 1 draws 3 at one point 1.5 up and 0.7 out along main.rotation's
	// yaw. Mode 2 draws 3 at each of four points one block out, at yaws 45, -45, 135 and -135. Any
	// other mode draws nothing, and modes 1 and 2 ignore count.
	public static void spawnTrail(ParticleEffect effect, Location location, float speed, int count, Player p){
		int m = main.mode;
		if(main.plugin.modes.get(p.getName())!=null){
			m = main.plugin.modes.get(p.getName());
		}
		if(m==0){
			// Zero offsets put all count particles on location, moving at the given speed.
			effect.display(p, 0F, 0F, 0F, speed, count, location, 20.0D);
		}else if(m==1){
			Location locc = location.clone();
			locc.add(0, 1.5, 0);
			// A zero pitch keeps the offset level, and yaw comes from main.rotation when the call
			// runs, not from the player, so the point sits 0.7 from location at the bearing
			// main.rotation.
			locc.setPitch(0);
			locc.setYaw(main.rotation);
			locc.add(locc.getDirection().multiply(0.7));
			effect.display(p, 0F, 0F, 0F, speed, 3, locc, 20.0D);
		}else if(m==2){
			Location locc = location.clone();
			// The four yaws are fixed, not relative to the player. Yaw 45 gives direction (-0.71,
			// 0, 0.71), so the four points sit one block out on the diagonals and form a square
			// about 1.41 blocks on a side around location, at the height of location itself.
			locc.setPitch(0);
			Location locc1 = locc.clone();
			Location locc2 = locc.clone();
			Location locc3 = locc.clone();
			locc.setYaw(45F);
			locc.add(locc.getDirection().multiply(1));
			locc1.setYaw(-45F);
			locc1.add(locc1.getDirection().multiply(1));
			locc2.setYaw(135F);
			locc2.add(locc2.getDirection().multiply(1));
			locc3.setYaw(-135F);
			locc3.add(locc3.getDirection().multiply(1));
			effect.display(p, 0F, 0F, 0F, speed, 3, locc, 20.0D);
			effect.display(p, 0F, 0F, 0F, speed, 3, locc1, 20.0D);
			effect.display(p, 0F, 0F, 0F, speed, 3, locc2, 20.0D);
			effect.display(p, 0F, 0F, 0F, speed, 3, locc3, 20.0D);
		}
	}

	// Shows a head for each online player with a trail, and a page of 0 or less returns without
	// opening anything. pl counts every online player from 1, with or without a trail, and the
	// test keeps positions after 54*page-54 through 54*page: page 1 takes 1..54, page 2 takes 55..108.
	// Only a stored int other than 0 counts as a trail.
	public static void OpenWhoMenu(Player p, FileConfiguration config, int page){
		int pl = 0;
		Inventory inv = Bukkit.createInventory(null, 54, config.getString("Extra.List").replaceAll("&", "§"));
		if(page<=0){
			return;
		}
		for(Player p1 : Bukkit.getOnlinePlayers()){
			pl++;
			// getInt gives 0 for a missing key, so players without a trail are skipped but still
			// counted in pl. A list stored by the multiple-trail mode is not a number, so getInt
			// also gives 0 for it and that player is left out.
			if(main.plugin.getTrailsData().getInt("Players." + p1.getUniqueId())!=0 && pl>54*page-54 && pl<=54*page){
				String name = p1.getName();
				int tid = main.plugin.getTrailsData().getInt("Players." + p1.getUniqueId());
				String trail = TrailNames.getTrailName(tid);
				// Durability 3 is the player-head form of SKULL_ITEM, so setOwner shows that
				// player's skin.
				ItemStack st = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
				SkullMeta sk = (SkullMeta) st.getItemMeta();
				sk.setOwner(name);
				sk.setDisplayName("§e" + name);
				List<String> lore = new ArrayList<String>();
				lore.add("§7Player using " + trail + " (ID" + tid + ") trail");
				sk.setLore(lore);
				st.setItemMeta(sk);
				// addItem fills the first free slot, so heads pack from slot 0 in the order of the
				// online player list, up to 54 per page.
				inv.addItem(st);
			}
		}
		p.openInventory(inv);
	}

	// Shows REDSTONE dust of colour o in the player's mode pattern, six draws per point. Mode 0
	// draws at the feet raised by Rainbow.Y, mode 1 draws two blocks up and 0.7 out at
	// main.rotation, and mode 2 draws at the four diagonal points one block up, 24 draws in all;
	// any other mode draws nothing.
	public static void ColorSpawn(OrdinaryColor o, Player p){
		FileConfiguration config = main.plugin.getConfig();
		int m;
		// With no modes entry the mode here is 0, whereas spawnTrail falls back to main.mode.
		if(main.plugin.modes.get(p.getName())!=null){
			m = main.plugin.modes.get(p.getName());
		}else{
			m = 0;
		}
		int ww = 0;
		if(m==0){
			while(ww<6){
				ww++;
				// Each pass clones the location again, so all six draws land on the same point,
				// and Rainbow.Y is read six times.
				REDSTONE.display(o, p.getLocation().clone().add(0, config.getDouble("Rainbow.Y"), 0), 20.0D);
			}
			return;
		}
		if(m==1){
			Location locc = p.getLocation().clone();
			locc.add(0, 2, 0);
			locc.setPitch(0);
			locc.setYaw(main.rotation);
			locc.add(locc.getDirection().multiply(0.7));
			while(ww<6){
				ww++;
				REDSTONE.display(o, locc, 20.0D);
			}
			return;
		}
		if(m==2){
			// getLocation returns a new Location, so adding before the clone does not move the
			// player.
			Location locc = p.getLocation().add(0, 1, 0).clone();
			locc.setPitch(0);
			Location locc1 = locc.clone();
			Location locc2 = locc.clone();
			Location locc3 = locc.clone();
			locc.setYaw(45F);
			locc.add(locc.getDirection().multiply(1));
			locc1.setYaw(-45F);
			locc1.add(locc1.getDirection().multiply(1));
			locc2.setYaw(135F);
			locc2.add(locc2.getDirection().multiply(1));
			locc3.setYaw(-135F);
			locc3.add(locc3.getDirection().multiply(1));
			while(ww<6){
				ww++;
				REDSTONE.display(o, locc, 20.0D);
				REDSTONE.display(o, locc1, 20.0D);
				REDSTONE.display(o, locc2, 20.0D);
				REDSTONE.display(o, locc3, 20.0D);
			}
			return;
		}
	}

	// Same drop and particle steps as the ItemStack overload, but the dropped stack is a new one
	// of m with amount RainAmount, so it carries no data value and no meta apart from the numbered
	// name.
	public static void spawnrain(Player p, Material m, ParticleEffect ef, HashMap hm, FileConfiguration config){
		rainItemId++;
		if(rainItemId==1000){
			rainItemId=0;
		}
		// A new stack starts with default meta, so the rename below is its only change.
		ItemStack dia = new ItemStack(m, main.RainAmount);
		ItemMeta diameta = dia.getItemMeta();
		diameta.setDisplayName("§r" + "§f" + "Rain_ItId=" + rainItemId);
		dia.setItemMeta(diameta);
		Location loca = p.getLocation().clone();
		loca.setY(loca.getY() + config.getDouble("RainPos.ItemY"));
		loca.setX(loca.getX() + config.getDouble("RainPos.ItemX"));
		loca.setZ(loca.getZ() + config.getDouble("RainPos.ItemZ"));
		Item item = p.getWorld().dropItemNaturally(loca, dia);
		if(config.getBoolean("Option.RainMinimalTimeAlive")){
			item.setTicksLived(12000);
		}
		item.setPickupDelay(Integer.MAX_VALUE);
		item.setVelocity(item.getVelocity().setY(-0.5f));
		hm.put(item, config.getInt("RainPos.TimeToRemove"));
		Location spawnl = p.getLocation().clone();
		spawnl.add(config.getDouble("RainPos.X"), config.getDouble("RainPos.Y"), config.getDouble("RainPos.Z"));
		ef.display(p, 0.3f, 0.2f, 0.3f, 0, 5, spawnl, 30.0D);
	}

	// Same drop steps as the Material overload. When ef is REDSTONE the five plain particles are
	// replaced by coloured dust whose colour is picked from cl by the player's UUID.
	public static void spawnrain(Player p, Material m, ParticleEffect ef, HashMap hm, HashMap cl, FileConfiguration config){
		rainItemId++;
		if(rainItemId==1000){
			rainItemId=0;
		}
		ItemStack dia = new ItemStack(m, main.RainAmount);
		ItemMeta diameta = dia.getItemMeta();
		diameta.setDisplayName("§r" + "§f" + "Rain_ItId=" + rainItemId);
		dia.setItemMeta(diameta);
		Location loca = p.getLocation().clone();
		loca.setY(loca.getY() + config.getDouble("RainPos.ItemY"));
		loca.setX(loca.getX() + config.getDouble("RainPos.ItemX"));
		loca.setZ(loca.getZ() + config.getDouble("RainPos.ItemZ"));
		Item item = p.getWorld().dropItemNaturally(loca, dia);
		if(config.getBoolean("Option.RainMinimalTimeAlive")){
			item.setTicksLived(12000);
		}
		item.setPickupDelay(Integer.MAX_VALUE);
		item.setVelocity(item.getVelocity().setY(-0.5f));
		hm.put(item, config.getInt("RainPos.TimeToRemove"));
		Location spawnl = p.getLocation().clone();
		spawnl.add(config.getDouble("RainPos.X"), config.getDouble("RainPos.Y"), config.getDouble("RainPos.Z"));
		// The else-if tests the opposite of the first condition, so exactly one branch runs.
		if(ef != REDSTONE){
			ef.display(p, 0.3f, 0.2f, 0.3f, 0, 5, spawnl, 30.0D);
		}else if(ef == REDSTONE){
			// Only red, green, blue, yellow and purple get a colour; white, black or no entry in
			// cl leave oc null, and it is passed to display as it is.
			OrdinaryColor oc = null;
			if(cl.get(p.getUniqueId()) == Color.red){
				oc = new OrdinaryColor(255, 10, 10);
			}else if(cl.get(p.getUniqueId()) == Color.green){
				oc = new OrdinaryColor(10, 255, 10);
			}else if(cl.get(p.getUniqueId()) == Color.blue){
				oc = new OrdinaryColor(10, 10, 255);
			}else if(cl.get(p.getUniqueId()) == Color.yellow){
				oc = new OrdinaryColor(255, 255, 5);
			}else if(cl.get(p.getUniqueId()) == Color.purple){
				oc = new OrdinaryColor(254, 46, 247);
			}
			// w is declared outside the player loop and never reset, so the first online player's
			// pass draws all 10 points and later passes draw none; with nobody online nothing is
			// drawn. Offsets run -0.4..0.4 in x and z and -0.2..0.2 in y in steps of 0.1: draws of
			// -3, 1 and 2 for ofx, ofz and ofy give add(-0.3, 0.2, 0.1).
			int w = 0;
			for(Player b : Bukkit.getOnlinePlayers()){
				while(w<10){
					w++;
					double ofx = randInt(-4, 4);
					double ofz = randInt(-4, 4);
					double ofy = randInt(-2, 2);
					ofx *= 0.1;
					ofz *= 0.1;
					ofy *= 0.1;
					// Cloning spawnl keeps every offset measured from the same centre instead of
					// drifting.
					ef.display(oc, spawnl.clone().add(ofx, ofy, ofz), 30.0D);
				}
			}
			return;
		}
	}
		
		// Second page of the rain builder: 21 plain items in slots 10-16, 19-25 and 28-34, the
		// three inner row spans of a 54-slot grid, under the title from Extra.RTBpage2. The items
		// keep their default names.
		public static void OpenBuilder2(Player p){
			FileConfiguration config = main.plugin.getConfig();
			ItemStack i5 = new ItemStack(Material.BLAZE_POWDER, 1);
			ItemStack i1 = new ItemStack(Material.EMERALD, 1);
			ItemStack i2 = new ItemStack(Material.NETHER_STAR, 1);
			ItemStack i3 = new ItemStack(Material.SUGAR, 1);
			ItemStack i4 = new ItemStack(Material.APPLE, 1);
			ItemStack i6 = new ItemStack(Material.RECORD_5, 1);
			ItemStack i7 = new ItemStack(Material.ENDER_PEARL, 1);
			ItemStack i8 = new ItemStack(Material.DIAMOND, 1);
			ItemStack i9 = new ItemStack(Material.GOLDEN_APPLE, 1);
			ItemStack i10 = new ItemStack(Material.CARROT_ITEM, 1);
			ItemStack i11 = new ItemStack(Material.SPIDER_EYE, 1);
			ItemStack i12 = new ItemStack(Material.LAVA_BUCKET, 1);
			ItemStack i13 = new ItemStack(Material.SLIME_BALL, 1);
			ItemStack i14 = new ItemStack(Material.SNOW_BALL, 1);
			ItemStack i15 = new ItemStack(Material.REDSTONE, 1);
			ItemStack i16 = new ItemStack(Material.COOKIE, 1);
			ItemStack i17 = new ItemStack(Material.MELON, 1);
			ItemStack i18 = new ItemStack(Material.WHEAT, 1);
			ItemStack i19 = new ItemStack(Material.FIREWORK_CHARGE, 1);
			ItemStack i20 = new ItemStack(Material.EXP_BOTTLE, 1);
			ItemStack i21 = new ItemStack(Material.BONE, 1);
			ItemStack i22 = new ItemStack(Material.getMaterial(289), 1);
			Inventory trail = Bukkit.createInventory(null, 54, config.getString("Extra.RTBpage2").replaceAll("&", "§"));
			trail.setItem(10, i1);
			trail.setItem(11, i2);
			trail.setItem(12, i3);
			trail.setItem(13, i4);
			trail.setItem(14, i5);
			trail.setItem(15, i6);
			trail.setItem(16, i7);
			trail.setItem(20, i11);
			trail.setItem(21, i8);
			trail.setItem(22, i9);
			trail.setItem(23, i10);
			trail.setItem(24, i12);
			trail.setItem(19, i13);
			trail.setItem(25, i14);
			trail.setItem(28, i15);
			trail.setItem(29, i16);
			trail.setItem(30, i17);
			trail.setItem(31, i18);
			trail.setItem(32, i19);
			trail.setItem(33, i20);
			trail.setItem(34, i21);
			p.openInventory(trail);
		}
		
		// First page of the rain builder: the seven colour heads, each cloned from its shared
		// field and renamed from its Extra key, in slots 19-25 in the order white, red, yellow,
		// green, blue, purple, black. OpenWings places the same heads in a different order.
		public static void OpenBuilder1(Player p){
			FileConfiguration config = main.plugin.getConfig();
			ItemStack i5 = hwhite.clone();
			ItemMeta id5 = i5.getItemMeta();
			id5.setDisplayName(config.getString("Extra.White").replaceAll("&","§"));
			i5.setItemMeta(id5);
			ItemStack i6 = hblack.clone();
			ItemMeta id6 = i6.getItemMeta();
			id6.setDisplayName(config.getString("Extra.Black").replaceAll("&","§"));
			i6.setItemMeta(id6);
			ItemStack i7 = hred.clone();
			ItemMeta id7 = i7.getItemMeta();
			id7.setDisplayName(config.getString("Extra.Red").replaceAll("&","§"));
			i7.setItemMeta(id7);
			ItemStack i8 = hgreen.clone();
			ItemMeta id8 = i8.getItemMeta();
			id8.setDisplayName(config.getString("Extra.Green").replaceAll("&","§"));
			i8.setItemMeta(id8);
			ItemStack i9 = hblue.clone();
			ItemMeta id9 = i9.getItemMeta();
			id9.setDisplayName(config.getString("Extra.Blue").replaceAll("&","§"));
			i9.setItemMeta(id9);
			ItemStack i10 = hyellow.clone();
			ItemMeta id10 = i10.getItemMeta();
			id10.setDisplayName(config.getString("Extra.Yellow").replaceAll("&","§"));
			i10.setItemMeta(id10);
			ItemStack i11 = hpurple.clone();
			ItemMeta id11 = i11.getItemMeta();
			id11.setDisplayName(config.getString("Extra.Purple").replaceAll("&","§"));
			i11.setItemMeta(id11);
			Inventory trail = Bukkit.createInventory(null, 54, config.getString("Extra.RTBpage1").replaceAll("&", "§"));
			trail.setItem(19, i5);
			trail.setItem(25, i6);
			trail.setItem(20, i7);
			trail.setItem(22, i8);
			trail.setItem(23, i9);
			trail.setItem(21, i10);
			trail.setItem(24, i11);
			p.openInventory(trail);
		}
		
		// Builds the rain menu with six items, Tear, Blood, Dia, Wart, Gold and Builder, each
		// placed at its Rains.Slot value. Lore is Option.Line, then the allow or disallow text
		// followed by that item's ITA or ITD suffix, chosen by permission. An item glows when the
		// stored trail id matches its number: 200 to 204 for the first five and 199 for Builder.
		public static void OpenRain(Player p, FileConfiguration config){  
		String b = config.getString("Option.IfTrailsDisallow").replaceAll("&","§");
		String a = config.getString("Option.IfTrailsAllow").replaceAll("&","§");
		String c = config.getString("Option.Line").replaceAll("&","§");
		String RainTear = config.getString("Rains.Items.Tear").replaceAll("&","§");
		String RainBlood = config.getString("Rains.Items.Blood").replaceAll("&","§");
		String RainDia = config.getString("Rains.Items.Dia").replaceAll("&","§");
		String RainWart = config.getString("Rains.Items.Wart").replaceAll("&","§");
		String RainGold = config.getString("Rains.Items.Gold").replaceAll("&","§");
		String RainBuilder = config.getString("Rains.Items.Builder").replaceAll("&","§");
		
		String itaTear = config.getString("Rains.ITA.Tear").replaceAll("&","§");
		String itaBlood = config.getString("Rains.ITA.Blood").replaceAll("&","§");
		String itaDia = config.getString("Rains.ITA.Dia").replaceAll("&","§");
		String itaWart = config.getString("Rains.ITA.Wart").replaceAll("&","§");
		String itaGold = config.getString("Rains.ITA.Gold").replaceAll("&","§");
		String itaBuilder = config.getString("Rains.ITA.Builder").replaceAll("&","§");
		
		String itdTear = config.getString("Rains.ITD.Tear").replaceAll("&","§");
		String itdBlood = config.getString("Rains.ITD.Blood").replaceAll("&","§");
		String itdDia = config.getString("Rains.ITD.Dia").replaceAll("&","§");
		String itdWart = config.getString("Rains.ITD.Wart").replaceAll("&","§");
		String itdGold = config.getString("Rains.ITD.Gold").replaceAll("&","§");
		String itdBuilder = config.getString("Rains.ITD.Builder").replaceAll("&","§"); 
		
		int sRainTear = config.getInt("Rains.Slot.Tear");
		int sRainBlood = config.getInt("Rains.Slot.Blood");
		int sRainDia = config.getInt("Rains.Slot.Dia");
		int sRainWart = config.getInt("Rains.Slot.Wart");
		int sRainGold = config.getInt("Rains.Slot.Gold");
		int sRainBuilder = config.getInt("Rains.Slot.Builder");
 
		String back = config.getString("Option.Back").replaceAll("&","§");
		// One Glow instance is shared by every item in this menu; addEnchant's third argument true
		// ignores the level limit, which lets level 10 through.
		Glow glow = new Glow(112);
		ItemStack i1 = new ItemStack(Material.GHAST_TEAR, 1);
		ItemMeta id1 = i1.getItemMeta();
		id1.setDisplayName(RainTear);
		List<String> lore100 = new ArrayList<String>();
		// getInt reads the single-trail value and gives 0 when nothing is stored, which matches no
		// item. In multiple-trail mode the stored list also reads as 0, so no item glows.
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 200){ 
			id1.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.rain.tear") || p.hasPermission("trail.rains")){                   
			lore100.add(c);
			lore100.add(a + itaTear);
		}else{
			lore100.add(c);
			lore100.add(b + itdTear);
		}

		id1.setLore(lore100);
		i1.setItemMeta(id1);
		ItemStack i2 = new ItemStack(Material.REDSTONE, 1);
		ItemMeta id2 = i2.getItemMeta();
		id2.setDisplayName(RainBlood);
		List<String> lore101 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 201){ 
			id2.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.rain.blood") || p.hasPermission("trail.rains")){                   
			lore101.add(c);
			lore101.add(a + itaBlood);
		}else{
			lore101.add(c);
			lore101.add(b + itdBlood);
		}
		id2.setLore(lore101);
		i2.setItemMeta(id2);
		ItemStack i3 = new ItemStack(Material.DIAMOND, 1);
		ItemMeta id3 = i3.getItemMeta();
		id3.setDisplayName(RainDia);
		List<String> lore102 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 202){ 
			id3.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.rain.dia") || p.hasPermission("trail.rains")){                   
			lore102.add(c);
			lore102.add(a + itaDia);
		}else{
			lore102.add(c);
			lore102.add(b + itdDia);
		}
		id3.setLore(lore102);
		i3.setItemMeta(id3);
		// The back button's material comes from a numeric id through getMaterial(int), which gives
		// null for an id with no material.
		int idback = config.getInt("Option.BackItemId");
		int databack = config.getInt("Option.BackItemData");
		Material matback = Material.getMaterial(idback);
		// The data is cast to byte, so values above 127 wrap to negative before widening to short,
		// e.g. 200 becomes -56.
		ItemStack i = new ItemStack(matback, 1,(byte)databack);
		ItemMeta id = i.getItemMeta();
		id.setDisplayName(back);
		i.setItemMeta(id);
		ItemStack i4 = new ItemStack(Material.NETHER_STALK, 1);
		ItemMeta id4 = i4.getItemMeta();
		id4.setDisplayName(RainWart);
		List<String> lore103 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 203){ 
			id4.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.rain.wart") || p.hasPermission("trail.rains")){                   
			lore103.add(c);                                                                                     
			lore103.add(a + itaWart);
		}else{
			lore103.add(c);
			lore103.add(b + itdWart);
		}
		id4.setLore(lore103);
		i4.setItemMeta(id4);
		ItemStack i5 = new ItemStack(Material.GOLD_NUGGET, 1);
		ItemMeta id5 = i5.getItemMeta();
		id5.setDisplayName(RainGold);
		List<String> lore104 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 204){ 
			id5.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.rain.gold") || p.hasPermission("trail.rains")){                   
			lore104.add(c);
			lore104.add(a + itaGold);
		}else{
			lore104.add(c);
			lore104.add(b + itdGold);
		}
		id5.setLore(lore104);
		i5.setItemMeta(id5);
		ItemStack i99 = new ItemStack(Material.GOLD_PICKAXE, 1);
		ItemMeta id99 = i99.getItemMeta();
		id99.setDisplayName(RainBuilder);
		List<String> lore99 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 199){ 
			id99.addEnchant(glow, 10, true);
		}
		// Builder checks only trail.rain.builder; trail.rains does not grant it, unlike the other
		// five.
		if(p.hasPermission("trail.rain.builder")){                   
			lore99.add(c);
			lore99.add(a + itaBuilder);
		}else{
			lore99.add(c);
			lore99.add(b + itdBuilder);
		}
		id99.setLore(lore99);
		i99.setItemMeta(id99);
		// Slots come from config, so if two items share a slot the one set later stays there.
		Inventory trail = Bukkit.createInventory(null, 54, config.getString("Extra.RainMenu").replaceAll("&","§"));  
		trail.setItem(sRainTear, i1);
		trail.setItem(sRainBlood, i2);
		trail.setItem(sRainDia, i3);
		trail.setItem(sRainWart, i4);
		trail.setItem(sRainGold, i5);
		trail.setItem(sRainBuilder, i99);
		if(config.getString("Option.BackButton")=="true"){
		trail.setItem(49, i);
		}
		p.openInventory(trail);
		}
		// title is dropped, so both overloads behave the same.
		public static void SetTrail(Player p, FileConfiguration config,int data,String title,String chat){
			SetTrail(p, config, data, chat);
		}
		// Records a trail choice for p under Players.<uuid> in getTrailsData(). In order, it
		// applies the optional player limit, saves the builder settings for 199, plays the
		// category sound, counts the choice in stats, and then updates either the multiple-trail
		// list or the single id. data 0 means no trail. In list mode a new id is refused when the
		// list already holds it, holds another block id (100-189) or rain id (199-298), or holds
		// the other of 55 and 56.
		public static void SetTrail(Player p, FileConfiguration config,int data,String chat){
			// am counts every stored player, whether or not p is one of them: with 10 keys and
			// LimitPlayers 10, am + 1 is 11 and the choice is refused, even data 0 from a stored
			// player.
			if(config.getBoolean("Option.LimitTrails")){
				int am = 0;
				if(main.plugin.getTrailsData().getConfigurationSection("Players")!=null){
				am = main.plugin.getTrailsData().getConfigurationSection("Players").getKeys(false).size();
				}
				if((am + 1)>config.getInt("Option.LimitPlayers")){
					p.sendMessage(config.getString("Option.LimitMessage").replaceAll("&", "§"));
					return;
				}
			}
 		   // Builder rain (199) saves the item, colour and effect chosen in the builder.
 		   // builderItem must hold an entry for p, or getType throws NullPointerException.
 		   if(data==199){
 	 		MysqlManager.SetRainItems(p, main.plugin.builderItem.get(p.getUniqueId()).getType(), main.plugin.builderColor.get(p.getUniqueId()), main.plugin.builderEffect.get(p.getUniqueId()));
 	 		   }
	  		if(config.getString("Sounds.Enable")=="true"){  
	  			// In this branch data 0 also calls MysqlManager.SetTrail(p, 0) before its sound;
	  			// the single-trail path below calls it again for 0.
	  			if(data==0){
	  				MysqlManager.SetTrail(p, 0);
					if(!config.getString("Sounds.Remove").equals("none"))
					p.playSound(p.getLocation(), Sound.valueOf(config.getString("Sounds.Remove")), 1F, 1F);
					} else if(data>0&&data<100&&!config.getString("Sounds.Particles").equals("none")){
						 p.playSound(p.getLocation(), Sound.valueOf(config.getString("Sounds.Particles")), 1F, 1F);
				}else if(data>=100&&data<150&&!config.getString("Sounds.Blocks").equals("none")){
					 p.playSound(p.getLocation(), Sound.valueOf(config.getString("Sounds.Blocks")), 1F, 1F);	
				}else if(data>=199&&data<250&&!config.getString("Sounds.Rains").equals("none")){
					 p.playSound(p.getLocation(), Sound.valueOf(config.getString("Sounds.Rains")), 1F, 1F);	
				} 
	  		    }  
	  		int sl = 0;
	  		// A missing count starts at 0, so the first choice of an id stores 1. The count goes
	  		// up even when the list mode later refuses the choice.
	  		if(stats.get(data)==null){
	  			sl = 0;
	  		}else{
	  		 sl = stats.get(data);
	  		}
	  		stats.put(data, sl + 1);
			if(config.getString("MultipleTrails.Enable")=="true"){
				String LMg = config.getString("MultipleTrails.LMsg").replaceAll("&", "§");
				String BMg = config.getString("MultipleTrails.BMsg").replaceAll("&", "§");
				String RMg = config.getString("MultipleTrails.RMsg").replaceAll("&", "§");
				String UMg = config.getString("MultipleTrails.UMsg").replaceAll("&", "§");
				String All = config.getString("MultipleTrails.AllR").replaceAll("&", "§");
				int MaxLimit = config.getInt("MultipleTrails.Limit");
			// trail.limit.bypass is checked after the vip permission, so a player holding both
			// gets 999.
			if(p.hasPermission("trail.limit.vip")){
				MaxLimit = config.getInt("MultipleTrails.VipLimit");
			}
			if(p.hasPermission("trail.limit.bypass")){
				MaxLimit = 999;
			}
		 		// getIntegerList gives an empty list when the key holds a single number or
		 		// nothing, so a value left by the single-trail mode starts the list empty.
		 		List<Integer> lst = main.plugin.getTrailsData().getIntegerList("Players." + p.getUniqueId().toString());
		 		int c = 0;
		 		String rs = "";
		 		if(config.getString("Option.KeepMenuOpen")=="false"){
				p.closeInventory();
				}
		 	// data 0 clears the whole list at once and sends AllR, without any limit check.
		 	if(data==0){
		 		main.plugin.getTrailsData().set("Players." + p.getUniqueId().toString(), null);
		 		SendLog(p, "selected §l" + TrailNames.getTrailName(data) + " trail");
		 		p.sendMessage(All);
		 	}else{
		 		// The size check comes before the conflict checks, so a full list answers with
		 		// LMsg even for an id it already holds.
		 		if(lst.size()<MaxLimit){
		 		// Each matching rule sets rs and moves on, so the message from the last
		 		// conflicting entry is the one sent: with list [101, 100] and data 100, entry 101
		 		// sets BMsg and then entry 100 sets UMsg, so UMsg is sent.
		 		for(Integer in : lst){
		 			// in is an Integer compared with an int, so it is unboxed and compared by
		 			// value.
		 			if(in==data){
		    		 	rs = UMg;
		    		 	c = 1;
		    		 	continue;
		    		 }
		     		if(data>99&&data<190&&in>99&&in<190){
		     			rs = BMg;
				    		 c = 1;
		     	    continue;
		    	     }
		     		if(data>198&&data<299&&in>198&&in<299){
		     			rs = RMg;
			    		 c = 1;
		     		continue;
			    	 }
		     		if((data==55||data==56)&&(in==55||in == 56)){
		     			rs = UMg;
		    		 	c = 1;
		     		continue;
		    	 }
		    	   
		    }
		  // Only with no conflict is data appended and the whole list written back; the player
		  // gets AddedMsg followed by chat.
		  if(c==0){
			  lst.add(data);
			  p.sendMessage(config.getString("MultipleTrails.AddedMsg").replaceAll("&", "§") + chat);
			  SendLog(p, "added §l" + TrailNames.getTrailName(data) + " trail");
			  main.plugin.getTrailsData().set("Players." + p.getUniqueId().toString(), lst);
		      
		 	}else{
		 	p.sendMessage(rs);
		 	}
		 	}else{
		 	p.sendMessage(LMg);
		 	}
		     }
				
			}else{
				// The Selected message is not sent when data already equals the stored id.
				if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId())==data){
					
				}else{
				p.sendMessage(config.getString("Option.Selected").replaceAll("&", "§") + chat);
				}
			 if(config.getString("Option.KeepMenuOpen")=="false"){
			 p.closeInventory();
			 }
			 // With second-click removal on, choosing the current trail again turns data into 0,
			 // so the branch below clears it.
			 if(config.getString("Option.SecoundClickRemove")=="true"){
				if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId())==data){
					data = 0;
				}
			 }
				// Setting the path to null removes it; the menus then read 0 from getInt and null
				// from get. MysqlManager gets the same id in both branches.
				if(data==0){
					main.plugin.getTrailsData().set("Players." + p.getUniqueId(), null);
					SendLog(p, "selected §l" + TrailNames.getTrailName(data) + " trail");
					MysqlManager.SetTrail(p, data);
				}
		     	if(data!=0){
				// Stores the id as a single number, replacing any list left by the multiple-trail
				// mode.
				main.plugin.getTrailsData().set("Players." + p.getUniqueId(), data);
				SendLog(p, "selected §l" + TrailNames.getTrailName(data) + " trail");
				MysqlManager.SetTrail(p, data);
		     }
		}
 	  
    }
		// Builds the top-level chooser: particle, block and rain items with unlocked counts from
		// Count in their lore, a remove item, a wings item when Option.WingsTrail is on, and the
		// event box and opener while eventOn is 1. The branch that places the donation button
		// reads the Customization *SlotD keys and the other branch the plain *Slot keys; a slot of
		// -1 hides that category item.
		public static void OpenPreMenu(Player p, FileConfiguration config){
			// !Count! in the lore text is replaced by Count's number for that category, e.g. with
			// 5 unlocked, Unlocked !Count! becomes Unlocked 5.
			String a1 = config.getString("Option.UnlockedParticle").replaceAll("&", "§").replaceAll("!Count!", "" + Count.Particle(p));
			String a2 = config.getString("Option.UnlockedBlocks").replaceAll("&", "§").replaceAll("!Count!", "" + Count.Blocks(p));
			String a3 = config.getString("Option.UnlockedRains").replaceAll("&", "§").replaceAll("!Count!", "" + Count.Rains(p));
			
			// Category materials are numeric ids from the Customization *Item keys, looked up
			// through getMaterial(int).
			ItemStack i1 = new ItemStack(Material.getMaterial(main.plugin.getConfig().getInt("Customization.ParticlesItem")), 1);
			ItemMeta id1 = i1.getItemMeta();
			id1.setDisplayName(config.getString("Extra.ParticleItem").replaceAll("&", "§"));
			List<String> c1 = new ArrayList<String>();
			c1.add(a1);
			id1.setLore(c1);
			i1.setItemMeta(id1);
			
			ItemStack i2 = new ItemStack(Material.getMaterial(main.plugin.getConfig().getInt("Customization.BlocksItem")), 1);
			ItemMeta id2 = i2.getItemMeta();
			id2.setDisplayName(config.getString("Extra.BlockItem").replaceAll("&", "§"));
			List<String> c2 = new ArrayList<String>();
			c2.add(a2);
			id2.setLore(c2);
			i2.setItemMeta(id2);
			
			ItemStack i3 = new ItemStack(Material.getMaterial(main.plugin.getConfig().getInt("Customization.RainsItem")), 1);
			ItemMeta id3 = i3.getItemMeta();
			id3.setDisplayName(config.getString("Extra.RainItem").replaceAll("&", "§"));
			List<String> c3 = new ArrayList<String>();
			c3.add(a3);
			id3.setLore(c3);
			i3.setItemMeta(id3);
			
			ItemStack iw = new ItemStack(Material.getMaterial(main.plugin.getConfig().getInt("Customization.WingsItem")), 1);
			ItemMeta idw = iw.getItemMeta();
			idw.setDisplayName(config.getString("Extra.WingsItem").replaceAll("&", "§"));
 			iw.setItemMeta(idw);
 			
 			ItemStack idn = null;
 
 			if (config.getString("DonationButton.Enable") == "true") {
 				Material matr = Material.getMaterial(config.getInt("DonationButton.ID"));
 				// The data is cast to byte, so only values from -128 to 127 keep their value.
 				ItemStack i4 = new ItemStack(matr, 1, (byte) config.getInt("DonationButton.Data"));
 				ItemMeta im0 = i4.getItemMeta();
 				im0.setDisplayName(config.getString("DonationButton.Name")
 						.replaceAll("&", "§").replace("!player!", p.getName()));
 				List<String> lore = new ArrayList<String>();
 				for (String line : config.getStringList("DonationButton.Lore")) {
 					String shown = line.replace("&", "§")
 							.replace("!player!", p.getName());
 					lore.add(shown);
 				}
 				im0.setLore(lore);
 				i4.setItemMeta(im0);
 				idn = i4;	
 			}else{
 				 
					ItemStack i4 = new ItemStack(Material.CHEST, 1); 
					ItemMeta id4 = i4.getItemMeta();
					id4.setDisplayName(config.getString("Extra.BetaItem").replaceAll("&", "§"));
					i4.setItemMeta(id4);
 					idn = i4;
 			}
 			 
 			ItemStack i10 = new ItemStack(Material.PAPER, 1); 
 			ItemMeta id10 = i10.getItemMeta();
 			id10.setDisplayName(config.getString("Extra.RemItem").replaceAll("&", "§"));
 			i10.setItemMeta(id10);
 			
 			Inventory trail = Bukkit.createInventory(null, 54, config.getString("Extra.ChooseTypeMenu").replaceAll("&", "§"));
 			// When eventOn is 1, event items are added: the box at slot 3 and, unless BlockChestOpening
 			// is on, the opener at slot 5.
 			if(eventOn==1){
 				// count is the chests left: ChestCount minus the player's Count.<uuid> value,
 				// which getInt gives as 0 when missing, e.g. ChestCount 5 with 2 used shows 3.
 				// Without ChestCount it stays ?.
 				String count = "?";
 				if(main.plugin.getEventsData().get("Option.ChestCount")!=null){
 				  int countint = main.plugin.getEventsData().getInt("Option.ChestCount") - main.plugin.getEventsData().getInt("Count." + p.getUniqueId());
 				   count = "" + countint;
				}
 				if(!main.plugin.getConfig().getBoolean("Option.BlockChestOpening")){
 				  // Extra chests are ecount minus the player's eused entry; a player with no entry
 				  // gets all of ecount. They are added only when count is a number, e.g. count 3
 				  // with 2 extra shows (5).
 				  int extraChests = main.ecount;
 				  if(main.eused.get(p.getUniqueId())!=null){
				  extraChests =  extraChests - main.eused.get(p.getUniqueId());
				  if(count.equalsIgnoreCase("?")){
					  
				  } 
 				  }
				  if(!count.equalsIgnoreCase("?")){
					  // count was built from an int in this case, so parseInt gets a valid number.
					  int recount = Integer.parseInt(count);
					  int z = recount + extraChests;
					  count = "" + z;
				  }
				  
 				// The opener's name is EventOpenItemName with the count in brackets; with
 				// BlockChestOpening on, the opener is left out while the box below is still
 				// placed.
 				ItemStack openerItem = NewIS(Material.WORKBENCH, 0, (main.plugin.getConfig().getString("Option.EventOpenItemName").replaceAll("&", "§") + " (" + count + ")"));
 		 		trail.setItem(5, openerItem);
 				}
 				// box is cloned so the rename does not change the shared head.
 				ItemStack boxItem = box.clone();
 				ItemMeta boxmeta = boxItem.getItemMeta();
 				boxmeta.setDisplayName(main.plugin.getConfig().getString("Option.EventItem").replaceAll("&", "§"));
 				boxItem.setItemMeta(boxmeta);
 		 		trail.setItem(3, boxItem);
 		 	}
 			
 			if(config.getString("DonationButton.Enable")=="true"){
 				if(main.plugin.getConfig().getInt("Customization.ParticlesSlotD")!=-1){
 		 		trail.setItem(main.plugin.getConfig().getInt("Customization.ParticlesSlotD"), i1);
 				}
 				if(main.plugin.getConfig().getInt("Customization.BlocksSlotD")!=-1){
 		 		trail.setItem(main.plugin.getConfig().getInt("Customization.BlocksSlotD"), i2);
 				}
 				if(main.plugin.getConfig().getInt("Customization.RainsSlotD")!=-1){
 		 		trail.setItem(main.plugin.getConfig().getInt("Customization.RainsSlotD"), i3);
 				}
 		 		// DonationButton.Slot is used with no -1 check, unlike the category slots.
 		 		trail.setItem(main.plugin.getConfig().getInt("DonationButton.Slot"), idn);
 			}else{
 				if(main.plugin.getConfig().getInt("Customization.ParticlesSlot")!=-1){
 		 		trail.setItem(main.plugin.getConfig().getInt("Customization.ParticlesSlot"), i1);
 				}
 				if(main.plugin.getConfig().getInt("Customization.BlocksSlot")!=-1){
 		 		trail.setItem(main.plugin.getConfig().getInt("Customization.BlocksSlot"), i2);
 				}
 				if(main.plugin.getConfig().getInt("Customization.RainsSlot")!=-1){
 		 		trail.setItem(main.plugin.getConfig().getInt("Customization.RainsSlot"), i3);
 				}
 			} 
 			// The remove item uses the same key in both layouts, and -1 hides it.
 			if(main.plugin.getConfig().getInt("Customization.RemoveSlot")!=-1){
 	 		trail.setItem(main.plugin.getConfig().getInt("Customization.RemoveSlot"), i10);
 			} 
 			// The wings item is placed only while Option.WingsTrail is true, at
 			// Customization.WingsSlot.
 			if(main.plugin.getConfig().getBoolean("Option.WingsTrail")){
 	 		trail.setItem(main.plugin.getConfig().getInt("Customization.WingsSlot"), iw);
 			}
 		p.openInventory(trail);
 		
		}
 

		// Builds the block-trail menu: eight stained glass items with ids 100 to 107 in the order
		// Rainbow, Flower, Carpet, Redstone, Sea, Wheat, Ore, Clay, each at its Blocks.Slot value.
		// An item glows when the stored single trail id equals its number. Its lore is
		// Option.Line, then the allow or disallow text plus its ITA or ITD suffix, chosen by
		// trail.block.<name> or trail.blocks.
		public static void OpenBlocks(Player p, FileConfiguration config){  
		String b = config.getString("Option.IfTrailsDisallow").replaceAll("&","§");
		String a = config.getString("Option.IfTrailsAllow").replaceAll("&","§");
		String c = config.getString("Option.Line").replaceAll("&","§");
		String it1 = config.getString("Blocks.Items.Rainbow").replaceAll("&","§");
		String it2 = config.getString("Blocks.Items.Flower").replaceAll("&","§");
		String it3 = config.getString("Blocks.Items.Carpet").replaceAll("&","§");
		String it4 = config.getString("Blocks.Items.Redstone").replaceAll("&","§");
		String it5 = config.getString("Blocks.Items.Sea").replaceAll("&","§");
		String it6 = config.getString("Blocks.Items.Wheat").replaceAll("&","§");
		String it7 = config.getString("Blocks.Items.Ore").replaceAll("&","§");
		String it8 = config.getString("Blocks.Items.Clay").replaceAll("&","§");
		
		String ita1 = config.getString("Blocks.ITA.Rainbow").replaceAll("&","§");
		String ita2 = config.getString("Blocks.ITA.Flower").replaceAll("&","§");
		String ita3 = config.getString("Blocks.ITA.Carpet").replaceAll("&","§");
		String ita4 = config.getString("Blocks.ITA.Redstone").replaceAll("&","§");
		String ita5 = config.getString("Blocks.ITA.Sea").replaceAll("&","§");
		String ita6 = config.getString("Blocks.ITA.Wheat").replaceAll("&","§");
		String ita7 = config.getString("Blocks.ITA.Ore").replaceAll("&","§");
		String ita8 = config.getString("Blocks.ITA.Clay").replaceAll("&","§");
		
		
		String itd1 = config.getString("Blocks.ITD.Rainbow").replaceAll("&","§"); 
		String itd2 = config.getString("Blocks.ITD.Flower").replaceAll("&","§"); 
		String itd3 = config.getString("Blocks.ITD.Carpet").replaceAll("&","§"); 
		String itd4 = config.getString("Blocks.ITD.Redstone").replaceAll("&","§"); 
		String itd5 = config.getString("Blocks.ITD.Sea").replaceAll("&","§"); 
		String itd6 = config.getString("Blocks.ITD.Wheat").replaceAll("&","§"); 
		String itd7 = config.getString("Blocks.ITD.Ore").replaceAll("&","§"); 
		String itd8 = config.getString("Blocks.ITD.Clay").replaceAll("&","§"); 
		
		int s1 = config.getInt("Blocks.Slot.Rainbow"); 
		int s2 = config.getInt("Blocks.Slot.Flower"); 
		int s3 = config.getInt("Blocks.Slot.Carpet"); 
		int s4 = config.getInt("Blocks.Slot.Redstone"); 
		int s5 = config.getInt("Blocks.Slot.Sea"); 
		int s6 = config.getInt("Blocks.Slot.Wheat"); 
		int s7 = config.getInt("Blocks.Slot.Ore"); 
		int s8 = config.getInt("Blocks.Slot.Clay"); 
		 
		String back = config.getString("Option.Back").replaceAll("&","§");
		Glow glow = new Glow(112);
		// The short after the amount is the glass data value; each of the eight uses a different
		// one (0, 14, 4, 5, 11, 10, 12, 15), so the items differ in colour.
		ItemStack i100 = new ItemStack(Material.STAINED_GLASS, 1, (short)0);
		ItemMeta id100 = i100.getItemMeta();
		id100.setDisplayName(it1);
		List<String> lore100 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 100){ 
			id100.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.rainbow") || p.hasPermission("trail.blocks")){                   
			lore100.add(c);
			lore100.add(a + ita1);
		}else{
			lore100.add(c);
			lore100.add(b + itd1);
		}

		id100.setLore(lore100);
		i100.setItemMeta(id100);
		
		ItemStack i101 = new ItemStack(Material.STAINED_GLASS, 1, (short)14);
		ItemMeta id101 = i101.getItemMeta();
		id101.setDisplayName(it2);
		List<String> lore101 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 101){ 
			id101.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.flower") || p.hasPermission("trail.blocks")){                   
			lore101.add(c);
			lore101.add(a + ita2);
		}else{
			lore101.add(c);
			lore101.add(b + itd2);
		}

		id101.setLore(lore101);
		i101.setItemMeta(id101);
		
		ItemStack i102 = new ItemStack(Material.STAINED_GLASS, 1, (short)4);
		ItemMeta id102 = i102.getItemMeta();
		id102.setDisplayName(it3);
		List<String> lore102 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 102){ 
			id102.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.carpet") || p.hasPermission("trail.blocks")){                   
			lore102.add(c);
			lore102.add(a + ita3);
		}else{
			lore102.add(c);
			lore102.add(b + itd3);
		}

		id102.setLore(lore102);
		i102.setItemMeta(id102);
		
		ItemStack i103 = new ItemStack(Material.STAINED_GLASS, 1, (short)5);
		ItemMeta id103 = i103.getItemMeta();
		id103.setDisplayName(it4);
		List<String> lore103 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 103){ 
			id103.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.redstone") || p.hasPermission("trail.blocks")){                   
			lore103.add(c);
			lore103.add(a + ita4);
		}else{
			lore103.add(c);
			lore103.add(b + itd4);
		}

		id103.setLore(lore103);
		i103.setItemMeta(id103);
		
		
		ItemStack i104 = new ItemStack(Material.STAINED_GLASS, 1, (short)11);
		ItemMeta id104 = i104.getItemMeta();
		id104.setDisplayName(it5);
		List<String> lore104 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 104){ 
			id104.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.sea") || p.hasPermission("trail.blocks")){                   
			lore104.add(c);
			lore104.add(a + ita5);
		}else{
			lore104.add(c);
			lore104.add(b + itd5);
		}

		id104.setLore(lore104);
		i104.setItemMeta(id104);
		
		ItemStack i105 = new ItemStack(Material.STAINED_GLASS, 1, (short)10);
		ItemMeta id105 = i105.getItemMeta();
		id105.setDisplayName(it6);
		List<String> lore105 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 105){ 
			id105.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.wheat") || p.hasPermission("trail.blocks")){                   
			lore105.add(c);
			lore105.add(a + ita6);
		}else{
			lore105.add(c);
			lore105.add(b + itd6);
		}

		id105.setLore(lore105);
		i105.setItemMeta(id105);
		
		ItemStack i106 = new ItemStack(Material.STAINED_GLASS, 1, (short)12);
		ItemMeta id106 = i106.getItemMeta();
		id106.setDisplayName(it7);
		List<String> lore106 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 106){ 
			id106.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.ore") || p.hasPermission("trail.blocks")){                   
			lore106.add(c);
			lore106.add(a + ita7);
		}else{
			lore106.add(c);
			lore106.add(b + itd7);
		}

		id106.setLore(lore106);
		i106.setItemMeta(id106);
		
		ItemStack i107 = new ItemStack(Material.STAINED_GLASS, 1, (short)15);
		ItemMeta id107 = i107.getItemMeta();
		id107.setDisplayName(it8);
		List<String> lore107 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 107){ 
			id107.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.block.clay") || p.hasPermission("trail.blocks")){                   
			lore107.add(c);
			lore107.add(a + ita8);
		}else{
			lore107.add(c);
			lore107.add(b + itd8);
		}
 
		id107.setLore(lore107);
		i107.setItemMeta(id107);
 
		// The back button is built the same way as in OpenRain and goes in fixed slot 49.
		int idback = config.getInt("Option.BackItemId");
		int databack = config.getInt("Option.BackItemData");
		Material matback = Material.getMaterial(idback);
		ItemStack i = new ItemStack(matback, 1,(byte)databack);
		ItemMeta id = i.getItemMeta();
		id.setDisplayName(back);
		i.setItemMeta(id);
  
		Inventory trails = Bukkit.createInventory(null, 54, config.getString("Extra.BlockMenu").replaceAll("&","§"));  
	  
		// Each Blocks.Slot value is used as given, and the inventory has 54 slots, numbered 0 to
		// 53.
		trails.setItem(s1, i100);
		trails.setItem(s2, i101);
		trails.setItem(s3, i102);
		trails.setItem(s4, i103);
		trails.setItem(s5, i104);
		trails.setItem(s6, i105);
		trails.setItem(s7, i106);
		trails.setItem(s8, i107);
			
		if(config.getString("Option.BackButton")=="true"){
		trails.setItem(49, i);
		}
		
		p.openInventory(trails);
		}
		// Builds the particle menu. Each trail X reads X.Item for its name, X.S for its slot,
		// X.ITA or X.ITD for its lore suffix and X.Display for whether it is placed; the lore is
		// chosen by trail.<name> or trail.all. An item glows when the stored single id equals its
		// number, from 1 for Heart upward. Breath, EndRod and Damage exist only with Server19,
		// FSand only with Server110 and Totem only with Server111.
		@SuppressWarnings("deprecation")
		public static void OpenMenu(Player p, FileConfiguration config){  
		String b = config.getString("Option.IfTrailsDisallow").replaceAll("&","§");
		String a = config.getString("Option.IfTrailsAllow").replaceAll("&","§");
		String c = config.getString("Option.Line").replaceAll("&","§");
		String iHeart = config.getString("Heart.Item").replaceAll("&","§");
		String iAngry = config.getString("Angry.Item").replaceAll("&","§");
		String iMagic = config.getString("Magic.Item").replaceAll("&","§");
		String iFun = config.getString("Fun.Item").replaceAll("&","§");
		String iCloud = config.getString("Cloud.Item").replaceAll("&","§");
		String iWitch = config.getString("Witch.Item").replaceAll("&","§");
		String iEnder = config.getString("Ender.Item").replaceAll("&","§");
		String iGreen = config.getString("Green.Item").replaceAll("&","§");
		String iSpark = config.getString("Spark.Item").replaceAll("&","§");
		String iFlame = config.getString("Flame.Item").replaceAll("&","§");
		String iWhite = config.getString("WhiteMagic.Item").replaceAll("&","§");
		String iNote = config.getString("Note.Item").replaceAll("&","§");
		String iSnow = config.getString("Snow.Item").replaceAll("&","§");
		String iWater = config.getString("Water.Item").replaceAll("&","§");
		String iLava = config.getString("Lava.Item").replaceAll("&","§");
		String iCrit = config.getString("Crit.Item").replaceAll("&","§");
		String iSmoke = config.getString("Smoke.Item").replaceAll("&","§");
		String iSplash = config.getString("Splash.Item").replaceAll("&","§");
		String iSpell = config.getString("Spell.Item").replaceAll("&","§");
		String iEnch = config.getString("Enchant.Item").replaceAll("&","§");
		String iSlime = config.getString("Slime.Item").replaceAll("&","§");
		String iSnowball = config.getString("Snowball.Item").replaceAll("&","§");
		String iRed = config.getString("Red.Item").replaceAll("&","§");
		String iVoid = config.getString("Void.Item").replaceAll("&","§");
		String iPop = config.getString("Pop.Item").replaceAll("&","§");
	 
		String back = config.getString("Option.Back").replaceAll("&","§");
		
		// Slot numbers come from config, so a later item set at the same slot replaces an earlier
		// one.
		int zHeart = config.getInt("Heart.S"); 
		int zAngry = config.getInt("Angry.S"); 
		int zMagic = config.getInt("Magic.S"); 
		int zFun = config.getInt("Fun.S"); 
		int zCloud = config.getInt("Cloud.S"); 
		int zWitch = config.getInt("Witch.S"); 
		int zEnder = config.getInt("Ender.S"); 
		int zGreen = config.getInt("Green.S"); 
		int zSpark = config.getInt("Spark.S"); 
		int zFlame = config.getInt("Flame.S"); 
		int zWhite = config.getInt("WhiteMagic.S"); 
		int zNote = config.getInt("Note.S"); 
		int zSnow = config.getInt("Snow.S"); 
		int zWater = config.getInt("Water.S"); 
		int zLava = config.getInt("Lava.S"); 
		int zCrit = config.getInt("Crit.S"); 
		int zSmoke = config.getInt("Smoke.S"); 
		int zSplash = config.getInt("Splash.S"); 
		int zSpell = config.getInt("Spell.S"); 
		int zEnch = config.getInt("Enchant.S"); 
		int zSlime = config.getInt("Slime.S");
		int zSnowball = config.getInt("Snowball.S");
		int zRed = config.getInt("Red.S");
		int zVoid = config.getInt("Void.S");
		int zPop = config.getInt("Pop.S");
		
		String itaHeart = config.getString("Heart.ITA").replaceAll("&","§");
		String itaAngry = config.getString("Angry.ITA").replaceAll("&","§");
		String itaMagic = config.getString("Magic.ITA").replaceAll("&","§");
		String itaFun = config.getString("Fun.ITA").replaceAll("&","§");
		String itaCloud = config.getString("Cloud.ITA").replaceAll("&","§");
		String itaWitch = config.getString("Witch.ITA").replaceAll("&","§");
		String itaEnder = config.getString("Ender.ITA").replaceAll("&","§");
		String itaGreen = config.getString("Green.ITA").replaceAll("&","§");
		String itaSpark = config.getString("Spark.ITA").replaceAll("&","§");
		String itaFlame = config.getString("Flame.ITA").replaceAll("&","§");
		String itaWhite = config.getString("WhiteMagic.ITA").replaceAll("&","§");
		String itaNote = config.getString("Note.ITA").replaceAll("&","§");
		String itaSnow = config.getString("Snow.ITA").replaceAll("&","§");
		String itaWater = config.getString("Water.ITA").replaceAll("&","§");
		String itaLava = config.getString("Lava.ITA").replaceAll("&","§");
		String itaCrit = config.getString("Crit.ITA").replaceAll("&","§");
		String itaSmoke = config.getString("Smoke.ITA").replaceAll("&","§");
		String itaSplash = config.getString("Splash.ITA").replaceAll("&","§");
		String itaSpell = config.getString("Spell.ITA").replaceAll("&","§");
		String itaEnch = config.getString("Enchant.ITA").replaceAll("&","§");
		String itaSlime = config.getString("Slime.ITA").replaceAll("&","§");
		String itaSnowball = config.getString("Snowball.ITA").replaceAll("&","§");
		String itaRed = config.getString("Red.ITA").replaceAll("&","§");
		String itaVoid = config.getString("Void.ITA").replaceAll("&","§");
		String itaPop = config.getString("Pop.ITA").replaceAll("&","§");
		String itaRb = config.getString("Rainbow.ITA").replaceAll("&","§");
		
		
		String itdHeart = config.getString("Heart.ITD").replaceAll("&","§"); 
		String itdAngry = config.getString("Angry.ITD").replaceAll("&","§"); 
		String itdMagic = config.getString("Magic.ITD").replaceAll("&","§"); 
		String itdFun = config.getString("Fun.ITD").replaceAll("&","§"); 
		String itdCloud = config.getString("Cloud.ITD").replaceAll("&","§"); 
		String itdWitch = config.getString("Witch.ITD").replaceAll("&","§"); 
		String itdEnder = config.getString("Ender.ITD").replaceAll("&","§"); 
		String itdGreen = config.getString("Green.ITD").replaceAll("&","§"); 
		String itdSpark = config.getString("Spark.ITD").replaceAll("&","§"); 
		String itdFlame = config.getString("Flame.ITD").replaceAll("&","§"); 
		String itdWhite = config.getString("WhiteMagic.ITD").replaceAll("&","§"); 
		String itdNote = config.getString("Note.ITD").replaceAll("&","§"); 
		String itdSnow = config.getString("Snow.ITD").replaceAll("&","§"); 
		String itdWater = config.getString("Water.ITD").replaceAll("&","§"); 
		String itdLava = config.getString("Lava.ITD").replaceAll("&","§"); 
		String itdCrit = config.getString("Crit.ITD").replaceAll("&","§"); 
		String itdSmoke = config.getString("Smoke.ITD").replaceAll("&","§"); 
		String itdSplash = config.getString("Splash.ITD").replaceAll("&","§"); 
		String itdSpell = config.getString("Spell.ITD").replaceAll("&","§"); 
		String itdEnch = config.getString("Enchant.ITD").replaceAll("&","§"); 
		String itdSlime = config.getString("Slime.ITD").replaceAll("&","§"); 
		String itdSnowball = config.getString("Snowball.ITD").replaceAll("&","§"); 
		String itdRed = config.getString("Red.ITD").replaceAll("&","§"); 
		String itdVoid = config.getString("Void.ITD").replaceAll("&","§"); 
		String itdPop = config.getString("Pop.ITD").replaceAll("&","§"); 
		String itdRb = config.getString("Rainbow.ITD").replaceAll("&","§");
		
		// Glow levels differ, 1 on some items and 10 on most; both are accepted because
		// addEnchant's third argument ignores the level limit.
		Glow glow = new Glow(112);
		ItemStack i1 = new ItemStack(Material.BONE, 1);
		ItemMeta id1 = i1.getItemMeta();
		id1.setDisplayName(iHeart);
		// The Heart meta is set twice; the second call, after lore and glow are added, is the one
		// that counts.
		i1.setItemMeta(id1);
		List<String> lore = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 1){ 
			id1.addEnchant(glow, 1, true);
		}
		if(p.hasPermission("trail.heart") || p.hasPermission("trail.all")){                   
			lore.add(c);
			lore.add(a + itaHeart);
		}else{
			lore.add(c);
			lore.add(b + itdHeart);
		}

		id1.setLore(lore);
		i1.setItemMeta(id1);
		ItemStack i2 = new ItemStack(Material.PAPER, 1);
		ItemMeta id2 = i2.getItemMeta();
		id2.setDisplayName(ChatColor.WHITE + "None");
		List<String> lore2 = new ArrayList<String>();
		// The None item glows when Players.<uuid> is absent, the state that data 0 leaves behind,
		// instead of testing getInt for 0.
		if(main.plugin.getTrailsData().get("Players." + p.getUniqueId()) == null){ 
			id2.addEnchant(glow, 1, true);
		}
		if(p.hasPermission("trail.allow")){                   
			lore2.add(c);
			lore2.add(a);
		}else{
			lore2.add(c);
			lore2.add(b);
		}
		id2.setLore(lore2);;
		i2.setItemMeta(id2);
		ItemStack i3 = new ItemStack(Material.BLAZE_POWDER, 1);
		ItemMeta id3 = i3.getItemMeta();
		id3.setDisplayName(iAngry);
		List<String> lore3 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 2){ 
			id3.addEnchant(glow, 1, true);
		}
		if(p.hasPermission("trail.angry") || p.hasPermission("trail.all")){                   
			lore3.add(c);
			lore3.add(a + itaAngry);
		}else{
			lore3.add(c);
			lore3.add(b + itdAngry);
		}

		id3.setLore(lore3);
		i3.setItemMeta(id3);
		ItemStack i4 = new ItemStack(Material.BOOK, 1);
		ItemMeta id4 = i4.getItemMeta();
		id4.setDisplayName(iMagic);
		List<String> lore4 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 3){ 
			id4.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.magic") || p.hasPermission("trail.all")){                   
			lore4.add(c);
			lore4.add(a + itaMagic);
		}else{
			lore4.add(c);
			lore4.add(b + itdMagic);
		}

		id4.setLore(lore4);
		i4.setItemMeta(id4);
		ItemStack i5 = new ItemStack(Material.REDSTONE, 1);
		ItemMeta id5 = i5.getItemMeta();
		id5.setDisplayName(iFun);
		List<String> lore5 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 4){ 
			id5.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.fun") || p.hasPermission("trail.all")){                   
			lore5.add(c);
			lore5.add(a + itaFun);
		}else{
			lore5.add(c);
			lore5.add(b + itdFun);
		}

		id5.setLore(lore5);
		i5.setItemMeta(id5);
		ItemStack i6 = new ItemStack(Material.WEB, 1);
		ItemMeta id6 = i6.getItemMeta();
		id6.setDisplayName(iCloud);
		List<String> lore6 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 5){ 
			id6.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.cloud") || p.hasPermission("trail.all")){                   
			lore6.add(c);
			lore6.add(a + itaCloud);
		}else{
			lore6.add(c);
			lore6.add(b + itdCloud);
		}

		id6.setLore(lore6);
		i6.setItemMeta(id6);
		ItemStack i7 = new ItemStack(Material.SKULL_ITEM,1);
		ItemMeta id7 = i7.getItemMeta();
		id7.setDisplayName(iWitch);
		List<String> lore7 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 6){ 
			id7.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.wmagic") || p.hasPermission("trail.all")){                   
			lore7.add(c);
			lore7.add(a + itaWitch);
		}else{
			lore7.add(c);
			lore7.add(b + itdWitch);
		}

		id7.setLore(lore7);
		i7.setItemMeta(id7);
		ItemStack i8 = new ItemStack(Material.ENDER_PEARL, 1);
		ItemMeta id8 = i8.getItemMeta();
		id8.setDisplayName(iEnder);
		List<String> lore8 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 7){ 
			id8.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.ender") || p.hasPermission("trail.all")){                   
			lore8.add(c);
			lore8.add(a + itaEnder);
		}else{
			lore8.add(c);
			lore8.add(b + itdEnder);
		}

		id8.setLore(lore8);
		i8.setItemMeta(id8);
		ItemStack i9 = new ItemStack(Material.EMERALD, 1);
		ItemMeta id9 = i9.getItemMeta();
		id9.setDisplayName(iGreen);
		List<String> lore9 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 8){ 
			id9.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.green") || p.hasPermission("trail.all")){                   
			lore9.add(c);
			lore9.add(a + itaGreen);
		}else{
			lore9.add(c);
			lore9.add(b + itdGreen);
		}

		id9.setLore(lore9);
		i9.setItemMeta(id9);
		ItemStack i10 = new ItemStack(Material.FLINT, 1);
		ItemMeta id10 = i10.getItemMeta();
		id10.setDisplayName(iSpark);
		List<String> lore10 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 9){ 
			id10.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.spark") || p.hasPermission("trail.all")){                   
			lore10.add(c);
			lore10.add(a + itaSpark);
		}else{
			lore10.add(c);
			lore10.add(b + itdSpark);
		}

		id10.setLore(lore10);
		i10.setItemMeta(id10);
		ItemStack i11 = new ItemStack(Material.FLINT_AND_STEEL, 1);
		ItemMeta id11 = i11.getItemMeta();
		id11.setDisplayName(iFlame);
		List<String> lore11 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 10){ 
			id11.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.flame") || p.hasPermission("trail.all")){                   
			lore11.add(c);
			lore11.add(a + itaFlame);
		}else{
			lore11.add(c);
			lore11.add(b + itdFlame);
		}

		id11.setLore(lore11);
		i11.setItemMeta(id11);
		ItemStack i12 = new ItemStack(Material.SPIDER_EYE, 1);
		ItemMeta id12 = i12.getItemMeta();
		id12.setDisplayName(iWhite);
		List<String> lore12 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 11){ 
			id12.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.white") || p.hasPermission("trail.all")){                   
			lore12.add(c);
			lore12.add(a + itaWhite);
		}else{
			lore12.add(c);
			lore12.add(b + itdWhite);
		}

		id12.setLore(lore12);
		i12.setItemMeta(id12);
		ItemStack i13 = new ItemStack(Material.RECORD_3, 1);
		ItemMeta id13 = i13.getItemMeta();
		id13.setDisplayName(iNote);
		List<String> lore13 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 12){ 
			id13.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.note") || p.hasPermission("trail.all")){                   
			lore13.add(c);
			lore13.add(a + itaNote);
		}else{
			lore13.add(c);
			lore13.add(b + itdNote);
		}

		id13.setLore(lore13);
		i13.setItemMeta(id13);
		ItemStack i14 = new ItemStack(Material.SNOW_BLOCK, 1);
		ItemMeta id14 = i14.getItemMeta();
		id14.setDisplayName(iSnow);
		List<String> lore14 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 13){ 
			id14.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.snow") || p.hasPermission("trail.all")){                   
			lore14.add(c);
			lore14.add(a + itaSnow);
		}else{
			lore14.add(c);
			lore14.add(b + itdSnow);
		}

		id14.setLore(lore14);
		i14.setItemMeta(id14);
		ItemStack i15 = new ItemStack(Material.WATER_BUCKET, 1);
		ItemMeta id15 = i15.getItemMeta();
		id15.setDisplayName(iWater);
		List<String> lore15 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 14){ 
			id15.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.water") || p.hasPermission("trail.all")){                   
			lore15.add(c);
			lore15.add(a + itaWater);
		}else{
			lore15.add(c);
			lore15.add(b + itdWater);
		}

		id15.setLore(lore15);
		i15.setItemMeta(id15);
		ItemStack i16 = new ItemStack(Material.LAVA_BUCKET, 1);
		ItemMeta id16 = i16.getItemMeta();
		id16.setDisplayName(iLava);
		List<String> lore16 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 15){ 
			id16.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.lava") || p.hasPermission("trail.all")){                   
			lore16.add(c);
			lore16.add(a + itaLava);
		}else{
			lore16.add(c);
			lore16.add(b + itdLava);
		}

		id16.setLore(lore16);
		i16.setItemMeta(id16);
		ItemStack i17 = new ItemStack(Material.IRON_SWORD, 1);
		ItemMeta id17 = i17.getItemMeta();
		id17.setDisplayName(iCrit);
		List<String> lore17 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 16){ 
			id17.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.crit") || p.hasPermission("trail.all")){                   
			lore17.add(c);
			lore17.add(a + itaCrit);
		}else{
			lore17.add(c);
			lore17.add(b + itdCrit);
		}

		id17.setLore(lore17);
		i17.setItemMeta(id17);
		ItemStack i18 = new ItemStack(Material.OBSIDIAN, 1);
		ItemMeta id18 = i18.getItemMeta();
		id18.setDisplayName(iSmoke);
		List<String> lore18 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 17){ 
			id18.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.smoke") || p.hasPermission("trail.all")){                   
			lore18.add(c);
			lore18.add(a + itaSmoke);
		}else{
			lore18.add(c);
			lore18.add(b + itdSmoke);
		}

		id18.setLore(lore18);
		i18.setItemMeta(id18);
		ItemStack i19 = new ItemStack(Material.STICK, 1);
		ItemMeta id19 = i19.getItemMeta();
		id19.setDisplayName(iSpell);
		List<String> lore19 = new ArrayList<String>();
		// Spell covers two ids, 18 and 23, and when allowed its lore adds the two click lines
		// before the usual ones.
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 18 || main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 23){ 
			id19.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.spell") || p.hasPermission("trail.all")){                   
			lore19.add("§7Left Click - Spell #1");
			lore19.add("§7Right Click - Spell #2");
			lore19.add(c);
			lore19.add(a + itaSpell);
		}else{
			lore19.add(c);
			lore19.add(b + itdSpell);
		}

		id19.setLore(lore19);
		i19.setItemMeta(id19);
		ItemStack i20 = new ItemStack(Material.ENCHANTMENT_TABLE, 1);
		ItemMeta id20 = i20.getItemMeta();
		id20.setDisplayName(iEnch);
		List<String> lore20 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 19){ 
			id20.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.enchant") || p.hasPermission("trail.all")){                   
			lore20.add(c);
			lore20.add(a + itaEnch);
		}else{
			lore20.add(c);
			lore20.add(b + itdEnch);
		}

		id20.setLore(lore20);
		i20.setItemMeta(id20);
		ItemStack i21 = new ItemStack(Material.WHEAT, 1);
		ItemMeta id21 = i21.getItemMeta();
		id21.setDisplayName(iSplash);
		List<String> lore21 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 20){ 
			id21.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.splash") || p.hasPermission("trail.all")){                   
			lore21.add(c);
			lore21.add(a + itaSplash);
		}else{
			lore21.add(c);
			lore21.add(b + itdSplash);
		}
			
		id21.setLore(lore21);
		i21.setItemMeta(id21);
		ItemStack i22 = new ItemStack(Material.SLIME_BALL, 1);
		ItemMeta id22 = i22.getItemMeta();
		id22.setDisplayName(iSlime);
		List<String> lore22 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 21){ 
			id22.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.slime") || p.hasPermission("trail.all")){                   
			lore22.add(c);
			lore22.add(a + itaSlime);
		}else{
			lore22.add(c);
			lore22.add(b + itdSlime);
		}

		id22.setLore(lore22);
		i22.setItemMeta(id22);	
		ItemStack i23 = new ItemStack(Material.SNOW_BALL, 1);
		ItemMeta id23 = i23.getItemMeta();
		id23.setDisplayName(iSnowball);
		List<String> lore23 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 22){ 
			id23.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.snowball") || p.hasPermission("trail.all")){                   
			lore23.add(c);
			lore23.add(a + itaSnowball);
		}else{
			lore23.add(c);
			lore23.add(b + itdSnowball);
		}

		id23.setLore(lore23);
		i23.setItemMeta(id23);	
		ItemStack i26 = new ItemStack(Material.ENDER_STONE, 1);
		ItemMeta id26 = i26.getItemMeta();
		id26.setDisplayName(iVoid );
		List<String> lore26 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 25){ 
			id26.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.void") || p.hasPermission("trail.all")){                   
			lore26.add(c);
			lore26.add(a + itaVoid);
		}else{
			lore26.add(c);
			lore26.add(b + itdVoid);
		}
			
		id26.setLore(lore26);
		i26.setItemMeta(id26);
		ItemStack i27 = new ItemStack(Material.BLAZE_ROD, 1);
		ItemMeta id27 = i27.getItemMeta();
		id27.setDisplayName(iPop);
		List<String> lore27 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 26){ 
			id27.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.pop") || p.hasPermission("trail.all")){                   
			lore27.add(c);
			lore27.add(a + itaPop);
		}else{
			lore27.add(c);
			lore27.add(b + itdPop);
		}
			
		id27.setLore(lore27);
		i27.setItemMeta(id27);
		ItemStack i30 = new ItemStack(Material.RED_MUSHROOM , 1);
		ItemMeta id30 = i30.getItemMeta();
		id30.setDisplayName(config.getString("Rainbow.Item").replaceAll("&","§"));
		List<String> lore30 = new ArrayList<String>();
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 27){ 
			id30.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.rainbow") || p.hasPermission("trail.all")){                   
			lore30.add(c);
			lore30.add(a + itaRb);
		}else{
			lore30.add(c);
			lore30.add(b + itdRb);
		}
			
		id30.setLore(lore30);
		i30.setItemMeta(id30);
		ItemStack i29 = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta id29 = i29.getItemMeta();
		id29.setDisplayName(ChatColor.YELLOW + "Lava POP");
		List<String> lore29 = new ArrayList<String>();
		// Lava POP glows for 28, the same id the Breath item below glows for.
		if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 28){ 
			id29.addEnchant(glow, 10, true);
		}
		if(p.hasPermission("trail.none") || p.hasPermission("trail.all")){                   
			lore29.add(c);
			lore29.add(a);
		}else{
			lore29.add(c);
			lore29.add(b);
		}
			
		id29.setLore(lore29);
		i29.setItemMeta(id29);
		ItemStack i28 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 5);
		ItemMeta id28 = i28.getItemMeta();
		id28.setDisplayName(ChatColor.GREEN + "Soon");
		i28.setItemMeta(id28);
		ItemStack j = new ItemStack(Material.BLAZE_POWDER, 1, (byte) 0);
		ItemMeta ij = j.getItemMeta();
		ij.setDisplayName(ChatColor.GRAY + "Trails");
		j.setItemMeta(ij);
		int idback = config.getInt("Option.BackItemId");
		int databack = config.getInt("Option.BackItemData");
		Material matback = Material.getMaterial(idback);
		ItemStack i = new ItemStack(matback, 1,(byte)databack);
		ItemMeta id = i.getItemMeta();
		id.setDisplayName(back);
		i.setItemMeta(id);
		
		ItemStack i31 = null;
		ItemStack i32 = null;
		ItemStack i33 = null;	
		
	   // These items use numeric material ids through getMaterial(int) and give lore a new list
	   // each time, so items built earlier keep their own lists.
	   if(main.Server19){
		   String iBreath = config.getString("Breath.Item").replaceAll("&","§");
		   String itaBreath = config.getString("Breath.ITA").replaceAll("&","§");
		   String itdBreath = config.getString("Breath.ITD").replaceAll("&","§"); 
		    i31 = new ItemStack(Material.getMaterial(437), 1);
				ItemMeta id31 = i31.getItemMeta();
				id31.setDisplayName(iBreath);
				i31.setItemMeta(id31);
				lore = new ArrayList<String>();
				if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 28){ 
					id31.addEnchant(glow, 1, true);
				}
				if(p.hasPermission("trail.breath") || p.hasPermission("trail.all")){                   
					lore.add(c);
					lore.add(a + itaBreath);
				}else{
					lore.add(c);
					lore.add(b + itdBreath);
				}
					
				id31.setLore(lore);
				i31.setItemMeta(id31);	 
				
				String iEr = config.getString("EndRod.Item").replaceAll("&","§");
				String itaEr = config.getString("EndRod.ITA").replaceAll("&","§");
				String itdEr = config.getString("EndRod.ITD").replaceAll("&","§"); 
				i32 = new ItemStack(Material.getMaterial(198), 1);
				ItemMeta id32 = i32.getItemMeta();
				id32.setDisplayName(iEr );
				i32.setItemMeta(id32); 
				lore = new ArrayList<String>();
				if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 29){ 
					id32.addEnchant(glow, 1, true);
				}
				if(p.hasPermission("trail.endrod") || p.hasPermission("trail.all")){                   
					lore.add(c);
					lore.add(a + itaEr);
				}else{
					lore.add(c);
					lore.add(b + itdEr);
				}
					
				id32.setLore(lore);
				i32.setItemMeta(id32);
				
				String iDmg = config.getString("Damage.Item").replaceAll("&","§");
				String itaDmg = config.getString("Damage.ITA").replaceAll("&","§");
				String itdDmg = config.getString("Damage.ITD").replaceAll("&","§");
				i33 = new ItemStack(Material.getMaterial(376), 1);
				ItemMeta id33 = i33.getItemMeta();
				id33.setDisplayName(iDmg );
				i33.setItemMeta(id33); 
				lore = new ArrayList<String>();
				if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 30){ 
					id33.addEnchant(glow, 1, true);
				}
				if(p.hasPermission("trail.damage") || p.hasPermission("trail.all")){                   
					lore.add(c);
					lore.add(a + itaDmg);
				}else{
					lore.add(c);
					lore.add(b + itdDmg);
				}
					
				id33.setLore(lore);
				i33.setItemMeta(id33);
		   }
		ItemStack i34 = null;
		// Totem is built only with Server111, and its placement below tests Server111 too, so i34
		// is never placed while null.
		if(main.Server111){
			  String iTot = config.getString("Totem.Item").replaceAll("&","§");
			  String itaTot = config.getString("Totem.ITA").replaceAll("&","§");
			  String itdTot = config.getString("Totem.ITD").replaceAll("&","§");
			  i34 = new ItemStack(Material.getMaterial(449), 1);
			  ItemMeta id34 = i34.getItemMeta();
			  id34.setDisplayName(iTot );
			  i34.setItemMeta(id34);
			  lore = new ArrayList<String>();
			  if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 32){ 
				 id34.addEnchant(glow, 1, true);
				}
				if(p.hasPermission("trail.totem") || p.hasPermission("trail.all")){                   
					lore.add(c);
					lore.add(a + itaTot);
				}else{
					lore.add(c);
					lore.add(b + itdTot);
				}
					
				id34.setLore(lore);
				i34.setItemMeta(id34);
			   }
			ItemStack FS = null;
			// The meta variable named id32 here belongs to the sand item i35; FS stays null
			// without Server110, and the placement below tests that flag as well.
			if(main.Server110){ 
				String iFs = config.getString("FSand.Item").replaceAll("&","§");
				String itaFs = config.getString("FSand.ITA").replaceAll("&","§");
				String itdFs = config.getString("FSand.ITD").replaceAll("&","§");
				ItemStack i35 = new ItemStack(Material.SAND, 1);
				ItemMeta id32 = i35.getItemMeta();
				id32.setDisplayName(iFs);
				i35.setItemMeta(id32); 
			    lore = new ArrayList<String>();
			   if(main.plugin.getTrailsData().getInt("Players." + p.getUniqueId()) == 31){ 
					id32.addEnchant(glow, 1, true);
				}
				if(p.hasPermission("trail.sand") || p.hasPermission("trail.all")){                   
					lore.add(c);
					lore.add(a + itaFs);
				}else{
					lore.add(c);
					lore.add(b + itdFs);
				}
					
				id32.setLore(lore);
				i35.setItemMeta(id32);
				FS = i35;
				}
		Inventory trail = Bukkit.createInventory(null, 54, config.getString("Extra.ParticleMenu").replaceAll("&","§"));  
		if(config.getString("Heart.Display")=="true"){
		trail.setItem(zHeart, i1);
		} 
		if(config.getString("Angry.Display")=="true"){
		trail.setItem(zAngry, i3);
		}
		if(config.getString("Magic.Display")=="true"){
		trail.setItem(zMagic, i4);
		}
		if(config.getString("Fun.Display")=="true"){
		trail.setItem(zFun, i5);
		}
		if(config.getString("Cloud.Display")=="true"){
		trail.setItem(zCloud, i6);
		}
		if(config.getString("Witch.Display")=="true"){
		trail.setItem(zWitch, i7);
		}
		if(config.getString("Ender.Display")=="true"){
		trail.setItem(zEnder, i8);
		}
		
		if(config.getString("Green.Display")=="true"){
		trail.setItem(zGreen, i9);
		}
		if(config.getString("Spark.Display")=="true"){
		trail.setItem(zSpark, i10);
		}
		if(config.getString("Flame.Display")=="true"){
		trail.setItem(zFlame, i11);
		}
		if(config.getString("WhiteMagic.Display")=="true"){
		trail.setItem(zWhite, i12);
		}
		if(config.getString("Note.Display")=="true"){
		trail.setItem(zNote, i13);
		}
		if(config.getString("Snow.Display")=="true"){
		trail.setItem(zSnow, i14);
		}
		if(config.getString("Water.Display")=="true"){
		trail.setItem(zWater, i15);
		}
		if(config.getString("Lava.Display")=="true"){
		trail.setItem(zLava, i16);
		}
		if(config.getString("Crit.Display")=="true"){
		trail.setItem(zCrit, i17);
		}
		if(config.getString("Smoke.Display")=="true"){
		trail.setItem(zSmoke, i18);
		}
		if(config.getString("Spell.Display")=="true"){
		trail.setItem(zSpell, i19);
		}
		if(config.getString("Enchant.Display")=="true"){
		trail.setItem(zEnch, i20);
		}
		if(config.getString("Splash.Display")=="true"){
		trail.setItem(zSplash, i21);
		}
		if(config.getString("Slime.Display")=="true"){
		trail.setItem(zSlime, i22);
		}
		if(config.getString("Snowball.Display")=="true"){
		trail.setItem(zSnowball, i23);
		}
		if(config.getString("Void.Display")=="true"){
		trail.setItem(zVoid, i26);
		}
		if(config.getString("Pop.Display")=="true"){
		trail.setItem(zPop, i27);
		}
		if(config.getString("Rainbow.Display")=="true"){
		trail.setItem(config.getInt("Rainbow.S"), i30);
		}
		// The back button always goes in slot 49, so a trail configured for slot 49 is replaced by
		// it when it is shown.
		if(config.getString("Option.BackButton")=="true"){
		trail.setItem(49, i);
		}
		// Totem.Display is read with getBoolean, together with the same Server111 flag that built
		// i34.
		if (config.getBoolean("Totem.Display") && main.Server111) {
			trail.setItem(config.getInt("Totem.S"), i34);
		}
		// The Server19 items are placed only inside the flag check that built them, so no null
		// item is set.
		if (main.Server19) {
			if (config.getString("Breath.Display") == "true") {
				trail.setItem(config.getInt("Breath.S"), i31);
			}
			if (config.getString("EndRod.Display") == "true") {
				trail.setItem(config.getInt("EndRod.S"), i32);
			}
			if (config.getString("Damage.Display") == "true") {
				trail.setItem(config.getInt("Damage.S"), i33);
			}
		}
		if (main.Server110 && config.getString("FSand.Display")=="true") {
			trail.setItem(config.getInt("FSand.S"), FS);
		}
		ItemStack imd = new ItemStack(Material.ANVIL ,1);
		ItemMeta idmd = imd.getItemMeta();
		idmd.setDisplayName(config.getString("Option.ModeChangerItemName").replaceAll("&", "§"));
		imd.setItemMeta(idmd);
		// The mode changer needs both Option.ModeChanger and trail.modemenu, and goes in
		// Option.ModeChangerSlot.
		if(config.getBoolean("Option.ModeChanger") && p.hasPermission("trail.modemenu")){
		trail.setItem(config.getInt("Option.ModeChangerSlot"), imd);
		}
		p.openInventory(trail);
		}
	 // One item of m named n; getItemMeta returns a copy, so setItemMeta has to follow for the
	 // name to take effect.
	 public static ItemStack NewIS(Material m,String n){
		 ItemStack is = new ItemStack(m);
		 ItemMeta im = is.getItemMeta();
		 im.setDisplayName(n);
		 is.setItemMeta(im);
		 return is;
	 }
	 // The data is cast to byte before the stack is built, so values outside -128..127 wrap; the
	 // panes here use 4, 10 and 15, all within range.
	 public static ItemStack NewIS(Material m,int data,String n){
		 ItemStack is = new ItemStack(m, 1,(byte)data);
		 ItemMeta im = is.getItemMeta();
		 im.setDisplayName(n);
		 is.setItemMeta(im);
		 return is;
	 }
 
	 
	 // Opens one of three wing colour pages. id picks the title: 0 uses Extra.Wings1, 1 uses
	 // Wings2 and any other value uses Wings3. The seven heads fill slots 19-25 in the order
	 // white, black, red, yellow, green, blue, purple, each cloned by NewIS before renaming.
	 public static void OpenWings(Player p, int id) {
	 	String menu;
	 	if (id == 0) { 
	 		menu = main.plugin.getConfig().getString("Extra.Wings1").replaceAll("&", "§");
	 	} else if (id == 1) {
	 		menu = main.plugin.getConfig().getString("Extra.Wings2").replaceAll("&", "§");
	 	} else {
	 		menu = main.plugin.getConfig().getString("Extra.Wings3").replaceAll("&", "§");
	 	}
	 	Inventory inv = Bukkit.createInventory(null, 54, menu);
		inv.setItem(19, NewIS(hwhite,main.plugin.getConfig().getString("Extra.White").replaceAll("&", "§")));
		inv.setItem(20, NewIS(hblack,main.plugin.getConfig().getString("Extra.Black").replaceAll("&", "§")));
		inv.setItem(21, NewIS(hred,main.plugin.getConfig().getString("Extra.Red").replaceAll("&", "§")));
		inv.setItem(22, NewIS(hyellow,main.plugin.getConfig().getString("Extra.Yellow").replaceAll("&", "§")));
		inv.setItem(23, NewIS(hgreen,main.plugin.getConfig().getString("Extra.Green").replaceAll("&", "§")));
		inv.setItem(24, NewIS(hblue,main.plugin.getConfig().getString("Extra.Blue").replaceAll("&", "§")));
		inv.setItem(25, NewIS(hpurple,main.plugin.getConfig().getString("Extra.Purple").replaceAll("&", "§")));
		// Only id 2 gets the SkipThird book at slot 40; every other id, including ones above 2
		// that share the Wings3 title, gets the data-14 wool named Extra.Cancel.
		if (id != 2) {
			inv.setItem(40, NewIS(Material.WOOL,14,main.plugin.getConfig().getString("Extra.Cancel").replaceAll("&", "§")));
		} else {
			inv.setItem(40, NewIS(Material.BOOK,0,main.plugin.getConfig().getString("Extra.SkipThird").replaceAll("&", "§")));
		}

		p.openInventory(inv);
	}
	// Shows the three trail modes in slots 11, 13 and 15 with a back item at 22. The default
	// mode's name is always prefixed §a; circle and NN switch from §c to §a when the player holds
	// trail.mode.circle or trail.mode.nn. All three items are placed either way, and their names
	// are used without & replacement.
	public static void OpenModeMenu(Player p){
		Inventory inv = Bukkit.createInventory(null, 27, main.plugin.getConfig().getString("Extra.ModeMenu").replaceAll("&", "§"));
		String a = "§a";
		String b = "§c";
		String c = "§c";
		if(p.hasPermission("trail.mode.circle")){
			b = "§a";
		}
		if(p.hasPermission("trail.mode.nn")){
			c = "§a";
		}
		inv.setItem(11, NewIS(Material.BLAZE_POWDER , a + main.plugin.getConfig().getString("Extra.DefaultMode")));
		inv.setItem(13, NewIS(Material.ENDER_PEARL , b + main.plugin.getConfig().getString("Extra.CircleMode")));
		inv.setItem(15, NewIS(Material.BOOK , c + main.plugin.getConfig().getString("Extra.NNMode")));
		// The back data is cast to byte here and then cast to byte again inside NewIS, so the
		// value is the same as a single cast.
		inv.setItem(22, NewIS(Material.getMaterial(main.plugin.getConfig().getInt("Option.BackItemId")), (byte)main.plugin.getConfig().getInt("Option.BackItemData"),main.plugin.getConfig().getString("Option.Back").replaceAll("&", "§")));
		p.openInventory(inv);
	}
  
}
