/*
 * Base for packets of fixed type 79 that are told apart by a one-byte subtype and carry a token,
 * which subclasses must allocate.
 */
package app.net.packet;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import app.net.protocol.ProtocolBase;

public abstract class SessionPacket extends ProtocolBase {

    public byte[] token;

    public SessionPacket(ConnectionHandler handler, NetChannel netChannel) {
        super(handler, netChannel);
    }

    @Override
    public final short getType(){
        return 79;
    }

    public abstract byte getSubtype();

    /**
     * Needs token already allocated and both arrays at least 16 bytes long; otherwise arraycopy
     * throws.
     */
    public void deserialize(byte[] token) {
        System.arraycopy(token, 0, this.token, 0, 16);
    }

}
