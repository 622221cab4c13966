/*
 * Reads the server version from the last package segment of the Server object's class. It checks
 * for 1.11, 1.10 and 1.9 and treats any other tag as 1.8.
 */
package me.kvq.plugin.trails;

import org.bukkit.Server;

public class ServerVersion {
    public static String getVersion(Server s) {
        final String packageName = s.getClass().getPackage().getName();
        // Keeps the text after the last dot; a name with no dot is returned whole.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
    public static boolean is111(){
        return getVersion(main.plugin.serv).contains("v1_11");
    }
    public static boolean is110(){
        return getVersion(main.plugin.serv).contains("v1_10");
    }
    public static boolean is19(){
        return getVersion(main.plugin.serv).contains("v1_9");
    }
    public static String name(){
        if(is111()) return "1.11";
        if(is110()) return "1.10";
        if(is19()) return "1.9";
        return "1.8";
    }
}
