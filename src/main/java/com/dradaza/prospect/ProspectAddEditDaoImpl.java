/*
 * Stores and reads StoreBundle rows in the SQLite table ProspectsAddEdit through Room, mapping
 * count to slNo, title, remark, subtitle and description to the text columns image1Tag,
 * jsonString, image2Tag and image3Tag, and thumbnail, photo and signature to the blob columns
 * image1 to image3. The constructor compiles the insert and delete statements once and they are
 * reused for the life of the object. insert and deleteById write inside a transaction, while count
 * and getAll run a one-off query and turn the cursor into a result. Every method first asserts
 * that it is not on the main thread.
 */
package com.dradaza.prospect;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of ProspectAddEditDao, bound to the database passed to the
 * constructor.
 */
public final class ProspectAddEditDaoImpl implements ProspectAddEditDao {
  private final RoomDatabase database;

  /**
   * One compiled DELETE reused across calls; deleteById borrows it with acquire and hands it back
   * with release.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Binds a StoreBundle's eight fields to the INSERT parameters in the column order written in
   * createQuery.
   */
  private final EntityInsertionAdapter<StoreBundle> insertionAdapter;

  public ProspectAddEditDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The update adapter is built but not kept.
    this.insertionAdapter = new EntityInsertionAdapter<StoreBundle>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a count of 0 into NULL so the table assigns slNo, while any other
        // value is stored as given, e.g. count 0 gives a new key but count 7 writes row 7, and OR
        // ABORT makes the insert fail if row 7 already exists.
        return "INSERT OR ABORT INTO `ProspectsAddEdit` (`slNo`,`image1Tag`,`jsonString`,`image2Tag`,`image3Tag`,`image1`,`image2`,`image3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          StoreBundle entity) {
        // Parameter 1 is slNo; parameters 2 to 8 follow the column list of the INSERT in the same
        // order.
        statement.bindLong(1, entity.getCount());
        // Each nullable field is bound with bindNull when absent, so a missing value is stored as
        // SQL NULL rather than being passed to bindString or bindBlob.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRemark());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubtitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(6);
        } else {
          // The three image columns take the raw byte arrays as blobs.
          statement.bindBlob(6, entity.getThumbnail());
        }
        if (entity.getPhoto() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getPhoto());
        }
        if (entity.getSignature() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getSignature());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<StoreBundle>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProspectsAddEdit` SET `slNo` = ?,`image1Tag` = ?,`jsonString` = ?,`image2Tag` = ?,`image3Tag` = ?,`image1` = ?,`image2` = ?,`image3` = ? WHERE `slNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          StoreBundle entity) {
        statement.bindLong(1, entity.getCount());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRemark());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubtitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getThumbnail());
        }
        if (entity.getPhoto() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getPhoto());
        }
        if (entity.getSignature() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getSignature());
        }
        // Parameter 9 fills the WHERE clause with the same count as parameter 1, so a row is
        // matched by its own slNo.
        statement.bindLong(9, entity.getCount());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A slNo that matches no row deletes nothing and raises no error.
        final String _query = "DELETE FROM ProspectsAddEdit WHERE slNo = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StoreBundle bundle) {
    // Room's check throws when called on the main thread unless the database was built to allow
    // it.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(bundle);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the insert back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteById(final int slNo) {
    this.database.assertNotMainThread();
    // The parameter is bound before the transaction opens, and the finally block releases the
    // statement so the next call can reuse it.
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, slNo);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM ProspectsAddEdit";
    // Borrows a pooled query with no arguments; it is released in the finally block together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 branch covers only a cursor with no rows at all.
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

  @Override
  public List<StoreBundle> getAll() {
    final String _sql = "SELECT * FROM ProspectsAddEdit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "slNo");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image1Tag");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image2Tag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "image3Tag");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image1");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "image2");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "image3");
      // The list is sized to the cursor's row count, so it holds exactly one StoreBundle per row.
      final List<StoreBundle> _result = new ArrayList<StoreBundle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreBundle _item;
        _item = new StoreBundle();
        // slNo goes back into count, the same field insert uses for the key.
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        final String _tmpTitle;
        // NULL columns are read back as null; the same check repeats for each text and blob
        // column.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final byte[] _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getBlob(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final byte[] _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
        }
        _item.setPhoto(_tmpPhoto);
        final byte[] _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        }
        _item.setSignature(_tmpSignature);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to an int, String or byte[] with no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
