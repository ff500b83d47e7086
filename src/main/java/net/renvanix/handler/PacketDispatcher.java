/*
 * Hands a packet source read from a channel on to handling.
 */
package net.renvanix.handler;

import net.renvanix.channel.NetChannel;

public interface PacketDispatcher {

    public void dispatch(NetChannel channel, PacketSource source);

}
