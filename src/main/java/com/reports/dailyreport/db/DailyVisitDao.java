/*
 * Database access for the DailyVisitDbModel table that exposes one operation: deleting visits
 * dated 31 or more days back. The constructor prepares a shared DELETE statement once.
 * deleteOldVisits acquires that statement, runs it inside a transaction and then releases it for
 * reuse. It must run off the main thread, because the database asserts this before doing anything.
 */
package com.reports.dailyreport.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.reports.dailyreport.visit.DailyVisitDbModel;

import java.util.Collections;
import java.util.List;

public final class DailyVisitDao implements VisitCleaner {
    private final RoomDatabase database;

    private final SharedSQLiteStatement deleteOldStatement;

    public DailyVisitDao(final RoomDatabase database) {
        this.database = database;
        // The insertion adapter is built but not kept.
        new EntityInsertionAdapter<DailyVisitDbModel>(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) stores a visit id of 0 as NULL instead of 0; any other id is
                // written as given.
                return "INSERT OR ABORT INTO `DailyVisitDbModel` (`slNo`,`empID`,`dateString`,`jsonString`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DailyVisitDbModel value) {
                stmt.bindLong(1, value.getVisitId());
                // Each nullable text column binds SQL NULL when its value is missing, so absent
                // fields are stored as NULL.
                if (value.getEmpId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmpId());
                }
                if (value.getDateString() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDateString());
                }
                if (value.getJsonString() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJsonString());
                }
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // date('now','-31 day') yields SQLite's UTC date 31 days back as YYYY-MM-DD, and
                // the comparison is textual, so it only works when dateString begins in that same
                // format. A row dated exactly 31 days ago is deleted, while one dated 30 days ago
                // is kept.
                final String _query = "DELETE FROM DailyVisitDbModel WHERE dateString <= date('now','-31 day')";
                return _query;
            }
        };
    }

    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteOldVisits() {
        this.database.assertNotMainThread();
        // The finally block releases the statement even when the delete throws, so later calls can
        // acquire it again.
        final SupportSQLiteStatement _stmt = this.deleteOldStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without marking success, endTransaction would roll the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOldStatement.release(_stmt);
        }
    }
}
