/*
 * Serves two lines at /up and an empty body elsewhere from a local HTTP server. The test checks
 * that Updater.getFor gives the first line, 42, or null for an empty answer, and that start
 * reports a failed update check.
 */
package me.kvq.plugin.trails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class UpdaterTest extends ServerTest {
    @Test
    public void getForReadsTheFirstLineOrGivesTheFallback() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/up") ? "42\n7\n".getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 tells HttpServer to send no body, which getFor turns into null.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            assertEquals("42", Updater.getFor(base + "/up"));
            assertNull(Updater.getFor(base + "/empty"));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void checkUpdateTellsTheConsoleWhenNothingAnswers() throws Exception {
        has(start(), "console message Can't connect to update server!");
    }
}
