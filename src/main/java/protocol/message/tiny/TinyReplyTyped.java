/*
 * A marker subtype of Typed with no members; TinyReplyMessage implements it.
 */
package protocol.message.tiny;

import protocol.message.Typed;

public interface TinyReplyTyped extends Typed {
}
