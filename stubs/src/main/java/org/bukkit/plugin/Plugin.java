// Stand-in for the Bukkit API's Plugin interface.
package org.bukkit.plugin;

/**
 * Declares none of Bukkit's Plugin methods.
 */
public interface Plugin {
}
