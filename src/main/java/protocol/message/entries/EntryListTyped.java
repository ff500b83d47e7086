/*
 * A marker subtype of Typed with no members; EntryListMessage implements it.
 */
package protocol.message.entries;

import protocol.message.Typed;

public interface EntryListTyped extends Typed {
}
