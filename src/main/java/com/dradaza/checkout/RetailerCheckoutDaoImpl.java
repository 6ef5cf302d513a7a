/*
 * Implements the checkout record store over the RetailerCheckoutOffline table of a RoomDatabase.
 * The constructor builds the reusable insert and delete statements once. Each write runs inside
 * its own transaction, and each read acquires a query, walks a cursor and releases both in a
 * finally block. getAll maps the columns to CheckoutOfflineData fields, with retSlNo carried in
 * the count property.
 */
package com.dradaza.checkout;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RetailerCheckoutDaoImpl implements RetailerCheckoutDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<CheckoutOfflineData> __insertionAdapterOfCheckoutOfflineData;

	private final SharedSQLiteStatement __preparedStmtOfDeleteById;

	public RetailerCheckoutDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfCheckoutOfflineData = new EntityInsertionAdapter<CheckoutOfflineData>(__db) {
			@Override
			public String createQuery() {
				// nullif turns a count of 0 into NULL, so a record left at the default count is
				// stored without an explicit retSlNo. OR ABORT makes a conflicting row throw.
				return "INSERT OR ABORT INTO `RetailerCheckoutOffline` (`retSlNo`,`requestString`,`jsonString`,`image`) VALUES (nullif(?, 0),?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CheckoutOfflineData value) {
				// Parameter order must match the column list in createQuery: retSlNo,
				// requestString, jsonString, image. Null fields are bound as SQL NULL.
				stmt.bindLong(1, value.getCount());
				if (value.getRequestString() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getRequestString());
				}
				if (value.getJsonString() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getJsonString());
				}
				if (value.getImage() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindBlob(4, value.getImage());
				}
			}
		};
		this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM RetailerCheckoutOffline WHERE retSlNo = ?";
				return _query;
			}
		};
	}

	@Override
	public void insert(final CheckoutOfflineData... items) {
		// If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back
		// every item in the batch.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfCheckoutOfflineData.insert(items);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteById(final int recordSlNo) {
		__db.assertNotSuspendingTransaction();
		// The shared statement is acquired here and released in finally after the transaction
		// ends, so the next caller can reuse it.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, recordSlNo);
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteById.release(_stmt);
		}
	}

	@Override
	public List<CheckoutOfflineData> getAll() {
		final String _sql = "SELECT * FROM RetailerCheckoutOffline";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column indexes are looked up once before the loop, and a missing column throws
			// rather than reading the wrong data.
			final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retSlNo");
			final int _cursorIndexOfRequestString = CursorUtil.getColumnIndexOrThrow(_cursor, "requestString");
			final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
			final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
			// Sized from the cursor's row count; an empty table returns an empty list, never null.
			final List<CheckoutOfflineData> _result = new ArrayList<CheckoutOfflineData>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final CheckoutOfflineData _item;
				_item = new CheckoutOfflineData();
				final int _tmpCount;
				// retSlNo is read as an int into the count property, the same value deleteById
				// matches on.
				_tmpCount = _cursor.getInt(_cursorIndexOfCount);
				_item.setCount(_tmpCount);
				final String _tmpRequestString;
				if (_cursor.isNull(_cursorIndexOfRequestString)) {
					_tmpRequestString = null;
				} else {
					_tmpRequestString = _cursor.getString(_cursorIndexOfRequestString);
				}
				_item.setRequestString(_tmpRequestString);
				final String _tmpJsonString;
				if (_cursor.isNull(_cursorIndexOfJsonString)) {
					_tmpJsonString = null;
				} else {
					_tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
				}
				_item.setJsonString(_tmpJsonString);
				final byte[] _tmpImage;
				if (_cursor.isNull(_cursorIndexOfImage)) {
					_tmpImage = null;
				} else {
					_tmpImage = _cursor.getBlob(_cursorIndexOfImage);
				}
				_item.setImage(_tmpImage);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public int count() {
		final String _sql = "SELECT COUNT(*) FROM RetailerCheckoutOffline";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _result;
			// COUNT(*) always yields one row; the zero fallback covers a cursor with none.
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

	/**
	 * No type converters are needed, since every column maps to an int, a String or a byte array.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
