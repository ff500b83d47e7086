/*
 * Maps each selectable channel to its NetChannel wrapper; find, register and unregister all lock
 * the registry, registering a channel again replaces its wrapper, and unregister returns the
 * removed wrapper or null.
 */
package net.renvanix.channel;

import java.util.HashMap;

public class ChannelRegistry {

    public final HashMap<java.nio.channels.SelectableChannel, NetChannel> channels;

    public ChannelRegistry() {
        this.channels = new HashMap();
    }

    public synchronized NetChannel find(java.nio.channels.SelectableChannel channel) {
        return this.channels.get(channel);
    }

    public synchronized void register(java.nio.channels.SelectableChannel channel, NetChannel connection) {
        this.channels.put(channel, connection);
    }

    public synchronized NetChannel unregister(java.nio.channels.SelectableChannel channel) {
        return this.channels.remove(channel);
    }

}
