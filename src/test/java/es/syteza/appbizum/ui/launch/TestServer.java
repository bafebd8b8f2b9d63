package es.syteza.appbizum.ui.launch;

import standin.StandInServer;

/**
 * One stand-in server for the whole test run: the app builds its REST clients once (ApiClient), on
 * the base URL set when they are first used.
 */
public final class TestServer {
    private static StandInServer server;

    public static synchronized StandInServer get() {
        if (server == null) {
            server = StandInServer.start().applySettings();
        }
        StandInServer.registerKeyStore();
        return server;
    }

    private TestServer() {
    }
}
