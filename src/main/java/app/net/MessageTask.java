/*
 * Applies one server reply to the local database on the disk executor, then hands the message to
 * the waiting callback, if there is one. The subtype picks the work: user rows are inserted for 0
 * and read and rewritten for 1, status 1 is set on the row named by the sentinel for 2 and 5,
 * statements run per timestamp or per entry for 3 and 6, and the single stats row is written for
 * 7; other subtypes change nothing. Subtypes 1 and 6 also post notifications when contacts or
 * completed results change.
 */
package app.net;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import b.w.z;

import com.normenix.spreadit.R;
import com.normenix.spreadit.work.ScanDatesWorker;
import com.normenix.spreadit.work.StatsPeriodicWorker;

import app.data.dao.LocationScanDaoImpl;
import app.data.dao.StatsDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserResultDao;
import app.data.dao.UserResultDaoImpl;
import app.cache.model.FileChunk;
import app.cache.model.Stats;
import protocol.message.Message;
import protocol.message.entries.DeviceEntry;
import protocol.message.entries.EntryListMessage;
import protocol.message.tiny.TimestampListMessage;
import app.protocol.message.v1.StatusMessageV1;
import app.protocol.message.v2.ExtendedStatusMessageV2;
import app.protocol.message.v2.StatusMessageV2;

public class MessageTask implements Runnable {
    /**
     * Null when dispatch found no pending task for this message.
     */
    public final ResultCallback listener;
    public final Message message;
    public final WorkRescheduler handler;

    public MessageTask(WorkRescheduler handler, Message msg, ResultCallback listener) {
        this.handler = handler;
        this.message = msg;
        this.listener = listener;
    }

