/*
 * A marker subtype of Typed with no members; ShortMessage implements it.
 */
package protocol.message.entries;

import protocol.message.Typed;

public interface EntryTyped extends Typed {
}
