/*
 * Opens the SDK's single SQLite database at schema version 3 and fronts both event tables. One
 * process-wide instance is created on the first getInstance call. Its constructor opens the
 * writable database at once, which runs onCreate or onUpgrade, and keeps that handle plus one
 * EventsTable and one CustomEventsTable for reuse. The data methods pass the shared handle to the
 * matching table helper, and onCreate and onUpgrade own the schema.
 */
package com.dranetec.sdk.persistence.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.CustomEvent;
import com.dranetec.sdk.models.Event;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper instance;
    private static final String logTag = DBHelper.class.getSimpleName();
    private static final Object instanceLock = new Object();
    private SQLiteDatabase database;
    private EventsTable eventsTable;
    private CustomEventsTable customEventsTable;

    private DBHelper(Context context) {
        super(context,
                "com.dranetec.core_android_sdk.db",
                null,
                3);
        initTables();
    }

    /**
     * Double-checked creation: only the context from the first call is used, and later calls
     * return the same helper whatever context they pass.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DBHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * getWritableDatabase creates or upgrades the file on first open, so onCreate or onUpgrade
     * runs inside this constructor call.
     */
    private void initTables() {
        if (database == null) {
            database = getWritableDatabase();
        }
        if (eventsTable == null) {
            eventsTable = new EventsTable();
        }

        if (customEventsTable == null) {
            customEventsTable = new CustomEventsTable();
        }
    }

    /**
     * Exceptions and OutOfMemoryError are caught here and turned into an empty pair, so callers
     * never get a throw from this read.
     */
    public Pair<List<Event>, List<Integer>> getLastEvents(Integer eventsToRead, Collection<Integer> eventsToSkip) {
        try {
            return eventsTable.getLastEvents(database, eventsToRead, eventsToSkip);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            HTLogger.error(logTag, "getLastEvent: " + e.getMessage());
            e.printStackTrace();
        }
        return new Pair<>(Collections.<Event>emptyList(), Collections.emptyList());
    }

	/**
	 * Unlike getLastEvents, no catch surrounds this call. The table's own try covers only the
	 * cursor iteration, so an exception from running the query reaches the caller.
	 */
	public Pair<List<CustomEvent>, List<Integer>> getLastCustomEvents(int eventsToRead) {
    	return customEventsTable.getLastEvents(database, eventsToRead);
	}

    /**
     * The whole batch is one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row of the batch, and a TrackingErrorEvent is
     * posted instead of rethrowing.
     */
    public void insertEvents(Collection<Event> events) {
        database.beginTransaction();
        try {
            for (Event event : events) {
                eventsTable.insertEvent(database, event);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            HTLogger.error(logTag, "events.addEvent: " + e.getMessage());
            EventBus.getDefault().post(
                    new TrackingErrorEvent(
                            new TrackingError(6)));
        } finally {
            database.endTransaction();
        }
    }

    /**
     * A single insert outside any transaction; failures are logged inside CustomEventsTable.
     */
    public void insertCustomEvent(CustomEvent event) {
        customEventsTable.insertEvent(database, event);
    }

    public long countEvents() {
        return eventsTable.countEvents(database);
    }

    public void deleteCustomEvents(List<Integer> eventIds) {
        customEventsTable.deleteEvents(database, eventIds);
    }

    public void deleteEvents(List<Integer> eventIds) {
        eventsTable.deleteEvents(database, eventIds);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventsTable.createTable(db);
        CustomEventsTable.createTable(db);
        HTLogger.info(logTag , "SDKDatabaseHelper onCreate called.");
    }

    /**
     * Steps are cumulative by old version. From version 1 both run: custom_events is created, then
     * location rows are removed. From version 2 only the removal runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HTLogger.info(logTag, "Upgrading database from " + oldVersion + " to " + newVersion);
        if (oldVersion == 1) {
            CustomEventsTable.createTable(db);
        }
        // We're deleting the "location" type records from the db
        if (oldVersion < 3) {
            try {
                db.delete(
                        "events",
                        "event_type = 'location'",
                        null
                );
            } catch (Exception e) {
                HTLogger.error(logTag, "events.deleteEvents: " + e.getMessage());
            }
        }
    }
}
