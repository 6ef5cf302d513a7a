/*
 * Implements the offline retailer DAO with Room's low-level helpers. Prebuilt insert and delete
 * statements are bound on each call and wrapped in a begin, mark-successful, end transaction, so a
 * failure rolls back. Each read acquires a pooled query, runs it through DBUtil, maps cursor
 * columns by name into SyncPayload objects, and closes the cursor and releases the query in a
 * finally block. Every method first asserts it is not running inside a suspending transaction.
 */
package com.dradaza.retailer;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RetailerOfflineDaoImpl implements RetailerOfflineDao {
    // Every adapter is bound to this same database at construction, so all statements run against
    // the one database passed in.
    private final RoomDatabase database;

    // Holds a compiled INSERT statement that is reused across insertAll calls.
    private final EntityInsertionAdapter<SyncPayload> insertAdapter;

    // One reusable DELETE statement; each acquire must be paired with a release so it can be
    // handed out again.
    private final SharedSQLiteStatement deleteAdapter;

    public RetailerOfflineDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SyncPayload>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a slNo of 0 into NULL, which lets SQLite choose the key when
                // slNo is the integer primary key; for example, two new payloads with slNo 0 get
                // fresh keys, while a payload with slNo 5 is inserted as 5.
                return "INSERT OR ABORT INTO `RetailerOfflineAddEdit` (`slNo`,`jsonString`,`shopOutside`,`shopInside`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SyncPayload entity) {
                // Indexes follow the column list: 1 slNo, 2 jsonString, 3 shopOutside, 4
                // shopInside. Null fields are bound as SQL NULL because bindString and bindBlob do
                // not accept null.
                statement.bindLong(1, entity.getSlNo());
                if (entity.getJsonString() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getJsonString());
                }
                if (entity.getShopOutside() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getShopOutside());
                }
                if (entity.getShopInside() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, entity.getShopInside());
                }
            }
        };
        // The update adapter is created but never kept or used.
        new EntityDeletionOrUpdateAdapter<SyncPayload>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `RetailerOfflineAddEdit` SET `slNo` = ?,`jsonString` = ?,`shopOutside` = ?,`shopInside` = ? WHERE `slNo` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SyncPayload entity) {
                statement.bindLong(1, entity.getSlNo());
                if (entity.getJsonString() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getJsonString());
                }
                if (entity.getShopOutside() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getShopOutside());
                }
                if (entity.getShopInside() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, entity.getShopInside());
                }
                // Index 5 binds the same slNo as index 1, so the WHERE clause matches the row and
                // its key is rewritten to the same value.
                statement.bindLong(5, entity.getSlNo());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder is bound with the id on each deleteBySlNo call.
                return "DELETE FROM RetailerOfflineAddEdit WHERE slNo = ?";
            }
        };
    }

    @Override
    public void insertAll(SyncPayload... members) {
        // Room throws here if called from inside a suspending transaction, before any transaction
        // is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All members go through one transaction, so if one aborts on a duplicate slNo,
            // endTransaction without setTransactionSuccessful rolls back the earlier ones too;
            // inserting three payloads where the second clashes stores none.
            this.insertAdapter.insert(members);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public SyncPayload getBySlNo(int entityId) {
        final String sql = "SELECT * FROM RetailerOfflineAddEdit WHERE slNo = ?";
        // The second argument is the placeholder count, 1 for slNo; the query comes from a pool
        // and must be released in the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, entityId);
        this.database.assertNotSuspendingTransaction();
        // false turns off copying the cursor, and null passes no cancellation signal.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column indexes are looked up by name, so the column order of SELECT * does not
            // matter; a missing column throws.
            final int _cursorIndexOfSlNo = CursorUtil.getColumnIndexOrThrow(cursor, "slNo");
            final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(cursor, "jsonString");
            final int _cursorIndexOfShopOutside = CursorUtil.getColumnIndexOrThrow(cursor, "shopOutside");
            final int _cursorIndexOfShopInside = CursorUtil.getColumnIndexOrThrow(cursor, "shopInside");
            SyncPayload result = null;
            // Only the first row is read; with no match the method returns null, so callers must
            // check for it.
            if (cursor.moveToFirst()) {
                final SyncPayload _result = new SyncPayload();
                // slNo is read with getInt, so a NULL in that column comes back as 0.
                _result.setSlNo(cursor.getInt(_cursorIndexOfSlNo));
                final String _tmpJsonString;
                // Explicit isNull checks keep absent text and blobs as null rather than turning
                // them into empty values.
                if (cursor.isNull(_cursorIndexOfJsonString)) {
                    _tmpJsonString = null;
                } else {
                    _tmpJsonString = cursor.getString(_cursorIndexOfJsonString);
                }
                _result.setJsonString(_tmpJsonString);
                final byte[] _tmpShopOutside;
                if (cursor.isNull(_cursorIndexOfShopOutside)) {
                    _tmpShopOutside = null;
                } else {
                    _tmpShopOutside = cursor.getBlob(_cursorIndexOfShopOutside);
                }
                _result.setShopOutside(_tmpShopOutside);
                final byte[] _tmpShopInside;
                if (cursor.isNull(_cursorIndexOfShopInside)) {
                    _tmpShopInside = null;
                } else {
                    _tmpShopInside = cursor.getBlob(_cursorIndexOfShopInside);
                }
                _result.setShopInside(_tmpShopInside);
                result = _result;
            }
            return result;
        } finally {
            // The cursor is closed before the statement is released, so the query goes back to the
            // pool only after its results are finished.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<SyncPayload> getAll() {
        final String sql = "SELECT * FROM RetailerOfflineAddEdit";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfSlNo = CursorUtil.getColumnIndexOrThrow(cursor, "slNo");
            final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(cursor, "jsonString");
            final int _cursorIndexOfShopOutside = CursorUtil.getColumnIndexOrThrow(cursor, "shopOutside");
            final int _cursorIndexOfShopInside = CursorUtil.getColumnIndexOrThrow(cursor, "shopInside");
            // The list is presized to the row count; an empty table gives an empty list, never
            // null.
            final List<SyncPayload> result = new ArrayList<SyncPayload>(cursor.getCount());
            // Starting from the cursor's before-first position, moveToNext visits each row exactly
            // once.
            while (cursor.moveToNext()) {
                final SyncPayload item = new SyncPayload();
                item.setSlNo(cursor.getInt(_cursorIndexOfSlNo));
                final String _tmpJsonString;
                if (cursor.isNull(_cursorIndexOfJsonString)) {
                    _tmpJsonString = null;
                } else {
                    _tmpJsonString = cursor.getString(_cursorIndexOfJsonString);
                }
                item.setJsonString(_tmpJsonString);
                final byte[] _tmpShopOutside;
                if (cursor.isNull(_cursorIndexOfShopOutside)) {
                    _tmpShopOutside = null;
                } else {
                    _tmpShopOutside = cursor.getBlob(_cursorIndexOfShopOutside);
                }
                item.setShopOutside(_tmpShopOutside);
                final byte[] _tmpShopInside;
                if (cursor.isNull(_cursorIndexOfShopInside)) {
                    _tmpShopInside = null;
                } else {
                    _tmpShopInside = cursor.getBlob(_cursorIndexOfShopInside);
                }
                item.setShopInside(_tmpShopInside);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int count() {
        final String sql = "SELECT COUNT(*) FROM RetailerOfflineAddEdit";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int result;
            // COUNT(*) returns one row even on an empty table, giving 0; the else branch covers a
            // cursor that yields no row at all.
            if (cursor.moveToFirst()) {
                result = (cursor.getInt(0));
            } else {
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteBySlNo(int entityId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so the next delete can reuse it even if this one throws.
        final SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        stmt.bindLong(1, entityId);
        this.database.beginTransaction();
        try {
            // Deleting a slNo that does not exist changes no rows and commits normally.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(stmt);
        }
    }

    // An empty list means this DAO registers no type converters; its columns are bound and read
    // directly as int, String and byte[].
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
