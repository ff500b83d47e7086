/*
 * A marker subtype of Typed with no members; SettingsMessage implements it.
 */
package protocol.message.settings;

import protocol.message.Typed;

public interface SettingsTyped extends Typed {
}
