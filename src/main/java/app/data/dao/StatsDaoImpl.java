/*
 * Data access for the stats table: an insert that skips a clashing id and an update keyed by id.
 * Both bind their columns through the shared bind method, and insert and update run them inside a
 * try/finally on db.
 */
package app.data.dao;

import app.cache.model.Stats;
import b.t.b_2;
import b.t.c_2;
import b.t.i;
import b.v.a.f.f_2;

/**
 * Writes the stats row.
 */
public final class StatsDaoImpl {
    public final i db;

    public final c_2<Stats> insertionAdapter;

    public final b_2<Stats> updateAdapter;

    public StatsDaoImpl(final i db) {
        this.db = db;
        this.insertionAdapter = new c_2<Stats>(db) {
            @Override
            public String b() {
                // nullif makes an id of 0 NULL so the database picks the id, and OR IGNORE turns a
                // clash into a skipped row.
                return "INSERT OR IGNORE INTO `stats` (`id`,`scans`,`tested`,`locations`,`positive`,`total_tests`,`total_users`,`contacts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void a(final f_2 statement, final Stats value) {
                bind(statement, value);
            }
        };
        this.updateAdapter = new b_2<Stats>(db) {
            @Override
            public String b() {
                // Placeholders 1 to 8 rewrite every column, id included, and 9 picks the row; both
                // ids come from value.id, so this update never changes a row's id.
                return "UPDATE OR IGNORE `stats` SET `id` = ?,`scans` = ?,`tested` = ?,`locations` = ?,`positive` = ?,`total_tests` = ?,`total_users` = ?,`contacts` = ? WHERE `id` = ?";
            }

            @Override
            public void a(final f_2 statement, final Stats value) {
                bind(statement, value);
                statement.b.bindLong(9, value.id);
            }
        };
    }

    /**
     * Shared by both adapters so that insert and update bind columns 1 to 8 in the same order as
     * their column lists.
     */
    static void bind(final f_2 statement, final Stats value) {
        statement.b.bindLong(1, value.id);
        statement.b.bindLong(2, value.scans);
        statement.b.bindLong(3, value.tested);
        statement.b.bindLong(4, value.locations);
        statement.b.bindLong(5, value.positive);
        statement.b.bindLong(6, value.totalTests);
        statement.b.bindLong(7, value.totalUsers);
        statement.b.bindLong(8, value.contacts);
    }

    /**
     * Returns the new row id, or -1 when a row with this id exists.
     */
    public long insert(final Stats stats) {
        this.db.b();
        this.db.c();
        try {
            final long id = this.insertionAdapter.b(stats);
            this.db.h();
            return id;
        } finally {
            this.db.e();
        }
    }

    public void update(final Stats stats) {
        this.db.b();
        this.db.c();
        try {
            this.updateAdapter.a(stats);
            this.db.h();
        } finally {
            this.db.e();
        }
    }
}
