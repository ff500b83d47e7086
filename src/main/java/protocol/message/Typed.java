/*
 * Supplies a one-byte subtype; each shown implementation writes it as byte 3.
 */
package protocol.message;

public interface Typed {
    byte getSubtype();
}
