/*
 * Start-up hook that cannot be instantiated; init forces the configuration to load by reading a
 * single key and discarding the value.
 */
package app.core;

import app.util.Config;

/**
 * Runs first at start-up, before the dependency graph is built.
 */
public final class Core {

    private Core() {
    }

    /**
     * Loads the settings and the logging set-up now, so a missing or invalid
     * /assets/setup.properties ends the start (Config exits) instead of the first connection.
     */
    public static void init() {
        Config.getInt("protocol.version");
    }
}
