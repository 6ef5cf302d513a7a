/*
 * Room data access for the GpsInternetDataModel table, implementing GpsDao on one RoomDatabase.
 * The constructor prepares an insertion adapter and a delete-all statement. insertAll and
 * deleteAll run inside a transaction that commits only when the statement returns. getAll maps
 * each cursor row back into a GpsInternetModel2. All three calls assert that they are off the main
 * thread.
 */
package com.utils.checkin;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GpsDao_Impl implements GpsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GpsInternetModel2> __insertionAdapterOfGpsInternetModel2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsInternetModel2 = new EntityInsertionAdapter<GpsInternetModel2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL, so an object whose getTypeCode() is 0 is stored
        // with a NULL slNo, while 7 is stored as 7.
        return "INSERT OR ABORT INTO `GpsInternetDataModel` (`slNo`,`requestType`,`isEnabled`,`createdTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpsInternetModel2 value) {
        // getTypeCode() returns an int and is bound without a null check; it fills slNo, the first
        // placeholder.
        stmt.bindLong(1, value.getTypeCode());
        if (value.getRequestType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestType());
        }
        // The Boolean isEnabled keeps three states in an integer column: true binds 1, false binds
        // 0, and null binds SQL NULL.
        final Integer _tmp;
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GpsInternetDataModel";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(GpsInternetModel2... data) {
    __db.assertNotMainThread();
    // One transaction covers the whole batch: a row conflicting under ABORT throws, the commit is
    // skipped, and rows inserted earlier in the same call are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGpsInternetModel2.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is released in finally, so the next deleteAll can acquire it again even after
    // a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<GpsInternetModel2> getAll() {
    final String _sql = "SELECT * FROM GpsInternetDataModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // slNo is read into typeCode with getInt and no null check, unlike the other columns.
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "slNo");
      final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final List<GpsInternetModel2> _result = new ArrayList<GpsInternetModel2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GpsInternetModel2 _item;
        _item = new GpsInternetModel2();
        final int _tmpTypeCode;
        _tmpTypeCode = _cursor.getInt(_cursorIndexOfTypeCode);
        _item.setTypeCode(_tmpTypeCode);
        final String _tmpRequestType;
        if (_cursor.isNull(_cursorIndexOfRequestType)) {
          _tmpRequestType = null;
        } else {
          _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
        }
        _item.setRequestType(_tmpRequestType);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Boolean _tmpEnabled;
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          // Any non-zero value reads back as true, so a stored 2 becomes true, 0 becomes false,
          // and NULL stays null.
          _tmpEnabled = _tmp != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.setCreatedTime(_tmpCreatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
