/*
 * Stand-in for the app's server, not the real one: a small TLS server on 127.0.0.1 with its own
 * key (server.p12 beside this file, whose certificate is the app's truststore asset). It reads
 * requests and writes replies with the app's own packet and message classes, keeps its state in
 * memory and computes every reply from what it was sent. Test results are typed at its console:
 * result <test-uuid> <kind>.
 */
package server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import app.net.packet.basic.BasicTokenPacket;
import app.net.packet.state.FullStatePacket;
import app.net.packet.state.TimestampPacket;
import app.net.packet.state.TokenOnlyPacket;
import app.net.packet.token.TokenPacket;
import app.net.packet.token.TokenSequencePacket;
import app.protocol.message.v1.StatusMessageV1;
import app.protocol.message.v2.ExtendedStatusMessageV2;
import app.protocol.message.v2.StatusMessageV2;
import app.util.Config;
import common.util.UuidConverter;
import protocol.message.Message;
import protocol.message.entries.DeviceEntry;
import protocol.message.entries.EntryListMessage;
import protocol.message.entries.ShortMessage;
import protocol.message.settings.SettingsMessage;
import protocol.message.tiny.TimestampListMessage;
import protocol.message.tiny.TinyMessage;
import protocol.message.tiny.TinyReplyMessage;

public class StandInServer {

    /** A client whose protocol version is below this one is told to update. */
    public static final int MIN_PROTOCOL_VERSION = 1;
    /** A scan is a contact when a user with a positive test scanned the same place this close in time. */
    public static final long CONTACT_WINDOW_MS = 60 * 60 * 1000L;
    /** SettingsMessage.upperLimit: 9 makes the app ask for an update, anything else is an error. */
    public static final short ERROR = 1, FORCE_UPDATE = 9;
    public static final int POSITIVE = 3;
    static final char[] PASSWORD = "KEYSTORE_PASSWORD".toCharArray();

    static final class Scan {
        final UUID user, location;
        final long time;

        Scan(UUID user, UUID location, long time) {
            this.user = user;
            this.location = location;
            this.time = time;
        }
    }

    static final class Kit {
        final UUID user;
        int kind; // 0 until the lab enters a result
        long resultTime;

        Kit(UUID user) {
            this.user = user;
        }
    }

    final Set<UUID> users = new HashSet<>();
    final Map<UUID, Scan> scans = new HashMap<>(); // by the scan's own uuid
    final Map<UUID, Kit> kits = new HashMap<>(); // by test uuid
    final SSLServerSocket socket;
    final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    /** Binds 127.0.0.1:port; port 0 takes a free one. */
    public StandInServer(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StandInServer.class.getResourceAsStream("server.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        socket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void start() {
        new Thread(this::accept, "stand-in accept").start();
    }

    public void stop() throws IOException {
        socket.close();
        for (Socket client : clients)
            client.close();
    }

    void accept() {
        try {
            while (true) {
                Socket client = socket.accept();
                clients.add(client);
                new Thread(() -> serve(client), "stand-in client").start();
            }
        } catch (IOException closed) {
            // stop() closed the socket
        }
    }

    /** Frames are [op:1][length:2][payload]; requests have op 79 and get one reply each. */
    void serve(Socket client) {
        try (Socket open = client) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (in.readByte() == 79) {
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                ByteBuffer reply = answer(payload).getBuffer();
                out.write(reply.array(), 0, reply.limit());
                out.flush();
            }
        } catch (IOException closed) {
            // the app or stop() closed the connection
        } finally {
            clients.remove(client);
        }
    }

