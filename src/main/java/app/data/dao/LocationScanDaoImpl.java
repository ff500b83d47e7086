/*
 * Data access for the location_scan table. The constructor builds three statements on db: an
 * insert that skips conflicting rows, a status update by id and a result_status update by
 * scan_timestamp. insert and updateStatus bind values into these statements and run them inside a
 * try/finally on db, and getById reads through LocationScanListCallable.
 */
package app.data.dao;

import app.cache.model.ContentBlob;
import b.t.c_2;
import b.t.i;
import androidx.room.RoomSQLiteQuery;
import b.t.n;
import b.v.a.f.f_2;

import java.util.List;

/**
 * Reads and writes location_scan rows as ContentBlobs.
 */
public final class LocationScanDaoImpl {
    public final i db;

    public final c_2<ContentBlob> insertionAdapter;

    public final n setStatusStatement;

    /**
     * Marks the scans made at a time the server returned as a contact date.
     */
    public final n pushedStatement;

    public LocationScanDaoImpl(final i db) {
        this.db = db;
        this.insertionAdapter = new c_2<ContentBlob>(db) {
            @Override
            public String b() {
                // nullif stores an id of 0 as NULL so SQLite assigns the rowid.
                return "INSERT OR IGNORE INTO `location_scan` (`id`,`uuid`,`loc_uuid`,`scan_timestamp`,`status`,`latitude`,`longitude`,`date_status`,`result_status`,`contacts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(final f_2 statement, final ContentBlob value) {
                // Placeholders follow the column list from 1: first id, where 0 turns into NULL,
                // then the two uuid byte arrays, bound as NULL when absent, then the scalar
                // columns.
                statement.b.bindLong(1, value.id);
                if (value.uuid == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindBlob(2, value.uuid);
                }
                if (value.locUuid == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindBlob(3, value.locUuid);
                }
                statement.b.bindLong(4, value.scanTimestamp);
                statement.b.bindLong(5, value.status);
                statement.b.bindDouble(6, value.latitude);
                statement.b.bindDouble(7, value.longitude);
                statement.b.bindLong(8, value.dateStatus);
                statement.b.bindLong(9, value.resultStatus);
                statement.b.bindLong(10, value.contacts);
            }
        };
        this.setStatusStatement = new n(db) {
            @Override
            public String b() {
                // Placeholder 1 is the new status and 2 the row id, bound in that order by
                // updateStatus.
                return "UPDATE location_scan SET STATUS = ? WHERE ID = ?";
            }
        };
        this.pushedStatement = new n(db) {
            @Override
            public String b() {
                // One scan_timestamp can match several rows, and all of them are flagged.
                return "UPDATE location_scan SET result_status = 1 WHERE scan_timestamp = ?";
            }
        };
    }

    /**
     * Returns the new row id, or -1 when the row was ignored.
     */
    public long insert(final ContentBlob scan) {
        this.db.b();
        this.db.c();
        try {
            // h() is reached only when the insert returned; the finally makes e() run on a thrown
            // exception too.
            final long id = this.insertionAdapter.b(scan);
            this.db.h();
            return id;
        } finally {
            this.db.e();
        }
    }

    public void updateStatus(final long id, final int status) {
        this.db.b();
        // The statement is taken and bound before the try, so a failure there skips both c() and
        // e().
        final f_2 _stmt = this.setStatusStatement.a();
        _stmt.b.bindLong(1, status);
        _stmt.b.bindLong(2, id);
        this.db.c();
        try {
            _stmt.a();
            this.db.h();
        } finally {
            this.db.e();
            // This sits in the finally, so the comparison with setStatusStatement.c and the reset
            // it guards happen whether or not the update threw.
            if (_stmt == this.setStatusStatement.c) {
                this.setStatusStatement.a.set(false);
            }
        }
    }

    /**
     * The scan with this id, or null.
     */
    public ContentBlob getById(final long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_scan WHERE ID = ?", 1);
        query.bindLong(1, id);
        this.db.b();
        final List<ContentBlob> rows = new LocationScanListCallable(this, query).call();
        // Only the first row counts; an id with no row gives null.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
