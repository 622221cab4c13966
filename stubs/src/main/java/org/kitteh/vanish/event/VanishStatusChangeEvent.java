// Stand-in for the vanish plug-in's event: a player vanishes or shows up again.
package org.kitteh.vanish.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class VanishStatusChangeEvent extends Event {
    private final Player player;
    private final boolean vanishing;

    public VanishStatusChangeEvent(Player player, boolean vanishing) {
        this.player = player;
        this.vanishing = vanishing;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isVanishing() {
        return vanishing;
    }
}
