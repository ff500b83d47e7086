/*
 * Stores and reads FileChunk rows in the `user` table. Writes go through two prepared adapters:
 * insert first tries an INSERT OR IGNORE and, when that reports -1, falls back to an UPDATE OR
 * IGNORE keyed by the same id, all inside one c()/h()/e() bracket on the database. Reads fetch
 * only the row with the smallest id, either once through getSummary or through a callable passed
 * to the database's e field for getLiveSummaries. Column positions are resolved from column names
 * before any row is mapped.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import a.a.a.b.a_2;
import app.cache.model.FileChunk;
import b.t.b_2;
import b.t.c_2;
import b.t.i;
import androidx.room.RoomSQLiteQuery;
import b.t.n;
import b.v.a.f.f_2;

import java.util.concurrent.Callable;

public final class UserDao extends StatsSummaryDao {
    /**
     * Database that every adapter, statement and cursor in this class is built against.
     */
    public final i database;

    public final c_2<FileChunk> insertionAdapter;

    public final b_2<FileChunk> updateAdapter;

    public UserDao(final i database) {
        this.database = database;
        this.insertionAdapter = new c_2<FileChunk>(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so a FileChunk with id 0 is inserted
                // with no explicit id, while id 5 is inserted as 5; OR IGNORE makes a conflicting
                // insert do nothing instead of failing.
                return "INSERT OR IGNORE INTO `user` (`id`,`uuid`,`positives`,`contacts`,`version`,`positive_date`,`last_update`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void a(final f_2 statement, final FileChunk value) {
                // Parameter positions follow the column list: 1 id, 2 uuid, 3 positives, 4
                // contacts, 5 version, 6 positive_date, 7 last_update; uuid is the only value
                // checked for null before binding.
                statement.b.bindLong(1, value.id);
                if (value.uuid == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindBlob(2, value.uuid);
                }
                statement.b.bindLong(3, value.positives);
                statement.b.bindLong(4, value.contacts);
                statement.b.bindLong(5, value.version);
                statement.b.bindLong(6, value.positiveDate);
                statement.b.bindLong(7, value.lastUpdate);
            }
        };
        this.updateAdapter = new b_2<FileChunk>(database) {
            @Override
            public String b() {
                // The id is bound twice, to SET `id` and to the WHERE clause, so the matched row
                // keeps its id, and a FileChunk whose id matches no row changes nothing.
                return "UPDATE OR IGNORE `user` SET `id` = ?,`uuid` = ?,`positives` = ?,`contacts` = ?,`version` = ?,`positive_date` = ?,`last_update` = ? WHERE `id` = ?";
            }

            @Override
            public void a(final f_2 statement, final FileChunk value) {
                statement.b.bindLong(1, value.id);
                if (value.uuid == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindBlob(2, value.uuid);
                }
                statement.b.bindLong(3, value.positives);
                statement.b.bindLong(4, value.contacts);
                statement.b.bindLong(5, value.version);
                statement.b.bindLong(6, value.positiveDate);
                statement.b.bindLong(7, value.lastUpdate);
                // Position 8 feeds the WHERE `id` placeholder; it must carry the same id as
                // position 1.
                statement.b.bindLong(8, value.id);
            }
        };
        new n(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM user";
                return _query;
            }
        };
        new n(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM user WHERE ID = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertAndReturnId(final FileChunk chunk) {
        this.database.b();
        this.database.c();
        // h() runs only after the adapter returns, so an exception skips it, while e() in finally
        // always closes the bracket opened by c().
        try {
            final long status = this.insertionAdapter.b(chunk);
            this.database.h();
            return status;
        } finally {
            this.database.e();
        }
    }

    @Override
    public void insert(final FileChunk user) {
        // Opens its own bracket around both the insert and the possible update so the two steps
        // are grouped; each nested call opens and closes a matching inner bracket before this
        // outer h() and e() run.
        this.database.c();
        try {
            final long id = this.insertAndReturnId(user);
            // The insert was ignored, so the existing row is updated instead
            if (id == -1L) {
                this.update(user);
            }
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override
    public void update(final FileChunk user) {
        // A FileChunk whose id matches no row leaves the table unchanged, because the WHERE clause
        // uses that same id.
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.a(user);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override
    public LiveData<FileChunk> getLiveSummaries() {
        // ORDER BY ID LIMIT 1 picks the row with the smallest id; for ids 3, 8 and 12 the result
        // is the row with id 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user ORDER BY ID LIMIT 1", 0);
        // The callable keeps _statement for its whole life and releases it only in finalize, so
        // every call reuses the same pooled query, and the table name "user" is passed along with
        // it.
        return this.database.e.a(new String[]{ "user"
        }, false, new Callable<FileChunk>() {
            @Override
            public FileChunk call() {
                final Cursor _cursor = b.t.q.b_2.a(UserDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a_2.b(_cursor, "id");
                    final int _cursorIndexOfUuid = a_2.b(_cursor, "uuid");
                    final int _cursorIndexOfPositives = a_2.b(_cursor, "positives");
                    final int _cursorIndexOfContacts = a_2.b(_cursor, "contacts");
                    final int _cursorIndexOfVersion = a_2.b(_cursor, "version");
                    final int _cursorIndexOfPositiveDate = a_2.b(_cursor, "positive_date");
                    final int _cursorIndexOfLastUpdate = a_2.b(_cursor, "last_update");
                    FileChunk _result = null;
                    // An empty table leaves _result null, so the callable returns null rather than
                    // an empty FileChunk.
                    if (_cursor.moveToFirst()) {
                        _result = new FileChunk();
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        _result.uuid = _cursor.getBlob(_cursorIndexOfUuid);
                        _result.positives = _cursor.getInt(_cursorIndexOfPositives);
                        _result.contacts = _cursor.getInt(_cursorIndexOfContacts);
                        _result.version = _cursor.getInt(_cursorIndexOfVersion);
                        _result.positiveDate = _cursor.getLong(_cursorIndexOfPositiveDate);
                        _result.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public FileChunk getSummary() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user ORDER BY ID LIMIT 1", 0);
        // Same query and mapping as the live variant, but run once and returned directly; an empty
        // table gives null.
        this.database.b();
        final Cursor _cursor = b.t.q.b_2.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a_2.b(_cursor, "id");
            final int _cursorIndexOfUuid = a_2.b(_cursor, "uuid");
            final int _cursorIndexOfPositives = a_2.b(_cursor, "positives");
            final int _cursorIndexOfContacts = a_2.b(_cursor, "contacts");
            final int _cursorIndexOfVersion = a_2.b(_cursor, "version");
            final int _cursorIndexOfPositiveDate = a_2.b(_cursor, "positive_date");
            final int _cursorIndexOfLastUpdate = a_2.b(_cursor, "last_update");
            FileChunk _result = null;
            if (_cursor.moveToFirst()) {
                _result = new FileChunk();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.uuid = _cursor.getBlob(_cursorIndexOfUuid);
                _result.positives = _cursor.getInt(_cursorIndexOfPositives);
                _result.contacts = _cursor.getInt(_cursorIndexOfContacts);
                _result.version = _cursor.getInt(_cursorIndexOfVersion);
                _result.positiveDate = _cursor.getLong(_cursorIndexOfPositiveDate);
                _result.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released only after the cursor is closed, on both success and exception, so the
            // pooled query is never returned while still being read.
            _statement.release();
        }
    }
}
