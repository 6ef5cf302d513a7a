/*
 * Implements LeadDao with Room on top of the LeadModel table. The constructor prepares an
 * insertion adapter and a shared DELETE statement once. Insert and deleteAll then run these inside
 * their own transactions, while count runs a plain COUNT(*) query through a pooled query object.
 * Each ProspectItem maps to eighteen columns in one fixed order, with slNo taken from getIndex and
 * every other column from a string getter. Each public method first checks that it is not being
 * called during a suspending transaction.
 */
package com.lms.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lms.dashboard.model.ProspectItem;

import java.util.Collections;
import java.util.List;

/**
 * Holds the database and the statement helpers built from it; all of them are created in the
 * constructor and reused for the object's lifetime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeadDaoImpl
implements LeadDao {private final RoomDatabase __db;

    // Turns each ProspectItem into one row by running the INSERT text below and calling bind for
    // the values.
    private final EntityInsertionAdapter<ProspectItem> __insertionAdapterOfLeadDatabase;

    // Shared DELETE statement; callers must acquire it and release it after use so it can be
    // reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only builds helpers; no SQL runs until insert, deleteAll or count is called.
    public LeadDaoImpl(final RoomDatabase __db) {this.__db = __db;

        this.__insertionAdapterOfLeadDatabase = new EntityInsertionAdapter<ProspectItem>(__db) {@Override
            public String createQuery() {
                // Placeholder order must match bind: eighteen values in column order. nullif turns
                // an index of 0 into NULL, so getIndex 0 lets SQLite pick slNo if it is an integer
                // key, while 7 is stored as 7. OR ABORT makes a constraint conflict, such as a
                // repeated key, fail the statement and throw.
                return "INSERT OR ABORT INTO `LeadModel` (`slNo`,`ProspectsId`,`LMSleadId`,`ProspectsType`,`category`,`followupdate`,`closerDate`,`appointmentdate`,`status`,`leadstatus`,`LMSStatus`,`Assiginto`,`mobile`,`ContactPerson`,`ProductName`,`lmsproducttype`,`AlternateName`,`AlternateNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             ProspectItem value) {
                // Positions follow the column list above; a wrong number here silently puts a
                // value in the wrong column.
                stmt.bindLong(1, value.getIndex());
                // Each string column binds SQL NULL for a null value, because bindString does not
                // accept null.
                if (value.getProspectsId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProspectsId());
                }
                if (value.getLmsLeadId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLmsLeadId());
                }
                if (value.getProspectsType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProspectsType());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategory());
                }
                if (value.getFollowUpDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFollowUpDate());
                }
                if (value.getCloserDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCloserDate());
                }
                if (value.getAppointmentDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAppointmentDate());
                }
                // Column names and getter names differ here: position 9 fills `status` from
                // getDemoStatus.
                if (value.getDemoStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDemoStatus());
                }
                if (value.getLeadStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLeadStatus());
                }
                // Position 11 fills `LMSStatus` from getNotes.
                if (value.getNotes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNotes());
                }
                // Position 12 fills `Assiginto` from getAssignedTo.
                if (value.getAssignedTo() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAssignedTo());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMobile());
                }
                if (value.getContactPerson() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getContactPerson());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getProductName());
                }
                if (value.getLmsProductType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLmsProductType());
                }
                if (value.getAlternateName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAlternateName());
                }
                if (value.getAlternateNumber() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getAlternateNumber());
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<ProspectItem>(__db) {@Override
            public String createQuery() {
                return "UPDATE OR ABORT `LeadModel` SET `slNo` = ?,`ProspectsId` = ?,`LMSleadId` = ?,`ProspectsType` = ?,`category` = ?,`followupdate` = ?,`closerDate` = ?,`appointmentdate` = ?,`status` = ?,`leadstatus` = ?,`LMSStatus` = ?,`Assiginto` = ?,`mobile` = ?,`ContactPerson` = ?,`ProductName` = ?,`lmsproducttype` = ?,`AlternateName` = ?,`AlternateNumber` = ? WHERE `slNo` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             ProspectItem value) {
                stmt.bindLong(1, value.getIndex());
                if (value.getProspectsId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProspectsId());
                }
                if (value.getLmsLeadId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLmsLeadId());
                }
                if (value.getProspectsType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProspectsType());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategory());
                }
                if (value.getFollowUpDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFollowUpDate());
                }
                if (value.getCloserDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCloserDate());
                }
                if (value.getAppointmentDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAppointmentDate());
                }
                if (value.getDemoStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDemoStatus());
                }
                if (value.getLeadStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLeadStatus());
                }
                if (value.getNotes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNotes());
                }
                if (value.getAssignedTo() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAssignedTo());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMobile());
                }
                if (value.getContactPerson() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getContactPerson());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getProductName());
                }
                if (value.getLmsProductType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLmsProductType());
                }
                if (value.getAlternateName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAlternateName());
                }
                if (value.getAlternateNumber() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getAlternateNumber());
                }
                stmt.bindLong(19, value.getIndex());
            }
        };

        // Reused statement that removes every row of LeadModel with no filter.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {@Override
            public String createQuery() {
                final String _query = "DELETE FROM LeadModel";
                return _query;
            }
        };
    }

    // All given items go in one transaction: if any row fails, the exception skips
    // setTransactionSuccessful and endTransaction rolls back the rows already inserted. With no
    // arguments the transaction commits nothing.
    @Override
    public void insert(final ProspectItem... leads) {
        // Room check that throws if this blocking call is made while a suspending transaction is
        // active.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLeadDatabase.insert(leads);
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs whether or not the insert succeeded, and commits only if
            // setTransactionSuccessful was reached.
            this.__db.endTransaction();
        }
    }

    // Empties the table inside a transaction; the row count returned by executeUpdateDelete is
    // discarded.
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // The query has no bind arguments, hence 0 on acquire; the pooled query object and the cursor
    // are both given back in finally.
    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM LeadModel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row even for an empty table, giving 0; the else branch covers a
            // cursor with no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Close the cursor before releasing the query object back to its pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every bound value is a long or a string, so no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
