/*
 * Implements AlriFenDao on a Room database against the AlriFenOfflineData table, mapping column
 * slNo to a StoreKey's index and jsonString to its value. getAll runs a plain SELECT and copies
 * each cursor row into a new StoreKey. clear runs one shared DELETE statement inside a
 * transaction. Both first call assertNotMainThread, which Room uses to reject main-thread access
 * unless the database allows it.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dradaza.prospect.StoreKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlriFenDaoImpl implements AlriFenDao {
    private final RoomDatabase __db;

    /**
     * Reusable DELETE statement; clear acquires it and releases it in finally so later calls can
     * reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public AlriFenDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insert adapter is built but never kept, so AlriFenDao cannot insert rows.
        new EntityInsertionAdapter<StoreKey>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `AlriFenOfflineData` (`slNo`,`jsonString`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StoreKey value) {
                stmt.bindLong(1, value.getIndex());
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AlriFenOfflineData";
                return _query;
            }
        };
    }

    @Override
    public List<StoreKey> getAll() {
        final String _sql = "SELECT * FROM AlriFenOfflineData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        // The cursor and the pooled query object are both released in finally, even when a column
        // lookup throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the table lacks either column, before any row is read.
            final int _cursorIndexOfIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slNo");
            final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
            // Sized from the row count; an empty table yields an empty list, never null.
            final List<StoreKey> _result = new ArrayList<StoreKey>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StoreKey _item;
                _item = new StoreKey();
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpValue;
                // A NULL jsonString becomes a null value rather than an empty string.
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _item.setValue(_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        // The delete commits only if setTransactionSuccessful runs; if executeUpdateDelete throws,
        // endTransaction rolls it back and the exception reaches the caller.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
