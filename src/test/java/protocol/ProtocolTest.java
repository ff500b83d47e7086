/*
 * Unit tests of packet encoding and of FrameDecoder, with no Android runtime involved. A packet's
 * getBuffer gives a frame whose first three bytes are the op and length. payload strips those
 * bytes so decode or parse reads only the body. The last test feeds FrameDecoder the bytes of two
 * frames in three uneven reads and checks that it hands on whole payloads only, then a header-only
 * frame.
 */
package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.net.packet.state.FullStatePacket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import net.renvanix.channel.NetChannel;
import net.renvanix.handler.buffer.FrameDecoder;
import org.junit.Test;
import protocol.message.entries.DeviceEntry;
import protocol.message.entries.EntryListMessage;

/** The wire layer: a request and a reply round trip, and frames split or joined across reads. */
public class ProtocolTest {

    /** Strips op and length as FrameDecoder does. */
    static byte[] payload(ByteBuffer frame) {
        // Copies up to limit rather than the whole backing array, which may be larger. This
        // assumes the frame starts at offset 0 of its array.
        byte[] all = Arrays.copyOf(frame.array(), frame.limit());
        return Arrays.copyOfRange(all, 3, all.length);
    }

    @Test
    public void fullStatePacketRoundTrip() {
        FullStatePacket packet = new FullStatePacket(null, null);
        packet.sentinel = 4464;
        // Each token is filled with a different byte, so tokens swapped on decode would fail the
        // checks.
        Arrays.fill(packet.firstToken, (byte) 1);
        Arrays.fill(packet.secondToken, (byte) 2);
        Arrays.fill(packet.token, (byte) 3);
        // 1_600_000_000_123 is beyond int range, so the counter must travel as a long.
        packet.counter = 1_600_000_000_123L;
        FullStatePacket read = new FullStatePacket(null, null);
        read.decode(ByteBuffer.wrap(payload(packet.getBuffer())));
        assertEquals(4464, read.sentinel);
        // protocolVersion is never set on the sent packet yet reads back as 1, so encoding writes
        // that version itself.
        assertEquals(1, read.protocolVersion);
        assertArrayEquals(packet.firstToken, read.firstToken);
        assertArrayEquals(packet.secondToken, read.secondToken);
        assertArrayEquals(packet.token, read.token);
        assertEquals(packet.counter, read.counter);
    }

    @Test
    public void entryListKeepsCountsAbove127() {
        EntryListMessage message = new EntryListMessage(null, null);
        message.sentinel = 7;
        // 200 entries is above 127. A count kept as a signed byte would read back as -56.
        for (int i = 0; i < 200; i++)
            message.entries.add(new DeviceEntry(new UUID(i, -i), (byte) 3, i * 1000L));
        ByteBuffer frame = message.getBuffer();
        // The frame's first byte is the op, -11 for this message.
        assertEquals(-11, frame.get(0));
        EntryListMessage read = new EntryListMessage(null, null);
        read.parse(ByteBuffer.wrap(payload(frame)));
        assertEquals(200, read.entries.size());
        // The last entry checks order and the 64-bit values: UUID(199, -199) and 199 × 1000 =
        // 199000.
        assertEquals(new UUID(199, -199), read.entries.getLast().deviceId);
        assertEquals(199000L, read.entries.getLast().timestamp);
    }

    @Test
    public void framesSplitAndJoinedAcrossReads() {
        List<byte[]> frames = new ArrayList<>();
        FrameDecoder decoder = new FrameDecoder() {
            @Override
            public void onFrame(NetChannel channel, short op, byte[] data) {
                assertEquals(-11, op);
                frames.add(data);
            }
        };
        EntryListMessage one = new EntryListMessage(null, null);
        one.entries.add(new DeviceEntry(UUID.randomUUID(), (byte) 1, 5L));
        // b is an empty message, whose payload is still 5 bytes, as checked below.
        ByteBuffer a = one.getBuffer(), b = new EntryListMessage(null, null).getBuffer();
        ByteBuffer wire = ByteBuffer.allocate(a.limit() + b.limit()).put(a).put(b);
        // After the puts, a and b sit at their limits, which is why the expected payload is
        // rebuilt from one.getBuffer() below.
        byte[] bytes = wire.array();
        // first read ends inside the header, the second inside the payload, the third holds the
        // rest of the first frame and the whole second one
        decoder.process(null, ByteBuffer.wrap(bytes, 0, 2));
        // The first read gives 2 of the 3 header bytes. This read gives the last header byte and 9
        // payload bytes, still short of the first frame.
        decoder.process(null, ByteBuffer.wrap(bytes, 2, 10));
        assertEquals(0, frames.size());
        // The third read completes the first frame and carries the whole second one, so two frames
        // come out of a single call.
        decoder.process(null, ByteBuffer.wrap(bytes, 12, bytes.length - 12));
        assertEquals(2, frames.size());
        assertArrayEquals(payload(one.getBuffer()), frames.get(0));
        assertEquals(5, frames.get(1).length);
        // Once every frame is complete, the decoder keeps no partial state.
        assertEquals(0, decoder.pendingChannels.size());
        // a frame with no payload is whole with its three header bytes
        decoder.process(null, ByteBuffer.wrap(new byte[]{-11, 0, 0}));
        // The header-only frame arrives as an empty payload at index 2, not skipped.
        assertEquals(0, frames.get(2).length);
    }
}
