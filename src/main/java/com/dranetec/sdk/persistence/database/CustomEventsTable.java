/*
 * Stores custom events in the custom_events table, one row per event holding its recorded time,
 * data text and event id, plus an autoincrement row id. Rows are inserted one at a time and read
 * back in recorded_at order together with their row ids. Those ids are what deleteEvents takes, so
 * the two lists returned by getLastEvents must stay aligned index by index.
 */
package com.dranetec.sdk.persistence.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Pair;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.CustomEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CustomEventsTable extends BaseTable {

    /**
     * IF NOT EXISTS lets this run both from onCreate and from the upgrade of a version 1 database
     * without failing on an existing table.
     */
    static void createTable(SQLiteDatabase database) {
         String CREATE_TABLE_SCRIPT =
                "CREATE TABLE IF NOT EXISTS custom_events ("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "recorded_at TEXT, "
                        + "data TEXT NOT NULL,"
                        + "event_id TEXT NOT NULL);";

        createTableSafely("custom_events", database , CREATE_TABLE_SCRIPT);
    }

    private static final String logTag = "CustomEventsTable";

    /**
     * A failed insert is logged and dropped, and the caller gets no sign that the event was not
     * stored.
     */
    void insertEvent(SQLiteDatabase database, CustomEvent event) {

        ContentValues values = new ContentValues();
        values.put("recorded_at", event.mRecordedAt);
        values.put("data", event.mData);
        values.put("event_id", event.mId);

        HTLogger.debug(logTag, "Adding custom event data to table " + values);

        try {
            database.insert("custom_events", null, values);
        } catch (Exception e) {
            HTLogger.error(logTag, "custom_events.addEvent: " + e.getMessage());
        }
    }

    /**
     * Null and non-positive ids are skipped and the rest are joined with commas, then the trailing
     * comma is cut. For ids [4, null, 0, 9] the clause is "id IN (4,9)". An input with no usable
     * id returns before touching the database.
     */
    void deleteEvents(SQLiteDatabase database, List<Integer> eventIds) {
        StringBuilder idsToDelete = new StringBuilder();
        for (Integer eventId : eventIds) {
            if (eventId != null && eventId > 0) {
                idsToDelete.append(eventId).append(",");
            }
        }
        if (idsToDelete.length() == 0) return;

        try {
            String idsToDeleteStr = idsToDelete.toString();
            database.delete(
                    "custom_events",
                    "id IN (" + idsToDeleteStr.substring(0, idsToDeleteStr.length() - 1) + ")",
                    null);
        } catch (Exception e) {
            HTLogger.error(logTag, "custom_events.deleteEvents: " + e.getMessage());
        }
    }

    /**
     * Reads up to eventsToRead rows, or 5000 when it is null, ordered by recorded_at. That column
     * is TEXT, so rows are ordered by string comparison.
     */
    Pair<List<CustomEvent>, List<Integer>> getLastEvents(SQLiteDatabase database, Integer eventsToRead) {
        if (eventsToRead == null) {
            eventsToRead = 5000;
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("custom_events");

        Cursor cursor = qb.query(database,
                new String[]{"custom_events.id", "data", "recorded_at", "event_id" },
                null,  // No where clause
                null,
                null, // not using group by
                null, //having by clause
                "custom_events.recorded_at",
                String.valueOf(eventsToRead));

        if (cursor == null || cursor.isClosed()) {
            return new Pair<>(Collections.<CustomEvent>emptyList(), Collections.emptyList());
        }

        List<CustomEvent> toReturn = new ArrayList<>();

        List<Integer> eventIds = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                    if (!cursor.isClosed()) {
                        // Columns follow the projection order: 0 is the id, 1 is data, 2 is
                        // recorded_at and 3 is event_id.
                        CustomEvent customEvent = new CustomEvent(cursor.getString(1), cursor.getString(2), cursor.getString(3));
                        toReturn.add(customEvent);

                        // The id at the same index in eventIds belongs to the event just added,
                        // which lets callers delete exactly the rows they read.
                        int id = Integer.valueOf(cursor.getString(0));
                        eventIds.add(id);
                    } else {
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure partway through is logged and the rows read so far are still returned; the
            // finally block closes the cursor on every path.
            HTLogger.error(logTag, "custom_events.getLastEvent: " + e.getMessage());
        } finally {
            cursor.close();
        }

        return new Pair<>(toReturn, eventIds);
    }
}
