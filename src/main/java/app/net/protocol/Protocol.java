/*
 * Packet source type whose constant forces a UTF-8 charset lookup at interface initialization.
 */
package app.net.protocol;

import net.renvanix.handler.PacketSource;

import java.nio.charset.Charset;

public interface Protocol extends PacketSource {

  boolean charsetLoaded = loadCharset();

  static boolean loadCharset() {
    Charset.forName("UTF-8");
    return true;
  }

}
