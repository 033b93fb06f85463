/*
 * Keeps the server and its address in static fields behind the class lock, so tests in any order
 * and on any thread share one server.
 */
package group.com.bonologue.songtrivia;

import contentserver.ContentServer;

import java.net.URI;

/**
 * Starts the content stand-in once per JVM on a free port and sets "content.server.url", which the
 * app reads. After stop(), start() brings it back on the same port.
 */
public final class TestServer {
    private static String url;
    private static ContentServer server;

    public static synchronized String start() {
        if (server == null) {
            try {
                // 0 lets the system pick a free port; only a restart passes a fixed one.
                server = ContentServer.start(url == null ? 0 : URI.create(url).getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            url = server.url();
            System.setProperty("content.server.url", url);
        }
        return url;
    }

    public static synchronized void stop() {
        // Needs a prior start, since server is null otherwise.
        server.stop();
        server = null;
    }
}
