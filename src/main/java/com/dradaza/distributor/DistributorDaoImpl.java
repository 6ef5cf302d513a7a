/*
 * Room DAO for the DistributorOffline table. insertAll and clear each run one statement inside a
 * transaction, and both queries bind their arguments to a pooled RoomSQLiteQuery, then read the
 * rows through a cursor, building one OfflineRecord per row. Columns map to record properties by
 * position, not by name: slNo is code, distributorName is name, distributorId is email, category
 * is phone, state is address and city is city. A change to one side must therefore be mirrored in
 * the binds and in both readers. Every method that touches the database first asserts it is off
 * the main thread.
 */
package com.dradaza.distributor;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link DistributorDao} over the DistributorOffline table.
 */
public final class DistributorDaoImpl implements DistributorDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert; it prepares the INSERT below and binds one record per row.
   */
  private final EntityInsertionAdapter<OfflineRecord> __insertionAdapterOfDistOffline;

  /**
   * Prepared once and shared; clear acquires it and must release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DistributorDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistOffline = new EntityInsertionAdapter<OfflineRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a NULL slNo, rather than the value 0, for a record whose code is 0.
        // OR ABORT makes a constraint conflict throw, and because insertAll runs inside a
        // transaction the whole call is then rolled back.
        return "INSERT OR ABORT INTO `DistributorOffline` (`slNo`,`distributorName`,`distributorId`,`category`,`state`,`city`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OfflineRecord value) {
        // Bind indices follow the column list: 1 code, 2 name, 3 email, 4 phone, 5 address, 6
        // city; null strings are bound as SQL NULL.
        statement.bindLong(1,  value.getCode());
        if (value.getName() == null) {
          statement.bindNull( 2);
        } else {
          statement.bindString(2,  value.getName());
        }
        if (value.getEmail() == null) {
          statement.bindNull( 3);
        } else {
          statement.bindString(3,  value.getEmail());
        }
        if (value.getPhone() == null) {
          statement.bindNull( 4);
        } else {
          statement.bindString(4,  value.getPhone());
        }
        if (value.getAddress() == null) {
          statement.bindNull( 5);
        } else {
          statement.bindString(5,  value.getAddress());
        }
        if (value.getCity() == null) {
          statement.bindNull( 6);
        } else {
          statement.bindString(6,  value.getCity());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<OfflineRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DistributorOffline` SET `slNo` = ?,`distributorName` = ?,`distributorId` = ?,`category` = ?,`state` = ?,`city` = ? WHERE `slNo` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OfflineRecord value) {
        // Indices 2 to 6 take these five strings in the same order as the insert.
        String[] texts = {value.getName(), value.getEmail(), value.getPhone(), value.getAddress(), value.getCity()};
        statement.bindLong(1, value.getCode());
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) statement.bindNull(i + 2); else statement.bindString(i + 2, texts[i]);
        }
        // Index 7 is the WHERE key, so the row matched is the one whose slNo equals the record's
        // own code.
        statement.bindLong(7, value.getCode());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM DistributorOffline";
        return query;
      }
    };
  }

  /**
   * No type converters: every column is bound and read as a long, int or string.
   */
  public static List<Class<?>> getConverterClasses() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final OfflineRecord... distributors) {
    // Room's check throws when called on the main thread unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All the varargs records go in one transaction: if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row from this
      // call.
      __insertionAdapterOfDistOffline.insert(distributors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotMainThread();
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // use even if the delete throws.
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
  public List<OfflineRecord> searchByName(final String searchKey) {
    // Each ? is followed by '%', making a prefix match on id or name: a key of ab matches an id
    // AB12 or a name Abel. Percent and underscore in the key are not escaped, so they act as
    // wildcards. A null key yields NULL || '%', which matches no row, so the result is empty.
    final String _sql = "SELECT * FROM DistributorOffline WHERE (distributorId LIKE ? || '%' OR distributorName LIKE ? || '%') COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchKey == null) {
      _statement.bindNull( _argIndex);
    } else {
      _statement.bindString(_argIndex,  searchKey);
    }
    // The same key is bound to both placeholders.
    _argIndex = 2;
    if (searchKey == null) {
      _statement.bindNull( _argIndex);
    } else {
      _statement.bindString(_argIndex,  searchKey);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if the result lacks any expected column; the indices are
      // looked up once, not per row.
      final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slNo");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distributorName");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distributorId");
      final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      // Sized from the row count, so no matches gives an empty list, never null.
      final List<OfflineRecord> _result = new ArrayList<OfflineRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineRecord _item;
        _item = new OfflineRecord();
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        // NULL columns stay null on the record instead of becoming empty strings.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the query object to
      // Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineRecord> findByCategory(final String categoryCode) {
    // A null categoryCode binds NULL, and category = NULL is never true, so the result is an empty
    // list rather than the rows with no category.
    final String _sql = "SELECT * FROM DistributorOffline WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryCode == null) {
      _statement.bindNull( _argIndex);
    } else {
      _statement.bindString(_argIndex,  categoryCode);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slNo");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distributorName");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distributorId");
      // The category column is read into phone, matching the insert's position mapping.
      final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final List<OfflineRecord> _result = new ArrayList<OfflineRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineRecord _item;
        _item = new OfflineRecord();
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
