package me.kvq.plugin.trails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.bukkit.Bukkit;

public class Updater {
    static String[] info = null;

    /**
     * Returns only the first line of the response, or null when no line was read. A failure to
     * connect or read is thrown as UncheckedIOException.
     */
    public static String getFor(String url) {
        String sourceLine = null;
        URL address = null;
        try {
            address = new URL(url);
        } catch (MalformedURLException ex) {
            throw new UncheckedIOException(ex);
        }
        InputStreamReader pageInput = null;
        try {
            pageInput = new InputStreamReader(address.openStream());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        try (BufferedReader source = new BufferedReader(pageInput)) {
            sourceLine = source.readLine();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return sourceLine;
    }

    /**
     * Returns true only when the remote number is greater than plugin.versionNumber. If reading or
     * parsing fails, last stays 0 and a message is printed to the console.
     */
    public static boolean CheckUpdate(main plugin) {
        int last = 0;
        try {
            last = Integer.valueOf(getFor("https://updates.example/trailsupdate/up"));
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("Can't connect to update server!");
        }
        if (last <= plugin.versionNumber)
            return false;
        else
            return true;
    }
}
