/*
 * Keeps one server connection alive and routes what arrives on it. connect and ensureConnected
 * start or restart the client thread through a ConnectionHolder. Every connect and isConnected
 * call pushes a 15 s ping check forward, and if the check fires while the connected flag is false,
 * the connection is torn down. dispatch matches incoming packets to callbacks in pendingTasks and
 * queues database work on the disk executor, while onStatusChanged records the new state under
 * lock and forwards it to registered listeners.
 */
package app.net;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.AppExecutors;
import protocol.message.Message;
import protocol.message.settings.SettingsMessage;

import net.renvanix.channel.NetChannel;
import net.renvanix.handler.PacketDispatcher;
import net.renvanix.handler.PacketSource;

public class ConnectionManager implements ConnectionStatusListener, PacketDispatcher {

    public ConnectionHolder connector = null;
    public volatile boolean connected = false;

    /**
     * Keyed by each listener's toString, so two listeners whose strings are equal count as one.
     */
    public ConcurrentHashMap<String, ConnectionStatusListener> listeners = new ConcurrentHashMap<>();

    public Context context;

    public WorkRescheduler workRescheduler;

    /**
     * Callbacks waiting for a reply, keyed as in dispatch: the operation code followed by the
     * sentinel, so code 3 and sentinel 42 give "342".
     */
    public final ConcurrentHashMap<String, ResultCallback> pendingTasks = new ConcurrentHashMap<>();

    public final Object lock = new Object();
    /**
     * Index into ConnectionStatusListener.STATUS_NAMES; ensureConnected connects on 0 and 3,
     * reconnects on 1 only if the client has stopped running, and leaves 2 and other values alone.
     */
    public int state = 0;

    public ScheduledThreadPoolExecutor scheduler;

    public ScheduledFuture<?> pingTask;

    /**
     * Maps a message subtype to its operation code; each of 0 through 7 maps to itself, and any
     * other value gives null, which shows up as "null" in task keys.
     */
    public static HashMap<Short, Short> codeMap;

    static {
        codeMap = new HashMap<>();
        codeMap.put((short) 0, (short) 0);
        codeMap.put((short) 1, (short) 1);
        codeMap.put((short) 2, (short) 2);
        codeMap.put((short) 5, (short) 5);
        codeMap.put((short) 7, (short) 7);
        codeMap.put((short) 3, (short) 3);
        codeMap.put((short) 4, (short) 4);
        codeMap.put((short) 6, (short) 6);
    }


    public ConnectionManager(Context context, AppExecutors appExecutors, WorkRescheduler workRescheduler) {
        this.context = context;
        this.workRescheduler = workRescheduler;
        this.scheduler = new ScheduledThreadPoolExecutor(1);
    }

    /**
     * Creates the holder on first use and starts a client thread only when there is no live
     * connection. In every case it restarts the 15 s ping check, which replaces the one pending.
     */
    public void connect() {

        if (connector == null) {
            connector = new ConnectionHolder();
            connector.context = context;
            connector.host = app.util.Config.getString("server.host");

            connector.port = app.util.Config.getInt("server.port");
        }

        boolean disconnected;

        if (connector.connection != null) {
            disconnected = !connector.connection.isConnected();
        } else {
            disconnected = true;
        }

        if (disconnected) {
            if (connector.thread == null) {
                if (connector.connection == null) {
                    connector.connect(this, this);
                }

                Thread clientThread = new Thread(connector.connection, "clientThread");
                connector.thread = clientThread;

                connector.thread.setContextClassLoader(connector.context.getClassLoader());

                connector.thread.start();
            } else {
                if (connector.connection != null) {
                    if (!connector.connection.isConnected()) {
                        connector.disconnect(this, this);
                        connector.connect(this, this);

                        Thread clientThread = new Thread(connector.connection, "clientThread");
                        connector.thread = clientThread;

                        connector.thread.setContextClassLoader(connector.context.getClassLoader());

                        connector.thread.start();
                    }
                } else {
                    connector.thread.setContextClassLoader(null);
                    connector.thread = null;
                    connector.connect(this, this);

                    Thread clientThread = new Thread(connector.connection, "clientThread");
                    connector.thread = clientThread;

                    connector.thread.setContextClassLoader(connector.context.getClassLoader());

                    connector.thread.start();
                }
            }
        }
        resetPingTimer();
    }