    /** The payload starts with subtype, protocol version and sentinel, which the reply echoes. */
    synchronized Message answer(byte[] payload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        byte subtype = payload[0];
        short sentinel = buffer.getShort(2);
        if (payload[1] < MIN_PROTOCOL_VERSION)
            return settings(subtype, sentinel, FORCE_UPDATE);
        switch (subtype) {
            case 0: { // register
                UUID user = UUID.randomUUID();
                users.add(user);
                ExtendedStatusMessageV2 reply = new ExtendedStatusMessageV2(null, null);
                reply.keyBytes = UuidConverter.toBytes(user);
                return echo(reply, sentinel);
            }
            case 1: { // status
                BasicTokenPacket request = new BasicTokenPacket(null, null);
                request.decode(buffer);
                UUID user = user(request.token);
                if (user == null)
                    break;
                StatusMessageV2 reply = new StatusMessageV2(null, null);
                reply.level = (short) (positive(user) ? 1 : 0);
                reply.contacts = (short) contacts(user).size();
                return echo(reply, sentinel);
            }
            case 2: { // scan upload: token user, firstToken place, secondToken scan, counter time
                FullStatePacket request = new FullStatePacket(null, null);
                request.decode(buffer);
                UUID user = user(request.token);
                if (user == null)
                    break;
                scans.put(UuidConverter.fromBytes(request.secondToken), new Scan(user, UuidConverter.fromBytes(request.firstToken), request.counter));
                return echo(new TinyReplyMessage(null, null), sentinel);
            }
            case 3: { // dates of the user's contact scans
                TokenOnlyPacket request = new TokenOnlyPacket(null, null);
                request.decode(buffer);
                UUID user = user(request.token);
                if (user == null)
                    break;
                TimestampListMessage reply = new TimestampListMessage(null, null);
                for (Scan scan : contacts(user))
                    reply.timestamps.add(scan.time);
                return echo(reply, sentinel);
            }
            case 4: { // the app got the dates
                TimestampPacket request = new TimestampPacket(null, null);
                request.decode(buffer);
                if (user(request.token) == null)
                    break;
                return echo(new TinyMessage(null, null), sentinel);
            }
            case 5: { // test registration: peerToken is the test uuid
                TokenSequencePacket request = new TokenSequencePacket(null, null);
                request.decode(buffer);
                UUID user = user(request.token);
                if (user == null)
                    break;
                Kit kit = kits.computeIfAbsent(UuidConverter.fromBytes(request.peerToken), test -> new Kit(user));
                if (!kit.user.equals(user))
                    break;
                return echo(new ShortMessage(null, null), sentinel);
            }
            case 6: { // results of the user's tests
                TokenPacket request = new TokenPacket(null, null);
                request.decode(buffer);
                UUID user = user(request.token);
                if (user == null)
                    break;
                EntryListMessage reply = new EntryListMessage(null, null);
                for (Map.Entry<UUID, Kit> kit : kits.entrySet())
                    if (kit.getValue().user.equals(user) && kit.getValue().kind != 0)
                        reply.entries.add(new DeviceEntry(kit.getKey(), (byte) kit.getValue().kind, kit.getValue().resultTime));
                return echo(reply, sentinel);
            }
            case 7: { // public stats
                StatusMessageV1 reply = new StatusMessageV1(null, null);
                Set<UUID> locations = new HashSet<>();
                for (Scan scan : scans.values()) {
                    locations.add(scan.location);
                    if (contact(scan))
                        reply.contacts++;
                }
                for (Kit kit : kits.values()) {
                    if (kit.kind != 0)
                        reply.tested++;
                    if (kit.kind == POSITIVE)
                        reply.positive++;
                }
                reply.scans = scans.size();
                reply.locations = locations.size();
                reply.totalTests = kits.size();
                reply.totalUsers = users.size();
                return echo(reply, sentinel);
            }
        }
        // an unknown user token, a test another user registered or an unknown subtype
        return settings(subtype, sentinel, ERROR);
    }

    /** What the lab does: enters a test's result (1 ok, 2 retest, 3 positive, 5 error). */
    public synchronized boolean result(UUID test, int kind) {
        Kit kit = kits.get(test);
        if (kit == null)
            return false;
        kit.kind = kind;
        kit.resultTime = System.currentTimeMillis();
        return true;
    }

    UUID user(byte[] token) {
        UUID user = UuidConverter.fromBytes(token);
        return users.contains(user) ? user : null;
    }

    boolean positive(UUID user) {
        for (Kit kit : kits.values())
            if (kit.user.equals(user) && kit.kind == POSITIVE)
                return true;
        return false;
    }

    boolean contact(Scan scan) {
        for (Scan other : scans.values())
            if (!other.user.equals(scan.user) && other.location.equals(scan.location)
                    && Math.abs(other.time - scan.time) <= CONTACT_WINDOW_MS && positive(other.user))
                return true;
        return false;
    }

    List<Scan> contacts(UUID user) {
        List<Scan> result = new ArrayList<>();
        for (Scan scan : scans.values())
            if (scan.user.equals(user) && contact(scan))
                result.add(scan);
        return result;
    }

    static Message echo(Message reply, short sentinel) {
        reply.sentinel = sentinel;
        return reply;
    }

    static Message settings(byte subtype, short sentinel, short upperLimit) {
        SettingsMessage reply = new SettingsMessage(null, null);
        reply.lowLevel = subtype;
        reply.upperLimit = upperLimit;
        return echo(reply, sentinel);
    }

    /** Optional argument: the port; without it, server.port from setup.properties. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : Config.getInt("server.port"));
        server.start();
        System.out.println("Server stand-in on 127.0.0.1:" + server.port()
                + ". Enter results as: result <test-uuid> <kind> (1 ok, 2 retest, 3 positive, 5 error)");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words.length != 3 || !words[0].equals("result"))
                    throw new IllegalArgumentException();
                System.out.println(server.result(UUID.fromString(words[1]), Integer.parseInt(words[2])) ? "entered" : "unknown test");
            } catch (IllegalArgumentException e) {
                System.out.println("usage: result <test-uuid> <kind>");
            }
        }
    }
}
