/*
 * Mirrors a player's trail choice, or their rain-builder item, colour and effect, into a MySQL
 * table named trails keyed by the player's UUID, but only while MySQL.Enable is true. Both public
 * setters hand an upsert statement and its extra values to one shared writer. The writer opens a
 * fresh connection per call, makes sure the table exists, binds the UUID as the first parameter
 * and the remaining values after it.
 */
package me.kvq.plugin.trails;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Mirrors each player's choices into one MySQL table when MySQL.Enable is on; does nothing otherwise.
 */
public class MysqlManager {
    public static void SetTrail(Player p, int trail){
        write(p, "INSERT INTO trails (uuid, trail) VALUES (?, ?) ON DUPLICATE KEY UPDATE trail = VALUES(trail)", trail);
    }
    /**
     * Only the columns named in the statement change on an existing row, so the trail column is
     * left as it was; colour and effect are stored in their string form.
     */
    public static void SetRainItems(Player p, Material item, Menu.Color colour, ParticleEffect effect){
        write(p, "INSERT INTO trails (uuid, rain_item, colour, effect) VALUES (?, ?, ?, ?) ON DUPLICATE KEY UPDATE "
                + "rain_item = VALUES(rain_item), colour = VALUES(colour), effect = VALUES(effect)",
                item.name(), String.valueOf(colour), String.valueOf(effect));
    }
    /**
     * Parameter 1 is always the UUID, so the values fill parameters 2 onward in order: SetTrail's
     * single value becomes parameter 2, and SetRainItems' three become parameters 2 to 4.
     */
    private static void write(Player p, String sql, Object... values){
        FileConfiguration config = main.plugin.getConfig();
        if(!config.getBoolean("MySQL.Enable")){
            return;
        }
        String url = "jdbc:mysql://" + config.getString("MySQL.Host") + ":" + config.getInt("MySQL.Port") + "/" + config.getString("MySQL.Database");
        try(Connection con = DriverManager.getConnection(url, config.getString("MySQL.User"), config.getString("MySQL.Password"))){
            // Runs before every statement, so the first write after enabling creates the table;
            // trail defaults to 0, so a row first made by SetRainItems still has a trail value.
            con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS trails (uuid VARCHAR(36) PRIMARY KEY, trail INT NOT NULL DEFAULT 0, "
                    + "rain_item VARCHAR(32), colour VARCHAR(16), effect VARCHAR(32))");
            PreparedStatement st = con.prepareStatement(sql);
            st.setString(1, p.getUniqueId().toString());
            for(int i = 0; i < values.length; i++){
                st.setObject(i + 2, values[i]);
            }
            st.executeUpdate();
        }catch(SQLException e){
            // A failed connection or statement is only reported to the console, and the caller
            // carries on as if the write had succeeded.
            Bukkit.getConsoleSender().sendMessage("MySQL: " + e.getMessage());
        }
    }
}
