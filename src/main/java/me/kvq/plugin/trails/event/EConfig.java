package me.kvq.plugin.trails.event;

import java.io.File;
import java.io.IOException;

import me.kvq.plugin.trails.main;

/**
 * Writes the event data (chest counts and rewards) back to events.yml.
 */
public class EConfig {
    /**
     * A failed write is only printed, and the data in memory stays as it is.
     */
    public static void Save(){
        try {
            main.plugin.getEventsData().save(new File(main.plugin.getDataFolder(), "events.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
