/*
 * Sets up one shared logger named SecureNIO that writes only to the console through LogFormatter.
 * It also hands out named loggers parented to it, so their records reach that single console
 * handler.
 */
package app.util.log;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

public class LogFactory {
    public final static Logger secureLogger;
    static {
        //Remove parent handlers
        secureLogger = Logger.getLogger("SecureNIO");
        // Stops records from also reaching the root logger's handlers, which would print each line
        // twice.
        secureLogger.setUseParentHandlers(false);
        for(Handler handler : secureLogger.getHandlers()) {
            secureLogger.removeHandler(handler);
        }

        final LogFormatter formatter = new LogFormatter();
        final ConsoleHandler secureNIOHandler = new ConsoleHandler();
        secureNIOHandler.setFormatter(formatter);
        secureLogger.addHandler(secureNIOHandler);
    }

    public static Logger getLogger(String name){
        // The parent is reset on every call, and getLogger by the same name returns the logger
        // configured here.
        Logger.getLogger(name).setParent(secureLogger);
        return Logger.getLogger(name);
    }
}
