/*
 * Receives a reply through one of two onResult overloads, one for a Message and one for a
 * SettingsMessage, picked by the argument's static type.
 */
package app.net;

import protocol.message.Message;
import protocol.message.settings.SettingsMessage;

public interface ResultCallback {

    void onResult(Message message);

    void onResult(SettingsMessage message);
}
