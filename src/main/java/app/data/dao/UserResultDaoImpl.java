/*
 * Reads and writes MetaRecord rows in the `user_result` table. Inserts and full-row updates go
 * through prepared adapters that bind every field by position, status changes reuse one shared
 * prepared statement bound per call, and the two count queries read the result_status column.
 * Every write runs between c() and e() on the database, and h() is reached only when the statement
 * itself did not throw.
 */
package app.data.dao;

import android.database.Cursor;

import app.cache.model.MetaRecord;
import b.t.b_2;
import b.t.c_2;
import b.t.i;
import androidx.room.RoomSQLiteQuery;
import b.t.n;
import b.v.a.f.f_2;

public final class UserResultDaoImpl extends UserResultDao {
    /**
     * Database that all adapters, statements and count cursors in this class are built against.
     */
    public final i database;

    public final c_2<MetaRecord> insertionAdapter;

    public final b_2<MetaRecord> updateAdapter;

    /**
     * Shared prepared statement for setting `status` by id; updateStatus binds it on each call and
     * hands it back in its finally block.
     */
    public final n setStatusStatement;

    public final n updateStatusByUuidStatement;

    public final n updateStatusByIdStatement;

    public UserResultDaoImpl(final i database) {
        this.database = database;
        this.insertionAdapter = new c_2<MetaRecord>(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so id 0 is inserted with no explicit id
                // while id 9 is inserted as 9; OR IGNORE makes a conflicting insert a no-op.
                return "INSERT OR IGNORE INTO `user_result` (`id`,`uuid`,`serial`,`result_status`,`scan_timestamp`,`result_timestamp`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void a(final f_2 statement, final MetaRecord value) {
                // Positions follow the column list: 1 id, 2 uuid, 3 serial, 4 result_status, 5
                // scan_timestamp, 6 result_timestamp, 7 status; only uuid is checked for null.
                statement.b.bindLong(1, value.id);
                if (value.uuid == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindBlob(2, value.uuid);
                }
                statement.b.bindLong(3, value.serial);
                statement.b.bindLong(4, value.resultStatus);
                statement.b.bindLong(5, value.scanTimestamp);
                statement.b.bindLong(6, value.resultTimestamp);
                statement.b.bindLong(7, value.status);
            }
        };
        this.updateAdapter = new b_2<MetaRecord>(database) {
            @Override
            public String b() {
                // The id is bound both to SET `id` and to WHERE `id`, so the row keeps its id and
                // a record with no matching id changes nothing.
                return "UPDATE OR IGNORE `user_result` SET `id` = ?,`uuid` = ?,`serial` = ?,`result_status` = ?,`scan_timestamp` = ?,`result_timestamp` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void a(final f_2 statement, final MetaRecord value) {
                statement.b.bindLong(1, value.id);
                if (value.uuid == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindBlob(2, value.uuid);
                }
                statement.b.bindLong(3, value.serial);
                statement.b.bindLong(4, value.resultStatus);
                statement.b.bindLong(5, value.scanTimestamp);
                statement.b.bindLong(6, value.resultTimestamp);
                statement.b.bindLong(7, value.status);
                statement.b.bindLong(8, value.id);
            }
        };
        new n(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM user_result";
                return _query;
            }
        };
        this.setStatusStatement = new n(database) {
            @Override
            public String b() {
                final String _query = "UPDATE user_result SET STATUS = ? WHERE ID = ?";
                return _query;
            }
        };
        this.updateStatusByUuidStatement = new n(database) {
            @Override
            public String b() {
                final String _query = "UPDATE user_result SET result_status = ?, result_timestamp = ? WHERE uuid = ?";
                return _query;
            }
        };
        this.updateStatusByIdStatement = new n(database) {
            @Override
            public String b() {
                final String _query = "UPDATE user_result SET result_status = ?, result_timestamp = ? WHERE id = ?";
                return _query;
            }
        };
        new n(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM user_result WHERE ID = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertAndReturnId(final MetaRecord item) {
        this.database.b();
        this.database.c();
        // Returns whatever the insertion adapter reports for this row; an exception skips h() but
        // still reaches e() in finally.
        try {
            final long status = this.insertionAdapter.b(item);
            this.database.h();
            return status;
        } finally {
            this.database.e();
        }
    }

    @Override
    public void update(final MetaRecord item) {
        this.database.b();
        this.database.c();
        // A MetaRecord whose id matches no row leaves the table unchanged.
        try {
            this.updateAdapter.a(item);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override
    public void updateStatus(final long id, final int status) {
        this.database.b();
        final f_2 _stmt = this.setStatusStatement.a();
        // Arguments are bound before c() in SQL order: status to the SET placeholder (1) and id to
        // the WHERE placeholder (2); swapping them would write the id into `status`.
        int _argIndex = 1;
        _stmt.b.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.b.bindLong(_argIndex, id);
        this.database.c();
        try {
            _stmt.a();
            this.database.h();
        } finally {
            this.database.e();
            final n statement = this.setStatusStatement;
            // Hands the shared statement back for reuse
            if (_stmt == statement.c) {
                statement.a.set(false);
            }
        }
    }

    @Override
    public int countPending() {
        // Counts rows whose result_status is exactly 0; with statuses 0, 0, 3 and 127 it returns
        // 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user_result WHERE result_status = 0", 0);
        this.database.b();
        final Cursor _cursor = b.t.q.b_2.a(this.database, _statement, false, null);
        try {
            int _result = 0;
            // COUNT(*) yields one row even for an empty table, where its value is 0, so the
            // default of 0 matches that case too.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor closes, on both success and exception.
            _statement.release();
        }
    }

    @Override
    public int countCompleted() {
        // Excludes both 0 and 127, so with statuses 0, 0, 3 and 127 it returns 1, and the row
        // holding 127 is counted by neither this method nor countPending.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user_result WHERE result_status != 0 AND result_status != 127", 0);
        this.database.b();
        final Cursor _cursor = b.t.q.b_2.a(this.database, _statement, false, null);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
