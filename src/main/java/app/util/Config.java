/*
 * Loads key-value settings once, from a properties resource on the classpath, when the class is
 * first used, and offers typed getters over them. No getter returns a fallback: a missing, empty
 * or malformed value logs a severe message and ends the process with status -1. The numeric and
 * boolean getters all read through getString, so they share its missing-key handling. The two
 * named getters then also reject negative numbers.
 */
package app.util;

import app.util.log.LogFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Config {
    public final static Logger log = LogFactory.getLogger(Config.class.getName());
    public static final Properties properties = new Properties();
    static {
        try {
            // The path starts with a slash, so it is resolved from the classpath root rather than
            // from this class's package.
            InputStream ps = Config.class.getResourceAsStream("/assets/setup.properties");
            properties.load(ps);
            ps.close();
        } catch (FileNotFoundException e) {
            log.log(Level.SEVERE, "Properties file not found, exiting", e);
            System.exit(-1);
        } catch (IOException e) {
            log.log(Level.SEVERE, "IOException while reading properties, exiting", e);
            System.exit(-1);
        }
        catch (NullPointerException e) {
            log.log(Level.SEVERE, "NPException while reading properties, exiting", e);
            System.exit(-1);
        }
    }

    public static int getBufferSize(){
        int value = getInt("packetworker.buffer_size");
        // Zero passes this check, and only negative sizes are refused.
        if(value<0){
            log.log(Level.SEVERE, "packetworker.buffer_size value is invalid: {0}. Shutting down", value);
            System.exit(-1);
        }
        return value;
    }

    public static String getString(String key){
        String result = properties.getProperty(key);
        // An empty value is treated the same as an absent key.
        if(result==null || result.isEmpty()){
            log.log(Level.SEVERE, "{0} value not found, shutting down.",key);
            System.exit(-1);
        }
        return result;
    }

    public static long getTimeoutPeriod(){
        long value = getLong("timeout.period_ms");
        if(value<0){
            log.log(Level.SEVERE, "timeout.period_ms value is invalid: {0}. Shutting down", value);
            System.exit(-1);
        }
        return value;
    }

    public static boolean getBoolean(String key){
        String value = getString(key);
        // Only the exact lowercase words are accepted, so "True" or "yes" end the process even
        // though parseBoolean would read them.
        if(!(value.equals("true") || value.equals("false"))) {
            log.log(Level.SEVERE, "{0} value is invalid: {1}. Shutting down",new Object[]{key, value});
            System.exit(-1);
        }
        return Boolean.parseBoolean(value);
    }

    public static int getInt(String key) {
        String value = getString(key);
        // The -1 only satisfies definite assignment, because the compiler cannot see that
        // System.exit ends the method.
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException ne) {
            log.log(Level.SEVERE, key +" value is invalid, shutting down", ne);
            System.exit(-1);
        }
        return result;
    }

    public static long getLong(String key) {
        String value = getString(key);
        long result = -1;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException ne) {
            log.log(Level.SEVERE, key +" value is invalid, shutting down", ne);
            System.exit(-1);
        }
        return result;
    }
}
