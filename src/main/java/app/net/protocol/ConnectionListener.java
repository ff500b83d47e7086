/*
 * Decodes incoming frames into message objects. onFrame accepts only op -11 frames that carry a
 * payload. parse picks the message class from the first payload byte and lets that message read
 * the rest, and each of the client's dispatchers then gets the result. Frames it cannot decode are
 * dropped, or they close the channel when the client is set to disconnect on unknown packets.
 * client must be set before the first frame arrives; session is not read here.
 */
package app.net.protocol;

import java.nio.ByteBuffer;

import app.protocol.message.v1.StatusMessageV1;
import app.protocol.message.v2.ExtendedStatusMessageV2;
import app.protocol.message.v2.StatusMessageV2;
import net.renvanix.TcpClient;
import net.renvanix.channel.NetChannel;
import net.renvanix.handler.PacketDispatcher;
import net.renvanix.handler.buffer.FrameDecoder;
import protocol.message.Message;
import protocol.message.entries.EntryListMessage;
import protocol.message.entries.ShortMessage;
import protocol.message.settings.SettingsMessage;
import protocol.message.settings.StatusMessage;
import protocol.message.tiny.TimestampListMessage;
import protocol.message.tiny.TinyMessage;
import protocol.message.tiny.TinyReplyMessage;

/**
 * Turns the server's reply frames (op -11) into the message class of their subtype and hands
 * each to the client's dispatchers. Runs on the client thread.
 */
public class ConnectionListener extends FrameDecoder {

    public TcpClient client;
    public String session;

    @Override
    public void onFrame(NetChannel channel, short op, byte[] data) {
        // The length check means parse never indexes an empty array; any other op is handled like
        // an unknown subtype.
        Message message = op == -11 && data.length > 0 ? parse(channel, data) : null;
        if (message == null) {
            if (client.disconnectOnUnknownPacket)
                client.closeChannel(channel);
            return;
        }
        // All dispatchers get the same message object, in the order of the client's list.
        for (PacketDispatcher dispatcher : client.dispatchers)
            dispatcher.dispatch(channel, message);
    }

    /**
     * The parsers index the payload from 0 (the subtype byte), so they get data itself. Returns
     * null for an unknown subtype.
     */
    public Message parse(NetChannel channel, byte[] data) {
        // The wrap covers the whole array with position 0, so absolute offsets and array() both
        // see the subtype at index 0.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // Subtypes 0 to 9 each map to one class, which is built with the client and this channel
        // before it parses; a frame whose first byte is 7, for instance, becomes a StatusMessageV1
        // that reads its counts from offset 4 onward.
        switch (data[0]) {
            case 0: {
                ExtendedStatusMessageV2 message = new ExtendedStatusMessageV2(client, channel);
                message.parse(buffer);
                return message;
            }
            case 1: {
                StatusMessageV2 message = new StatusMessageV2(client, channel);
                message.parse(buffer);
                return message;
            }
            case 2: {
                TinyReplyMessage message = new TinyReplyMessage(client, channel);
                message.parse(buffer);
                return message;
            }
            case 3: {
                TimestampListMessage message = new TimestampListMessage(client, channel);
                message.parse(buffer);
                return message;
            }
            case 4: {
                TinyMessage message = new TinyMessage(client, channel);
                message.parse(buffer);
                return message;
            }
            case 5: {
                ShortMessage message = new ShortMessage(client, channel);
                message.parse(buffer);
                return message;
            }
            case 6: {
                EntryListMessage message = new EntryListMessage(client, channel);
                message.parse(buffer);
                return message;
            }
            case 7: {
                StatusMessageV1 message = new StatusMessageV1(client, channel);
                message.parse(buffer);
                return message;
            }
            case 8: {
                StatusMessage message = new StatusMessage(client, channel);
                message.parse(buffer);
                return message;
            }
            case 9: {
                SettingsMessage message = new SettingsMessage(client, channel);
                message.parse(buffer);
                return message;
            }
            default:
                return null;
        }
    }
}
