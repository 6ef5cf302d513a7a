/*
 * Room data access for the CheckInDataModel table, implementing CheckInDao on one RoomDatabase.
 * The constructor prepares an insertion adapter and four reusable statements. Each write runs the
 * adapter or one of those statements inside a transaction. The three reads each build a one-off
 * RoomSQLiteQuery, walk the cursor and release both in a finally block. Every DAO method calls
 * assertNotMainThread, so callers must run them on a background thread. Rows travel as CheckInData
 * objects with four string columns: empID, checkInId, ImgPath and ImgUrl.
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
public final class CheckInDao_Impl implements CheckInDao {
  // Each write below checks the thread with assertNotMainThread(), opens a transaction with beginTransaction(), and commits with
  // setTransactionSuccessful() only if the statement succeeds. The finally block always calls endTransaction() to end the transaction
  // and releases the shared statement with release(), so a failure rolls back.
  private final RoomDatabase __db;

  // Builds the INSERT OR ABORT statement once and binds every CheckInData of a batch into it in
  // turn.
  private final EntityInsertionAdapter<CheckInData> __insertionAdapterOfCheckInData;

  // Each SharedSQLiteStatement is compiled when first acquired and then reused across calls; the
  // method that acquires one releases it so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateImgUrl;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEmpId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCheckInId;

  public CheckInDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckInData = new EntityInsertionAdapter<CheckInData>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indexes 1 to 4 used in bind(); null fields are bound as SQL
        // NULL.
        return "INSERT OR ABORT INTO `CheckInDataModel` (`empID`,`checkInId`,`ImgPath`,`ImgUrl`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInData value) {
        // checkInId is read straight from the public field, while the other three values come
        // through getters; each null check means bindString is only ever given non-null text.
        if (value.getEmpID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmpID());
        }
        if (value.checkInId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.checkInId);
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgPath());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgUrl());
        }
      }
    };
    this.__preparedStmtOfUpdateImgUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CHECKINDATAMODEL SET ImgUrl =? WHERE checkInId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckInDataModel WHERE ImgPath IS NULL OR  ImgPath=''";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEmpId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckInDataModel WHERE empId !=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCheckInId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckInDataModel WHERE checkInId =?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column is bound and read as plain text, so no type
  // converter is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateImgUrl(String imgUrl, String checkInId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImgUrl.acquire();
    // imgUrl goes to index 1 and checkInId to index 2, matching the order of the placeholders in
    // the UPDATE. A null imgUrl sets ImgUrl to NULL, while a null checkInId updates no row,
    // because checkInId = NULL is never true in SQL.
    int _argIndex = 1;
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
    }
    _argIndex = 2;
    if (checkInId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkInId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImgUrl.release(_stmt);
    }
  }

  @Override
  public void insertAll(CheckInData... data) {
    // The whole batch shares one transaction. Under ABORT, a conflicting row throws out of insert
    // and setTransactionSuccessful is skipped, so endTransaction rolls back every row already
    // inserted in this call. Example: inserting three rows where the second conflicts leaves the
    // table as it was.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckInData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Removes only rows whose ImgPath is NULL or the empty string; a row with any non-empty
    // ImgPath is kept, so the table is not emptied.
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
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM CheckInDataModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even on an empty table, so moveToFirst normally succeeds
      // and an empty table returns 0 from the value itself; the else branch only covers a cursor
      // with no rows.
      if(_cursor.moveToFirst()) {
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

  @Override
  public void deleteByEmpId(String empId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmpId.acquire();
    // Keeps only the given employee's rows. Rows with a NULL empId survive as well, and a null
    // argument deletes nothing, since a != comparison with NULL is never true in SQL.
    int _argIndex = 1;
    if (empId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, empId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEmpId.release(_stmt);
    }
  }

  @Override
  public List<CheckInData> getAll() {
    final String _sql = "SELECT * FROM CheckInDataModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the table's column order
      // does not matter, and a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empID");
      final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInId");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImgPath");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ImgUrl");
      // The list is presized to the row count; an empty table returns an empty list, never null.
      final List<CheckInData> _result = new ArrayList<CheckInData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInData _item;
        _item = new CheckInData();
        final String _tmpEmpId;
        if (_cursor.isNull(_cursorIndexOfEmpId)) {
          _tmpEmpId = null;
        } else {
          _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        }
        _item.setEmpID(_tmpEmpId);
        if (_cursor.isNull(_cursorIndexOfCheckInId)) {
          _item.checkInId = null;
        } else {
          _item.checkInId = _cursor.getString(_cursorIndexOfCheckInId);
        }
        final String _tmpImgPath;
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _item.setImgPath(_tmpImgPath);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByCheckInId(String checkInId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCheckInId.acquire();
    int _argIndex = 1;
    // A null checkInId binds NULL, which matches no row, so nothing is deleted.
    if (checkInId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkInId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCheckInId.release(_stmt);
    }
  }

  @Override
  public boolean existsByCheckInId(String checkInId) {
    final String _sql = "select checkInId FROM CheckInDataModel WHERE checkInId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null checkInId is bound as NULL; checkInId = NULL never holds, so the answer is false.
    if (checkInId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checkInId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // No row gives false. An existing row gives true, whatever the checkInId text is.
      if(_cursor.moveToFirst()) {
        _result = true;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
