/*
 * Cancels or schedules the app's background work again, depending on the clean flag. It reads the
 * ids of location_scan rows and then user_result rows whose STATUS is 0. For each id it either
 * cancels that id's unique work or schedules the worker for it again. It then cancels seven fixed
 * unique work names, or schedules the stats, periodic results and scan-dates workers. All of this
 * runs on the caller's thread, against the context and database passed to the constructor.
 */
package app.net;

import android.content.Context;
import android.database.Cursor;

import androidx.work.impl.WorkManagerImpl;
import androidx.room.RoomSQLiteQuery;

import com.normenix.spreadit.data.database.SpreaditDatabase;
import com.normenix.spreadit.work.ScanDatesWorker;
import com.normenix.spreadit.work.ScanLocationWorker;
import com.normenix.spreadit.work.StatsPeriodicWorker;
import com.normenix.spreadit.work.UserResultWorker;
import com.normenix.spreadit.work.UserResultsPeriodicWorker;

import app.core.AppExecutors;
import app.data.dao.LocationScanDaoImpl;
import app.data.dao.UserResultDaoImpl;

import java.util.ArrayList;

public class WorkRescheduler {

    public Context context;
    public SpreaditDatabase database;
    public AppExecutors executors;

    public WorkRescheduler(Context appContext, SpreaditDatabase database, AppExecutors executors) {
        this.context = appContext;
        this.database = database;
        this.executors = executors;
    }

    /**
     * For each row still at STATUS 0, clean cancels that row's unique work; otherwise the row's
     * work is scheduled again. Scans are handled before results.
     */
    public static void rescheduleWorkers(final WorkRescheduler workRescheduler, boolean clean) {
        final LocationScanDaoImpl scanDao = workRescheduler.database.locationScanDao();
        // The query has no placeholders, so it is acquired with a bind count of 0.
        final RoomSQLiteQuery scanQuery = RoomSQLiteQuery.acquire("SELECT ID FROM location_scan WHERE STATUS = 0", 0);
        scanDao.db.b();
        final Cursor scanCursor = b.t.q.b_2.a(scanDao.db, scanQuery, false, null);
        final ArrayList<Long> scanIds;
        try {
            // The list is sized from the cursor's row count, so it does not grow while the rows
            // are read.
            scanIds = new ArrayList<>(scanCursor.getCount());
            while (scanCursor.moveToNext()) {
                // A NULL ID is stored as null rather than skipped.
                scanIds.add(scanCursor.isNull(0) ? null : Long.valueOf(scanCursor.getLong(0)));
            }
        } finally {
            // The finally block closes the cursor and hands the query back to Room's pool even
            // when reading a row throws.
            scanCursor.close();
            scanQuery.release();
        }

        // The scan ids are all read before any work is cancelled or scheduled, so the cursor is
        // already closed by the time a worker is touched.
        for (final long scanId : scanIds) {
            if (clean) {
                WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork(ScanLocationWorker.scanWorkName(scanId));
            }
            else {
                ScanLocationWorker.scheduleScan(workRescheduler.context, scanId);
            }
        }

        // The cast to UserResultDaoImpl is what reaches its database field; any other
        // implementation would throw ClassCastException here.
        final UserResultDaoImpl resultDao = (UserResultDaoImpl) workRescheduler.database.userResultDao();
        final RoomSQLiteQuery resultQuery = RoomSQLiteQuery.acquire("SELECT ID FROM user_result WHERE STATUS = 0", 0);
        resultDao.database.b();
        final Cursor resultCursor = b.t.q.b_2.a(resultDao.database, resultQuery, false, null);
        final ArrayList<Long> resultIds;
        try {
            resultIds = new ArrayList<>(resultCursor.getCount());
            while (resultCursor.moveToNext()) {
                resultIds.add(resultCursor.isNull(0) ? null : Long.valueOf(resultCursor.getLong(0)));
            }
        } finally {
            resultCursor.close();
            resultQuery.release();
        }

        for (final long resultId : resultIds) {
            if (clean) {
                WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork(UserResultWorker.resultWorkName(resultId));
            }
            else {
                UserResultWorker.scheduleResult(workRescheduler.context, resultId);
            }
        }

        // These names are cancelled only when clean is true; when clean is false, only the three
        // schedulers below run, each taking just the context.
        if (clean) {
            WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork("SP_WORK_RESULTS_ONE_TIME");
            WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork("SP_WORK_RESULTS");
            WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork("SP_WORK_SCAN_DATES");
            WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork("SP_WORK_SCAN_DATES_ONE_TIME");
            WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork("SP_WORK_STATS");
            WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork("SP_WORK_STATS_ONE_TIME");
            WorkManagerImpl.getInstance(workRescheduler.context).cancelUniqueWork("SP_WORK_SCAN_DATES_RECEIVED_ONE_TIME");
        }
        else {
            StatsPeriodicWorker.scheduleStats(workRescheduler.context);
            UserResultsPeriodicWorker.enqueueWork(workRescheduler.context);
            ScanDatesWorker.scheduleScanDates(workRescheduler.context);

        }
    }
}
