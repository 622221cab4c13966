// Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses, as § codes.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), YELLOW('e'), WHITE('f'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
