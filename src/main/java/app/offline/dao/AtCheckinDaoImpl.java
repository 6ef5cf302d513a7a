/*
 * Implements AtCheckinDao on a Room database against the AtCheckinData table. StoreItem's count,
 * label, detail and note map to the columns slNo, jsonString, lattitude and longitude. Writes go
 * through a kept insertion adapter and a shared DELETE statement, each wrapped in a transaction.
 * Reads either build StoreItem objects from a cursor or take a single COUNT(*) value. Every public
 * method first asserts it is not on the main thread.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dradaza.prospect.StoreItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AtCheckinDaoImpl implements AtCheckinDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<StoreItem> __insertionAdapterOfStoreItem;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AtCheckinDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreItem = new EntityInsertionAdapter<StoreItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of a count of 0, while any other count is written into
        // slNo as given. OR ABORT makes a constraint violation fail the statement.
        return "INSERT OR ABORT INTO `AtCheckinData` (`slNo`,`jsonString`,`lattitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreItem value) {
        // Parameters follow the column list: 1 slNo, 2 jsonString, 3 lattitude, 4 longitude. Null
        // strings are bound as SQL NULL.
        stmt.bindLong(1, value.getCount());
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetail());
        }
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<StoreItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AtCheckinData` SET `slNo` = ?,`jsonString` = ?,`lattitude` = ?,`longitude` = ? WHERE `slNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreItem value) {
        stmt.bindLong(1, value.getCount());
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetail());
        }
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
        stmt.bindLong(5, value.getCount());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AtCheckinData";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StoreItem... storeItems) {
    __db.assertNotMainThread();
    // All items go in one transaction, so if one row aborts, endTransaction rolls back the rows
    // already written in this call and the exception reaches the caller. Passing no items commits
    // an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreItem.insert(storeItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public List<StoreItem> getAll() {
    final String _sql = "SELECT * FROM AtCheckinData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter.
      final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slNo");
      final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
      final int _cursorIndexOfDetail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lattitude");
      final int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<StoreItem> _result = new ArrayList<StoreItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreItem _item;
        _item = new StoreItem();
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpLabel;
        // Each NULL string column becomes a null field on the StoreItem rather than an empty
        // string.
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        }
        _item.setDetail(_tmpDetail);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally holds even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    // Deletes every row in one transaction; the shared statement is released in finally whether or
    // not the delete succeeds.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM AtCheckinData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, so the 0 fallback only covers a cursor
      // with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
