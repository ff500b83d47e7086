package net.renvanix;

/**
 * The owner of a connection that packets and messages are created for. Neither ProtocolBase nor
 * its subclasses call into it, so it only marks the type.
 */
public interface ConnectionHandler {
}
