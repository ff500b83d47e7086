/*
 * Creates the four tables of spreadit.db and hands out the DAOs that read and write them; each DAO
 * is built on its first request and kept in a field. The table list given to the invalidation
 * tracker has to match the tables createAllTables makes.
 */
package com.normenix.spreadit.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.InvalidationTracker;

import app.data.dao.LocationScanDaoImpl;
import app.data.dao.StatsDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserResultDao;
import app.data.dao.UserResultDaoImpl;
import b.t.i;

/**
 * spreadit.db: the user row, the registered tests with their results, the location scans and the
 * public stats. Each DAO is made once, so its kept statements are shared by every caller.
 */
public class SpreaditDatabase extends i {

    public static SpreaditDatabase instance;

    private UserDao userDao;
    private UserResultDaoImpl userResultDao;
    private LocationScanDaoImpl locationScanDao;
    private StatsDaoImpl statsDao;

    public SpreaditDatabase() {
        super(1);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Must name every table createAllTables makes, spelled the same way, so changes to each
        // table are reported to observers.
        return new InvalidationTracker(this, "user", "user_result", "location_scan", "stats");
    }

    /**
     * An id of 0 in an insert asks for a fresh one, so ids are AUTOINCREMENT. A test's uuid is
     * unique, so registering it twice is ignored.
     */
    @Override
    protected void createAllTables(SQLiteDatabase db) {
        // uuid is the only nullable column; every other column is NOT NULL with no default, so
        // each insert must supply it.
        db.execSQL("CREATE TABLE `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` BLOB, `positives` INTEGER NOT NULL, `contacts` INTEGER NOT NULL, `version` INTEGER NOT NULL, `positive_date` INTEGER NOT NULL, `last_update` INTEGER NOT NULL)");
        // Because uuid is UNIQUE here, a second insert of the same test conflicts; location_scan
        // has no such constraint, so the same scan can be stored more than once.
        db.execSQL("CREATE TABLE `user_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` BLOB UNIQUE, `serial` INTEGER NOT NULL, `result_status` INTEGER NOT NULL, `scan_timestamp` INTEGER NOT NULL, `result_timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE `location_scan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` BLOB, `loc_uuid` BLOB, `scan_timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `date_status` INTEGER NOT NULL, `result_status` INTEGER NOT NULL, `contacts` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE `stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scans` INTEGER NOT NULL, `tested` INTEGER NOT NULL, `locations` INTEGER NOT NULL, `positive` INTEGER NOT NULL, `total_tests` INTEGER NOT NULL, `total_users` INTEGER NOT NULL, `contacts` INTEGER NOT NULL)");
    }

    /**
     * The null check and the assignment run under one lock on the database, so two threads calling
     * this first at the same time still share one UserDao.
     */
    public synchronized UserDao userDao() {
        if (userDao == null) {
            userDao = new UserDao(this);
        }
        return userDao;
    }

    /**
     * Returns the UserResultDao type while the field keeps the implementation class.
     */
    public synchronized UserResultDao userResultDao() {
        if (userResultDao == null) {
            userResultDao = new UserResultDaoImpl(this);
        }
        return userResultDao;
    }

    public synchronized LocationScanDaoImpl locationScanDao() {
        if (locationScanDao == null) {
            locationScanDao = new LocationScanDaoImpl(this);
        }
        return locationScanDao;
    }

    public synchronized StatsDaoImpl statsDao() {
        if (statsDao == null) {
            statsDao = new StatsDaoImpl(this);
        }
        return statsDao;
    }
}
