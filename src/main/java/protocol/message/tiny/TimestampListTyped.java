/*
 * A marker subtype of Typed with no members; TimestampListMessage implements it.
 */
package protocol.message.tiny;

import protocol.message.Typed;

public interface TimestampListTyped extends Typed {
}
