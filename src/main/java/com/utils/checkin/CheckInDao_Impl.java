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
public final class CheckInDao_Impl implements CheckInDao {
  // Each write below checks the thread with b(), opens a transaction with c(), and commits with
  // A() only if the statement succeeds. The finally block always calls g() to end the transaction
  // and releases the shared statement with f(), so a failure rolls back.
  private final q0 __db;

  private final e0<CheckInData> __insertionAdapterOfCheckInData;

  private final x0 __preparedStmtOfUpdateImgUrl;

  private final x0 __preparedStmtOfDeleteAll;

  private final x0 __preparedStmtOfDeleteByEmpId;

  private final x0 __preparedStmtOfDeleteByCheckInId;

  public CheckInDao_Impl(q0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckInData = new e0<CheckInData>(__db) {
      @Override
      public String d() {
        // Column order fixes the bind indexes 1 to 4 used in g(); null fields are bound as SQL
        // NULL.
        return "INSERT OR ABORT INTO `CheckInDataModel` (`empID`,`checkInId`,`ImgPath`,`ImgUrl`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, CheckInData value) {
        if (value.getEmpId() == null) {
          stmt.j0(1);
        } else {
          stmt.n(1, value.getEmpId());
        }
        if (value.checkInId == null) {
          stmt.j0(2);
        } else {
          stmt.n(2, value.checkInId);
        }
        if (value.getImgPath() == null) {
          stmt.j0(3);
        } else {
          stmt.n(3, value.getImgPath());
        }
        if (value.getImgUrl() == null) {
          stmt.j0(4);
        } else {
          stmt.n(4, value.getImgUrl());
        }
      }
    };
    this.__preparedStmtOfUpdateImgUrl = new x0(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE CHECKINDATAMODEL SET ImgUrl =? WHERE checkInId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new x0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM CheckInDataModel WHERE ImgPath IS NULL OR  ImgPath=''";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEmpId = new x0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM CheckInDataModel WHERE empId !=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCheckInId = new x0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM CheckInDataModel WHERE checkInId =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateImgUrl(String imgUrl, String checkInId) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfUpdateImgUrl.a();
    int _argIndex = 1;
    if (imgUrl == null) {
      _stmt.j0(_argIndex);
    } else {
      _stmt.n(_argIndex, imgUrl);
    }
    _argIndex = 2;
    if (checkInId == null) {
      _stmt.j0(_argIndex);
    } else {
      _stmt.n(_argIndex, checkInId);
    }
    __db.c();
    try {
      _stmt.s();
      __db.A();
    } finally {
      __db.g();
      __preparedStmtOfUpdateImgUrl.f(_stmt);
    }
  }

  @Override
  public void insertAll(CheckInData... data) {
    __db.b();
    __db.c();
    try {
      // All rows share one transaction, so one conflict under ABORT rolls back the whole batch.
      __insertionAdapterOfCheckInData.i(data);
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
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM CheckInDataModel";
    final t0 _statement = t0.l(_sql, 0);
    __db.b();
    // This read is not wrapped in a transaction.
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty cursor is reported as 0.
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
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteByEmpId.a();
    int _argIndex = 1;
    if (empId == null) {
      _stmt.j0(_argIndex);
    } else {
      _stmt.n(_argIndex, empId);
    }
    __db.c();
    try {
      _stmt.s();
      __db.A();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByEmpId.f(_stmt);
    }
  }

  @Override
  public List<CheckInData> getAll() {
    final String _sql = "SELECT * FROM CheckInDataModel";
    final t0 _statement = t0.l(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter.
      final int _cursorIndexOfEmpId = b.e(_cursor, "empID");
      final int _cursorIndexOfCheckInId = b.e(_cursor, "checkInId");
      final int _cursorIndexOfImgPath = b.e(_cursor, "ImgPath");
      final int _cursorIndexOfImgUrl = b.e(_cursor, "ImgUrl");
      // The list is presized to the row count; with no rows an empty list is returned, never null.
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
        _item.setEmpId(_tmpEmpId);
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
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteByCheckInId.a();
    int _argIndex = 1;
    if (checkInId == null) {
      _stmt.j0(_argIndex);
    } else {
      _stmt.n(_argIndex, checkInId);
    }
    __db.c();
    try {
      _stmt.s();
      __db.A();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByCheckInId.f(_stmt);
    }
  }

  @Override
  public boolean existsByCheckInId(String checkInId) {
    final String _sql = "select checkInId FROM CheckInDataModel WHERE checkInId =?";
    final t0 _statement = t0.l(_sql, 1);
    int _argIndex = 1;
    if (checkInId == null) {
      _statement.j0(_argIndex);
    } else {
      _statement.n(_argIndex, checkInId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final boolean _result;
      // No row gives false. An existing row gives a result from getInt on the checkInId text, so a
      // non-numeric id reads as 0 and also gives false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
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
