/*
 * Exposes one packet's short type code and its byte buffer.
 */
package net.renvanix.handler;

import java.nio.ByteBuffer;

public interface PacketSource {

    public short getType();

    public ByteBuffer getBuffer();

}
