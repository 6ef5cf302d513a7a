package app.offline.dao;

import android.database.Cursor;

import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import c.u.a.f_2;

import com.dradaza.prospect.StoreKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlriFenDaoImpl implements AlriFenDao {
    private final q0 __db;

    private final x0 __preparedStmtOfClear;

    public AlriFenDaoImpl(q0 __db) {
        this.__db = __db;
        // The insert adapter is built but never kept, so AlriFenDao cannot insert rows.
        new e0<StoreKey>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) lets an index of 0 have its slNo assigned by SQLite.
                return "INSERT OR ABORT INTO `AlriFenOfflineData` (`slNo`,`jsonString`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void g(f_2 stmt, StoreKey value) {
                stmt.N(1, value.getIndex());
                if (value.getValue() == null) {
                    stmt.j0(2);
                } else {
                    stmt.n(2, value.getValue());
                }
            }
        };
        this.__preparedStmtOfClear = new x0(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM AlriFenOfflineData";
                return _query;
            }
        };
    }

    @Override
    public List<StoreKey> getAll() {
        final String _sql = "SELECT * FROM AlriFenOfflineData";
        final t0 _statement = t0.l(_sql, 0);
        __db.b();
        // Columns are found by name; a missing jsonString value maps to a null value.
        final Cursor _cursor = androidx.room.a1.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIndex = androidx.room.a1.b.e(_cursor, "slNo");
            final int _cursorIndexOfValue = androidx.room.a1.b.e(_cursor, "jsonString");
            // Returns an empty list when the table has no rows.
            final List<StoreKey> _result = new ArrayList<StoreKey>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StoreKey _item;
                _item = new StoreKey();
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpValue;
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
        __db.b();
        final f_2 _stmt = __preparedStmtOfClear.a();
        // The DELETE runs in its own transaction and the statement is released in finally.
        __db.c();
        try {
            _stmt.s();
            __db.A();
        } finally {
            __db.g();
            __preparedStmtOfClear.f(_stmt);
        }
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
