/*
 * A marker subtype of Typed with no members; StatusMessage implements it.
 */
package protocol.message.settings;

import protocol.message.Typed;

public interface StatusTyped extends Typed {
}
