// Stand-in for the Bukkit API's Sound enum: the sounds the plug-in and its config.yml name.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, CLICK, BLOCK_ENDERCHEST_OPEN, BLOCK_LEVER_CLICK,
    ENTITY_ITEM_PICKUP, BLOCK_STONE_PLACE, WEATHER_RAIN, ENTITY_ITEM_BREAK
}
