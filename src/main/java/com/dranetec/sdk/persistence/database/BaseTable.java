/*
 * Holds two helpers for the SDK's tables that tolerate a null database: one runs a CREATE
 * statement and logs failures instead of throwing, the other counts a table's rows.
 */
package com.dranetec.sdk.persistence.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dranetec.sdk.logger.HTLogger;

class BaseTable {

    /**
     * Static so the static createTable methods can call it; a null database is skipped, and an SQL
     * error is logged under the table name without reaching the caller.
     */
    static void createTableSafely(String tableName, SQLiteDatabase database, String sql) {
        if (database == null) return;

        try {
            database.execSQL(sql);
        } catch (Exception ex) {
            HTLogger.error(tableName,
                    tableName + ".onCreate: " + ex);
        }
    }

    /**
     * Counts every row through queryNumEntries with no selection. A null database and a failed
     * query both return 0, so a result of 0 does not tell an empty table from an error.
     */
    long countRows(String tableName,
                   SQLiteDatabase database) {
        if (database == null) return 0;

        try {
            return DatabaseUtils.queryNumEntries(database, tableName, null, null);
        } catch (Exception ex) {
            HTLogger.error(tableName , tableName + ".getTotalCount: " + ex);
        }
        return 0;
    }
}