    @Override
    public void run() {

        byte type = message.getSubtype();

        switch (type) {
            // Type 0 stores a new user row. Its id is the sentinel, and its version the protocol
            // version.
            case 0: {
                FileChunk fileChunk = new FileChunk();
                fileChunk.id = message.sentinel;
                // The cast means a subtype 0 message must be an ExtendedStatusMessageV2; otherwise
                // run throws and the callback is skipped.
                fileChunk.uuid = z.a(z.b(((ExtendedStatusMessageV2) message).keyBytes));
                fileChunk.version = message.protocolVersion;

                handler.database.userDao().insert(fileChunk);

                StatsPeriodicWorker.scheduleStatsOneTime(handler.context);

                break;
            }
            case 1: {
                // Runs before the lookup, so workers are rescheduled even when no user row
                // matches.
                WorkRescheduler.rescheduleWorkers(handler, false);

                UserDao userDao = handler.database.userDao();
                short serverIndex = message.sentinel;

                FileChunk currentChunk = null;

                // The query is run by hand so the row can be read into a FileChunk.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE ID = ?", 1);
                // Binds the sentinel to the query's single placeholder, matching the argument
                // count of 1 given to acquire.
                query.bindLong(1, serverIndex);
                userDao.database.b();
                Cursor cursor = b.t.q.b_2.a(userDao.database, query, false, null);
                try {
                    int idIndex = a.a.a.b.a_2.b(cursor, "id");
                    int uuidIndex = a.a.a.b.a_2.b(cursor, "uuid");
                    int positivesIndex = a.a.a.b.a_2.b(cursor, "positives");
                    int contactsIndex = a.a.a.b.a_2.b(cursor, "contacts");
                    int versionIndex = a.a.a.b.a_2.b(cursor, "version");
                    int positiveDateIndex = a.a.a.b.a_2.b(cursor, "positive_date");
                    int lastUpdateIndex = a.a.a.b.a_2.b(cursor, "last_update");
                    if (cursor.moveToFirst()) {
                        currentChunk = new FileChunk();
                        currentChunk.id = cursor.getLong(idIndex);
                        currentChunk.uuid = cursor.getBlob(uuidIndex);
                        currentChunk.positives = cursor.getInt(positivesIndex);
                        currentChunk.contacts = cursor.getInt(contactsIndex);
                        currentChunk.version = cursor.getInt(versionIndex);
                        currentChunk.positiveDate = cursor.getLong(positiveDateIndex);
                        currentChunk.lastUpdate = cursor.getLong(lastUpdateIndex);
                    }
                } finally {
                    // Releasing both in finally frees the cursor and the query even if reading a
                    // column throws.
                    cursor.close();
                    query.release();
                }
                // With no user row of this id there is nothing to update; the callback still runs.
                if (currentChunk == null)
                    break;

                int previousContacts = currentChunk.contacts;
                StatusMessageV2 status = (StatusMessageV2) message;

                // Example: stored contacts of 3 and a status with 5 post the scan notification and
                // schedule ScanDatesWorker; equal counts post nothing.
                if (previousContacts != status.contacts){
                    Context context = handler.context;
                    z.a(context, context.getString(R.string.notification_scan_title),
                            handler.context.getString(R.string.notification_scan_message), R.drawable.ic_contact, "app://app.example/screens/scans"+"?tab=1", 1);

                    ScanDatesWorker.schedule(handler.context);
                }

                currentChunk.contacts = status.contacts;
                currentChunk.version = status.protocolVersion;

                // positiveDate moves only when level is positive, while lastUpdate always records
                // this update.
                if (status.level > 0) {
                    currentChunk.positiveDate = System.currentTimeMillis();
                }

                // Example: level 2 sets positiveDate to now and positives to 2; level 0 keeps the
                // old positiveDate but sets positives to 0.
                currentChunk.positives = status.level;
                currentChunk.lastUpdate = System.currentTimeMillis();

                handler.database.userDao().insert(currentChunk);

                break;
            }
            case 2: {
                handler.database.locationScanDao().updateStatus(message.sentinel, 1);
                break;
            }
            case 3: {
                TimestampListMessage resultListMessage = (TimestampListMessage) message;

                // Each timestamp gets its own statement run and its own finally block, so a throw
                // on one ends the loop and skips the callback, while earlier timestamps have
                // already been handled.
                for (long timestamp : resultListMessage.timestamps) {
                    LocationScanDaoImpl dao = handler.database.locationScanDao();
                    dao.db.b();
                    b.v.a.f.f_2 statement = dao.pushedStatement.a();
                    statement.b.bindLong(1, timestamp);
                    dao.db.c();
                    try {
                        statement.a();
                        dao.db.h();
                    } finally {
                        dao.db.e();
                        // release the shared statement
                        b.t.n shared = dao.pushedStatement;
                        if (statement == shared.c) {
                            shared.a.set(false);
                        }
                    }
                }
                break;
            }
            case 5: {
                handler.database.userResultDao().updateStatus(message.sentinel, 1);
                break;
            }
            case 6: {
                EntryListMessage resultListMessage = (EntryListMessage) message;

                // An empty list skips both counts and the notification.
                if (!resultListMessage.entries.isEmpty()) {

                    // The completed count is taken before the loop. A larger count afterwards means at
                    // least one test got its result, which triggers the test notification.
                    int completedBefore = handler.database.userResultDao().countCompleted();

                    for (DeviceEntry entry : resultListMessage.entries) {
                        UserResultDao userResultDao = handler.database.userResultDao();
                        byte[] uuid = z.a(entry.deviceId);
                        byte kind = entry.kind;
                        long timestamp = entry.timestamp;
                        UserResultDaoImpl userResultDaoImpl = (UserResultDaoImpl) userResultDao;
                        userResultDaoImpl.database.b();
                        b.v.a.f.f_2 statement = userResultDaoImpl.updateStatusByUuidStatement.a();
                        // Values are bound in order: kind, then timestamp, then the device uuid.
                        statement.b.bindLong(1, kind);
                        statement.b.bindLong(2, timestamp);
                        statement.b.bindBlob(3, uuid);
                        userResultDaoImpl.database.c();
                        try {
                            statement.a();
                            userResultDaoImpl.database.h();
                        } finally {
                            userResultDaoImpl.database.e();
                            // release the shared statement
                            b.t.n shared = userResultDaoImpl.updateStatusByUuidStatement;
                            if (statement == shared.c) {
                                shared.a.set(false);
                            }
                        }
                    }

                    // Example: 2 completed before and 3 after post one test notification, however
                    // many entries changed; a count that stays at 2 posts none.
                    if (handler.database.userResultDao().countCompleted() > completedBefore) {
                        Context context = handler.context;
                        z.a(context, context.getString(R.string.notification_test_title),
                                handler.context.getString(R.string.notification_test_message), R.drawable.ic_positive, "app://app.example/screens/results"+"?tab=1"  , 2);

                    }
                }

                break;
            }
            case 7: {
                StatusMessageV1 status = (StatusMessageV1) message;

                Stats stats = new Stats();
                stats.positive = status.positive;
                // A fixed id of 1 makes every stats message overwrite the same single row.
                stats.id = 1L;
                stats.totalUsers = status.totalUsers;
                stats.locations = status.locations;
                stats.tested = status.tested;
                stats.totalTests = status.totalTests;
                stats.contacts = status.contacts;
                stats.scans = status.scans;

                StatsDaoImpl statsDao = handler.database.statsDao();
                statsDao.db.c();
                try {
                    // insert, or update the existing row when the insert is ignored
                    if (statsDao.insert(stats) == -1L) {
                        statsDao.update(stats);
                    }
                    statsDao.db.h();
                } finally {
                    statsDao.db.e();
                }
                break;
            }
            default: {
                break;
            }
        }
        // Also runs for subtypes without a case, so every reply reaches its callback unless a cast
        // or database call threw above.
        if (listener != null) {
            listener.onResult(message);
        }
    }
}
