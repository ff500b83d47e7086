/*
 * Base for protocols that keeps the connection handler and channel it acts on, plus a version byte
 * read from configuration at construction; subclasses supply the type and buffer.
 */
package app.net.protocol;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import app.util.Config;

import java.nio.ByteBuffer;
import java.util.logging.Level;

public abstract class ProtocolBase implements Protocol {

  protected ConnectionHandler connectionHandler;
  protected NetChannel netChannel;

  public byte protocolVersion;
  /**
   * 0x7FFF is 32767, the largest short.
   */
  public short sentinel = 0x7FFF;

  public ProtocolBase(final ConnectionHandler connectionHandler, final NetChannel netChannel) {
    this.connectionHandler = connectionHandler;
    this.netChannel = netChannel;
    int version = Config.getInt("protocol.version");
    // A negative version logs and ends the process. Values above 127 wrap in the byte cast, for
    // example 200 becomes -56.
    if (version < 0) {
      Config.log.log(Level.SEVERE, "protocol.version value is invalid: {0}. Shutting down",
          Integer.valueOf(version));
      System.exit(-1);
    }
    protocolVersion = (byte) version;
  }

  public abstract short getType();

  public abstract ByteBuffer getBuffer();
}
