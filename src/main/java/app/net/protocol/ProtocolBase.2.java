package app.net.protocol;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;

import java.nio.ByteBuffer;

public abstract class ProtocolBase {

    protected ConnectionHandler xConn;
    protected NetChannel xData;

    /**
     * Every subclass writes protocolVersion at byte 4 and sentinel big-endian at bytes 5-6 of its
     * encoded frame.
     */
    protected byte protocolVersion;
    protected short sentinel;

    public ProtocolBase(ConnectionHandler handler, NetChannel rConn) {
        xConn = handler;
        xData = rConn;
    }

    public abstract short getType();

    public abstract ByteBuffer getBuffer();
}