    /**
     * Also postpones the ping check; for example, a call 10 s after connect moves the check from
     * 15 s to 25 s.
     */
    public boolean isConnected() {
        resetPingTimer();
        return connector != null && connector.connection != null && connector.connection.isConnected();
    }

    /**
     * Resetting state to 0 makes the next ensureConnected call connect again.
     */
    public void disconnect() {
        if (pingTask != null) {
            pingTask.cancel(true);
        }
        if (connector != null) {
            connector.disconnect(this, this);
        }
        synchronized (lock) {
            state = 0;
        }
    }
    /**
     * Holds lock for the whole switch, so connect runs under it and concurrent callers wait; the
     * inner synchronized on the same lock is reentrant. Case 1 reads connector.connection, so a
     * client must exist whenever state is 1.
     */
    public void ensureConnected() {
        synchronized (lock) {
            switch (state) {
                case 0: {
                    connect();
                    break;
                }
                case 1: {
                    if (connector.connection.running) {
                        break;
                    }

                    synchronized (lock) {
                        state = 0;
                    }
                    connect();
                    break;
                }
                case 2: {
                    break;
                }
                case 3: {
                    connect();
                    break;
                }
                default: {
                    break;
                }
            }
        }

    }

    /**
     * Fires 15 s after the last resetPingTimer and disconnects only when the connected flag is
     * false.
     */
    public Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!connected) {
                disconnect();
            }
        }
    };


    /**
     * Only packets of type -11 are handled; each is cast to Message and matched to a pending
     * callback by subtype code plus sentinel.
     */
    @Override
    public void dispatch(NetChannel clientChannel, PacketSource packet) {

        if (packet.getType() == -11) {
            Message msg = (Message) packet;
            Short opCode = codeMap.get((short) msg.getSubtype());

            String taskKey = String.valueOf(opCode) + msg.sentinel;

            ResultCallback callback = pendingTasks.get(taskKey);

            // Second lookup: a SettingsMessage may carry its operation in lowLevel, so the key is
            // rebuilt from that; any other message type fails the cast and leaves callback null.
            if (callback == null) {

                try {
                    SettingsMessage sm = (SettingsMessage) msg;

                    short typeFromLow = sm.lowLevel;

                    opCode = codeMap.get(typeFromLow);

                    taskKey = String.valueOf(opCode) + msg.sentinel;

                    callback = pendingTasks.get(taskKey);

                } catch (ClassCastException e) {
                }

            }

            byte type = msg.getSubtype();
            // Subtypes 9 and 16 must be SettingsMessage; their NotifyTask runs on the disk
            // executor while the callback runs right here, so the two may overlap.
            if (type == 9 || type == 16) {
                SettingsMessage settingsMessage = (SettingsMessage) msg;
                workRescheduler.executors.diskIO.execute(new NotifyTask(workRescheduler, settingsMessage));
                if (callback != null) {
                    callback.onResult(settingsMessage);
                }
            } else {
                workRescheduler.executors.diskIO.execute(new MessageTask(workRescheduler, msg, callback));
            }

            //in any case task should finish
            if (callback != null) {
                // Removes the entry only while the key still maps to this callback, so a newer
                // registration under the same key stays; MessageTask keeps its own reference, so
                // removal does not stop that call.
                pendingTasks.remove(taskKey, callback);
            }
        }

    }

    /**
     * Listeners hear only real changes; both the current and the new state index STATUS_NAMES, so
     * both must lie within that array.
     */
    @Override
    public void onStatusChanged(int connectionState) {

        String previous = ConnectionStatusListener.STATUS_NAMES[state];
        String desired = ConnectionStatusListener.STATUS_NAMES[connectionState];

        if (state != connectionState) {
            synchronized (lock) {
                state = connectionState;
            }

            for (ConnectionStatusListener listener : listeners.values()) {
                listener.onStatusChanged(connectionState);
            }


            // After listeners hear of a drop to 0 while the connected flag is false, all of them
            // are forgotten and must register again.
            if (connectionState == 0 && !connected) {
                listeners.clear();
            }

        }
    }

    public void addListener(ConnectionStatusListener listener) {
        if (listener != null) {
            listeners.putIfAbsent(listener.toString(), listener);
        }
    }

    public void removeListener(ConnectionStatusListener listener) {
        if (listener != null) {
            listeners.remove(listener.toString());
        }
    }

    public final void resetPingTimer() {
        if (pingTask != null) {
            pingTask.cancel(true);
        }
        pingTask = scheduler.schedule(pingRunnable, 15000, TimeUnit.MILLISECONDS);
    }

}
