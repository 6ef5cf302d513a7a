package com.utils.checkin;

import android.database.Cursor;

import androidx.room.a1.b;
import androidx.room.a1.c_2;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import c.u.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GpsDao_Impl implements GpsDao {
  private final q0 __db;

  private final e0<GpsInternetModel2> __insertionAdapterOfGpsInternetModel2;

  private final x0 __preparedStmtOfDeleteAll;

  public GpsDao_Impl(q0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsInternetModel2 = new e0<GpsInternetModel2>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns a type code of 0 into NULL, so SQLite can assign slNo itself when
        // slNo is an integer primary key.
        return "INSERT OR ABORT INTO `GpsInternetDataModel` (`slNo`,`requestType`,`isEnabled`,`createdTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(f_2 stmt, GpsInternetModel2 value) {
        // typeCode is bound as a primitive and maps to the slNo column.
        stmt.N(1, value.getTypeCode());
        if (value.getRequestType() == null) {
          stmt.j0(2);
        } else {
          stmt.n(2, value.getRequestType());
        }
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          // Booleans are stored as 1 or 0, and null stays NULL; getAll turns any non-zero value
          // back into true.
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.j0(3);
        } else {
          stmt.N(3, _tmp);
        }
        if (value.getCreatedTime() == null) {
          stmt.j0(4);
        } else {
          stmt.n(4, value.getCreatedTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new x0(__db) {
      @Override
      public String d() {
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
    __db.b();
    __db.c();
    try {
      // One transaction for the whole batch; a conflict under ABORT undoes every row in it.
      __insertionAdapterOfGpsInternetModel2.i(data);
      __db.A();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.s();
      __db.A();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public List<GpsInternetModel2> getAll() {
    final String _sql = "SELECT * FROM GpsInternetDataModel";
    final t0 _statement = t0.l(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTypeCode = b.e(_cursor, "slNo");
      final int _cursorIndexOfRequestType = b.e(_cursor, "requestType");
      final int _cursorIndexOfEnabled = b.e(_cursor, "isEnabled");
      final int _cursorIndexOfCreatedTime = b.e(_cursor, "createdTime");
      final List<GpsInternetModel2> _result = new ArrayList<GpsInternetModel2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GpsInternetModel2 _item;
        _item = new GpsInternetModel2();
        final int _tmpTypeCode;
        // A NULL slNo is read as 0, since getInt has no null case.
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
