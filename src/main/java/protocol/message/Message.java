/*
 * Base for the messages that follow: it fixes getType at -11, the value each subclass writes as
 * its first byte, and leaves getSubtype to the subclasses.
 */
package protocol.message;

import app.net.protocol.ProtocolBase;
import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;

public abstract class Message extends ProtocolBase implements Typed {
    public Message(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    @Override
    public final short getType() {
        return -11;
    }
}
