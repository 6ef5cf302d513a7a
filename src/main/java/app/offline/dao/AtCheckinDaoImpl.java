package app.offline.dao;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import c.u.a.f_2;

import com.dradaza.prospect.StoreItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AtCheckinDaoImpl implements AtCheckinDao {
  private final q0 __db;

  private final e0<StoreItem> __insertionAdapterOfStoreItem;

  private final x0 __preparedStmtOfClear;

  public AtCheckinDaoImpl(q0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreItem = new e0<StoreItem>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns a count of 0 into NULL so SQLite assigns the next slNo; any other
        // count is inserted as given and ABORT fails on a duplicate.
        return "INSERT OR ABORT INTO `AtCheckinData` (`slNo`,`jsonString`,`lattitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(f_2 stmt, StoreItem value) {
        // The count goes into slNo; label, detail and note go into jsonString, lattitude and
        // longitude, in that order.
        stmt.N(1, value.getCount());
        // A null field is bound as SQL NULL, so getAll reads it back as null.
        if (value.getLabel() == null) {
          stmt.j0(2);
        } else {
          stmt.n(2, value.getLabel());
        }
        if (value.getDetail() == null) {
          stmt.j0(3);
        } else {
          stmt.n(3, value.getDetail());
        }
        if (value.getNote() == null) {
          stmt.j0(4);
        } else {
          stmt.n(4, value.getNote());
        }
      }
    };
    // This update adapter is built but never stored, so nothing here calls it.
    new d0<StoreItem>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `AtCheckinData` SET `slNo` = ?,`jsonString` = ?,`lattitude` = ?,`longitude` = ? WHERE `slNo` = ?";
      }
    };
    this.__preparedStmtOfClear = new x0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM AtCheckinData";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StoreItem... storeItems) {
    // All items go in one transaction: if one insert aborts, none of them are kept.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfStoreItem.i(storeItems);
      __db.A();
    } finally {
      // Ends the transaction; it commits only if the success call above was reached.
      __db.g();
    }
  }


  @Override
  public List<StoreItem> getAll() {
    final String _sql = "SELECT * FROM AtCheckinData";
    final t0 _statement = t0.l(_sql, 0);
    __db.b();
    // Columns are looked up by name below, so the order of SELECT * does not matter.
    final Cursor _cursor = androidx.room.a1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCount = androidx.room.a1.b.e(_cursor, "slNo");
      final int _cursorIndexOfLabel = androidx.room.a1.b.e(_cursor, "jsonString");
      final int _cursorIndexOfDetail = androidx.room.a1.b.e(_cursor, "lattitude");
      final int _cursorIndexOfNote = androidx.room.a1.b.e(_cursor, "longitude");
      // Returns an empty list, not null, when the table has no rows.
      final List<StoreItem> _result = new ArrayList<StoreItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreItem _item;
        _item = new StoreItem();
        final int _tmpCount;
        // slNo is read with getInt, so a key above the int range would be cut down.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpLabel;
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
      // The cursor and the statement are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.b();
    // The prepared DELETE is taken here and handed back in finally so it can be used again.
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
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM AtCheckinData";
    final t0 _statement = t0.l(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.a1.c_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row; the 0 fallback only covers a cursor that is empty.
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
