package com.dradaza.distributor;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import c.u.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link DistributorDao} over the DistributorOffline table.
 */
public final class DistributorDaoImpl implements DistributorDao {
  /**
   * Room database handle; each DAO call checks it first and wraps writes in its transaction.
   */
  private final q0 __db;

  private final e0<OfflineRecord> __insertionAdapterOfDistOffline;

  private final x0 __preparedStmtOfClear;

  /**
   * Builds the insert adapter and the clear statement once; the update adapter made here is never
   * stored.
   */
  public DistributorDaoImpl(final q0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistOffline = new e0<OfflineRecord>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns a code of 0 into NULL, so a record left at the default code gets a
        // fresh slNo from SQLite.
        return "INSERT OR ABORT INTO `DistributorOffline` (`slNo`,`distributorName`,`distributorId`,`category`,`state`,`city`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void g(final f_2 statement,
          final OfflineRecord value) {
        // Columns are bound by position, so the getters here must stay in the same order as the
        // column list in the SQL above.
        statement.N(1,  value.getCode());
        if (value.getName() == null) {
          statement.j0( 2);
        } else {
          // The getter names do not match the columns: the email getter fills distributorId, the
          // phone getter fills category and the address getter fills state.
          statement.n(2,  value.getName());
        }
        if (value.getEmail() == null) {
          statement.j0( 3);
        } else {
          statement.n(3,  value.getEmail());
        }
        if (value.getPhone() == null) {
          statement.j0( 4);
        } else {
          statement.n(4,  value.getPhone());
        }
        if (value.getAddress() == null) {
          statement.j0( 5);
        } else {
          statement.n(5,  value.getAddress());
        }
        if (value.getCity() == null) {
          statement.j0( 6);
        } else {
          statement.n(6,  value.getCity());
        }
      }
    };
    new d0<OfflineRecord>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `DistributorOffline` SET `slNo` = ?,`distributorName` = ?,`distributorId` = ?,`category` = ?,`state` = ?,`city` = ? WHERE `slNo` = ?";
      }
    };
    this.__preparedStmtOfClear = new x0(__db) {
      @Override
      public String d() {
        final String query = "DELETE FROM DistributorOffline";
        return query;
      }
    };
  }

  public static List<Class<?>> getConverterClasses() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final OfflineRecord... distributors) {
    // The database is checked before the transaction is opened; if any row aborts, the transaction
    // is never marked successful, so none of the batch is kept.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfDistOffline.i(distributors);
      __db.A();
    } finally {
      // Ends the transaction on success and on failure alike; without a successful mark it rolls
      // back.
      __db.g();
    }
  }

  @Override
  public void clear() {
    __db.b();
    // Takes the shared prepared statement, which must be handed back in the finally block even if
    // the delete throws.
    final f_2 _stmt = __preparedStmtOfClear.a();
    __db.c();
    try {
      _stmt.s();
      __db.A();
    } finally {
      __db.g();
      __preparedStmtOfClear.f(_stmt);
    }
  }

  @Override
  public List<OfflineRecord> searchByName(final String searchKey) {
    // The same key is bound to both placeholders, so it prefix-matches either the id or the name.
    // Any % or _ in the key still acts as a wildcard.
    final String _sql = "SELECT * FROM DistributorOffline WHERE (distributorId LIKE ? || '%' OR distributorName LIKE ? || '%') COLLATE NOCASE";
    final t0 _statement = t0.l(_sql, 2);
    int _argIndex = 1;
    if (searchKey == null) {
      _statement.j0( _argIndex);
    } else {
      _statement.n(_argIndex,  searchKey);
    }
    _argIndex = 2;
    if (searchKey == null) {
      _statement.j0( _argIndex);
    } else {
      _statement.n(_argIndex,  searchKey);
    }
    __db.b();
    // Reads without cancellation support. The cursor and statement are released in the finally
    // block, even when the mapping throws.
    final Cursor _cursor = androidx.room.a1.c_2.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and each one is stored through a differently named setter:
      // distributorId goes to email, category to phone and state to address.
      final int _cursorIndexOfCode = androidx.room.a1.b.e(_cursor, "slNo");
      final int _cursorIndexOfName = androidx.room.a1.b.e(_cursor, "distributorName");
      final int _cursorIndexOfEmail = androidx.room.a1.b.e(_cursor, "distributorId");
      final int _cursorIndexOfPhone = androidx.room.a1.b.e(_cursor, "category");
      final int _cursorIndexOfAddress = androidx.room.a1.b.e(_cursor, "state");
      final int _cursorIndexOfCity = androidx.room.a1.b.e(_cursor, "city");
      final List<OfflineRecord> _result = new ArrayList<OfflineRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineRecord _item;
        _item = new OfflineRecord();
        final int _tmpCode;
        // A NULL slNo reads back as 0 through getInt.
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

  @Override
  public List<OfflineRecord> findByCategory(final String categoryCode) {
    final String _sql = "SELECT * FROM DistributorOffline WHERE category = ?";
    final t0 _statement = t0.l(_sql, 1);
    int _argIndex = 1;
    if (categoryCode == null) {
      _statement.j0( _argIndex);
    } else {
      _statement.n(_argIndex,  categoryCode);
    }
    __db.b();
    final Cursor _cursor = androidx.room.a1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = androidx.room.a1.b.e(_cursor, "slNo");
      final int _cursorIndexOfName = androidx.room.a1.b.e(_cursor, "distributorName");
      final int _cursorIndexOfEmail = androidx.room.a1.b.e(_cursor, "distributorId");
      final int _cursorIndexOfPhone = androidx.room.a1.b.e(_cursor, "category");
      final int _cursorIndexOfAddress = androidx.room.a1.b.e(_cursor, "state");
      final int _cursorIndexOfCity = androidx.room.a1.b.e(_cursor, "city");
      // Returns an empty list, never null, when no row has the category.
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
