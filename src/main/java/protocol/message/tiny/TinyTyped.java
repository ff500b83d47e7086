/*
 * A marker subtype of Typed with no members; TinyMessage implements it.
 */
package protocol.message.tiny;

import protocol.message.Typed;

public interface TinyTyped extends Typed {
}
