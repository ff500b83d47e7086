/*
 * Exercises the client's TLS transport against a fresh StandInServer per test. connect() starts
 * the server and connects a ConnectionHolder whose status callback feeds statuses and whose
 * message callback feeds replies, then waits for statuses 1 and 2. close() joins the client thread
 * and stops the server. The tests send packets carrying a sentinel and read the reply that echoes
 * it, or build their own clients to check a failing lookup, the idle check and the handshake.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.net.packet.basic.BasicTokenPacket;
import app.net.packet.basic.ExtendedTokenPacket;
import app.net.protocol.ConnectionListener;
import app.net.tls.SslConnection;
import app.protocol.message.v2.ExtendedStatusMessageV2;
import app.protocol.message.v2.StatusMessageV2;
import app.util.Config;
import common.util.UuidConverter;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import net.renvanix.TcpClient;
import net.renvanix.handler.PacketSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import protocol.message.settings.SettingsMessage;
import server.StandInServer;

/** One TLS connection to the server stand-in through ConnectionHolder, TcpClient and ConnectionListener. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    StandInServer server;
    final ConnectionHolder holder = new ConnectionHolder();
    final BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
    final BlockingQueue<PacketSource> replies = new LinkedBlockingQueue<>();
    TcpClient client;

    /** Connects as app.net.ConnectionManager.connect() does and waits for status 2. */
    @Before
    public void connect() throws Exception {
        // Port 0 is passed, and the port the server actually uses is read back through
        // server.port().
        server = new StandInServer(0);
        server.start();
        holder.context = RuntimeEnvironment.getApplication();
        holder.host = Config.getString("server.host");
        holder.port = server.port();
        // Statuses and messages arrive on the client thread; the blocking queues hand them over to
        // the test thread.
        holder.connect(statuses::add, (channel, message) -> replies.add(message));
        holder.thread = new Thread(holder.connection, "clientThread");
        holder.thread.start();
        client = holder.connection;
        // Status 1 is reported first and 2 once the connection is ready. Each wait gives up after
        // 10 seconds, and the resulting null then fails the comparison.
        assertEquals(Integer.valueOf(1), statuses.poll(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(2), statuses.poll(10, TimeUnit.SECONDS));
    }

    @After
    public void close() throws Exception {
        // true joins the client thread, so its channels are closed before the server stops.
        client.shutdown(true);
        server.stop();
    }

    @Test
    public void anUnresolvableHostReports3() throws Exception {
        ConnectionHolder offline = new ConnectionHolder();
        offline.context = holder.context;
        // Names under .invalid never resolve, so connect() throws and the client reports 3 after 1
        // without reaching the server.
        offline.host = "nowhere.invalid";
        offline.port = server.port();
        BlockingQueue<Integer> heard = new LinkedBlockingQueue<>();
        // No message callback is given, since no message can arrive.
        offline.connect(heard::add, null);
        new Thread(offline.connection, "clientThread").start();
        assertEquals(Integer.valueOf(1), heard.poll(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(3), heard.poll(10, TimeUnit.SECONDS));
    }

    /** Only the idle check of the latest use may drop the connection. */
    @Test
    public void aNewConnectReplacesThePendingIdleCheck() {
        ConnectionManager manager = new ConnectionManager(holder.context, null, null);
        manager.connector = holder;
        // Each connect() schedules a new idle check in pingTask and cancels the previous one.
        manager.connect();
        ScheduledFuture<?> first = manager.pingTask;
        manager.connect();
        assertTrue(first.isCancelled());
        assertFalse(manager.pingTask.isCancelled());
        // shutdownNow drops the still-pending check, so nothing runs after the test ends.
        manager.scheduler.shutdownNow();
    }

    /** A handshake is done once, its channel is secure from then on, and a close sends close_notify. */
    @Test
    public void theHandshakeEndsOnceAndTheCloseSaysSo() throws Exception {
        AtomicInteger done = new AtomicInteger();
        // Overrides onHandshakeDone to count how often it is called.
        TcpClient counted = new TcpClient(holder.host, server.port(), new ConnectionListener(), true, true) {
            @Override
            public void onHandshakeDone(SslConnection connection) {
                done.incrementAndGet();
            }
        };
        // Must come before the thread starts, since run() starts the TLS worker only when
        // sslExecutor is already set.
        counted.setupSecurity(holder.context, "KEYSTORE_PASSWORD".toCharArray(), null);
        new Thread(counted, "clientThread").start();
        // Waits up to 10 seconds for the first handshake, then 200 ms more so that a second one
        // would be counted.
        for (int i = 0; i < 500 && done.get() == 0; i++)
            Thread.sleep(20);
        Thread.sleep(200);
        assertEquals(1, done.get());
        assertTrue(counted.channel.isSecure());
        // Joining the thread means its finally block has closed the channel before the engine is
        // checked.
        counted.shutdown(true);
        // isOutboundDone turns true once closeOutbound was called and the close_notify has been
        // wrapped.
        assertTrue(((SslConnection) counted.channel).engine.isOutboundDone());
    }

    @Test
    public void registerGetsANewUserWithTheSentinel() throws Exception {
        ExtendedTokenPacket register = new ExtendedTokenPacket(client, client.channel);
        // The server echoes the sentinel, which is how the reply is matched to this request.
        register.sentinel = 42;
        client.send(client.channel, register.getBuffer());
        ExtendedStatusMessageV2 reply = (ExtendedStatusMessageV2) replies.poll(10, TimeUnit.SECONDS);
        assertEquals(42, reply.sentinel);
        assertEquals(16, reply.keyBytes.length);
        // the key is the user's token from now on
        BasicTokenPacket status = new BasicTokenPacket(client, client.channel);
        // The 16 key bytes become the token of the next request.
        status.deserialize(reply.keyBytes);
        status.sentinel = 43;
        client.send(client.channel, status.getBuffer());
        StatusMessageV2 user = (StatusMessageV2) replies.poll(10, TimeUnit.SECONDS);
        assertEquals(43, user.sentinel);
        // A freshly registered user reports level 0.
        assertEquals(0, user.level);
    }

    @Test
    public void unknownUserGetsAnErrorNamingTheRequest() throws Exception {
        BasicTokenPacket status = new BasicTokenPacket(client, client.channel);
        // A random UUID stands for a user the server has never registered.
        status.deserialize(UuidConverter.toBytes(UUID.randomUUID()));
        status.sentinel = 5;
        client.send(client.channel, status.getBuffer());
        SettingsMessage reply = (SettingsMessage) replies.poll(10, TimeUnit.SECONDS);
        // The error identifies the request it answers through its echoed sentinel 5.
        assertEquals(9, reply.getSubtype());
        assertEquals(1, reply.lowLevel);
        assertEquals(5, reply.sentinel);
    }
}
