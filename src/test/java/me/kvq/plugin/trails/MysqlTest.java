/*
 * Starts a private MariaDB server from an empty data folder on a free local port, creates the
 * trails database and starts the plug-in with MySQL enabled. It then reads the trails.trails row
 * for the player's UUID after each choice. Turning MySQL.Enable off mid-test must leave the row
 * unchanged. The server process is stopped in finally.
 */
package me.kvq.plugin.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.junit.Test;

/** Runs against a private MariaDB server (Debian's mariadb-server) that the test starts and stops. */
public class MysqlTest extends ServerTest {
    @Test
    public void choicesAreWrittenToTheTableOnlyWhileEnabled() throws Exception {
        File db = dir.newFolder("db");
        int port;
        // Port 0 makes the OS pick a free port, and the socket is closed so that mariadbd can bind
        // to it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        assertEquals(0, new ProcessBuilder("mariadb-install-db", "--no-defaults", "--datadir=" + db + "/data", "--user=root",
                "--skip-test-db").redirectErrorStream(true).redirectOutput(new File(db, "install.log")).start().waitFor());
        // --skip-grant-tables lets root connect with an empty password, and --no-defaults keeps
        // any system option files out.
        Process mariadb = new ProcessBuilder("/usr/sbin/mariadbd", "--no-defaults", "--datadir=" + db + "/data", "--user=root",
                "--port=" + port, "--bind-address=127.0.0.1", "--socket=" + db + "/sock", "--skip-grant-tables")
                .redirectErrorStream(true).redirectOutput(new File(db, "server.log")).start();
        try (Connection con = connect("jdbc:mysql://127.0.0.1:" + port + "/")) {
            con.createStatement().executeUpdate("CREATE DATABASE trails");
            start("MySQL.Enable", true, "MySQL.Port", port, "MySQL.User", "root");
            run("join Alex op", "Alex /trails", "Alex click 20", "Alex click 10");
            String uuid = Bukkit.getPlayer("Alex").getUniqueId().toString();
            assertEquals("1 null null null", row(con, uuid));
            run("Alex /trails", "Alex click 24", "Alex click 31", "Alex click 23", "Alex click 21");
            // Builder colour slot 23 stores blue with REDSTONE, and item slot 21 stores DIAMOND.
            assertEquals("199 DIAMOND blue REDSTONE", row(con, uuid));
            main.plugin.getConfig().set("MySQL.Enable", false);
            lacks(run("Alex /trails", "Alex click 20", "Alex click 11"), "MySQL:");
            assertEquals("199 DIAMOND blue REDSTONE", row(con, uuid));
        } finally {
            mariadb.destroy();
            mariadb.waitFor();
        }
    }

    /**
     * Retries until the server accepts connections. The assertion fails on the 101st failed
     * attempt, after 100 pauses of 200 ms, about 20 seconds.
     */
    private static Connection connect(String url) throws Exception {
        for (int i = 0;; i++) {
            try {
                return DriverManager.getConnection(url, "root", "");
            } catch (SQLException e) {
                assertTrue("MariaDB did not start: " + e, i < 100);
                Thread.sleep(200);
            }
        }
    }

    /**
     * NULL columns come back from getString as null and join as the word null, giving "1 null null
     * null" for a plain Heart choice.
     */
    private static String row(Connection con, String uuid) throws SQLException {
        PreparedStatement st = con.prepareStatement("SELECT trail, rain_item, colour, effect FROM trails.trails WHERE uuid = ?");
        st.setString(1, uuid);
        ResultSet rs = st.executeQuery();
        assertTrue(rs.next());
        return rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4);
    }
}
