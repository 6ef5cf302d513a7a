/*
 * Keeps queued events in the events table, where each row holds the whole event serialized by Gson
 * in data, next to its recorded time and type. Rows are read back ordered by recorded time with
 * their row ids, optionally leaving out given ids. deleteEvents removes rows by those ids, and
 * countEvents reports how many rows remain.
 */
package com.dranetec.sdk.persistence.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.Pair;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class EventsTable extends BaseTable {

    // Database creation sql statement
    static void createTable(SQLiteDatabase database) {

        String CREATE_TABLE_SCRIPT =
                "CREATE TABLE IF NOT EXISTS events ("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "recorded_at TEXT, "
                        + "event_type TEXT, "
                        + "data TEXT NOT NULL);";

        createTableSafely("events", database, CREATE_TABLE_SCRIPT);
    }

    private static final String logTag = "EventsTable";

    void insertEvent(SQLiteDatabase database, Event event) {

        // The full event goes into data as JSON; recorded_at and event_type repeat two of its
        // fields so SQL can sort by time and onUpgrade can delete by type. Serialization runs
        // before any write, so a Gson failure leaves the table untouched.
        String eventData = StaticUtilsAdapter.getGson().toJson(event);

        ContentValues values = new ContentValues();
        values.put("recorded_at", event.recordedAt);
        values.put("event_type", event.type);
        values.put("data", eventData);

        // insert the values into the table
        database.insert("events", null, values);
    }

    /**
     * Uses the same id filtering as the custom events table: null and non-positive ids are
     * dropped, the trailing comma is trimmed, and an empty result skips the delete. For ids [2, 5]
     * the clause is "id IN (2,5)".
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
                    "events",
                    "id IN (" + idsToDeleteStr.substring(0, idsToDeleteStr.length() - 1) + ")",
                    null);
        } catch (Exception e) {
            HTLogger.error(logTag, "events.deleteEvents: " + e.getMessage());
        }
    }

    /**
     * Reads up to eventsToRead rows, 5000 if null, oldest first. When eventsToSkip is non-empty,
     * the listed ids are left out.
     */
    Pair<List<Event>, List<Integer>> getLastEvents(SQLiteDatabase database, Integer eventsToRead, Collection<Integer> eventsToSkip) {
        if (eventsToRead == null) {
            eventsToRead = 5000;
        }

        // selectionArgs stays null because any skip list is inlined into the clause, and with no
        // skip list the query has no WHERE at all. For skip ids {3, 7} the clause is "id NOT IN
        // (3,7)".
        String selection = null;
        String[] selectionArgs = null;
        if (eventsToSkip != null && !eventsToSkip.isEmpty()) {
            // ids are integers, so they are inlined as a list instead of one bound argument
            selection = "id NOT IN (" + TextUtils.join(",", eventsToSkip) + ")";
        }
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("events");

        // Only id and data are read, since data holds the complete event. recorded_at is TEXT, so
        // ascending order is string order.
        Cursor cursor = qb.query(database,
                new String[]{"events.id", "data"},
                selection,  // where
                selectionArgs,
                null, // not using group by
                null, //having by clause
                "events.recorded_at ASC", // order by
                String.valueOf(eventsToRead));

        if (cursor == null || cursor.isClosed()) {
            return Pair.create(
                    Collections.<Event>emptyList(),
                    Collections.emptyList()
            );
        }

        List<Event> toReturn = new ArrayList<>();
        List<Integer> eventIds = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    if (!cursor.isClosed()) {
                        // Each event is rebuilt from its JSON, and the id at the same index in
                        // eventIds names its row.
                        Event event = StaticUtilsAdapter.getGson().fromJson(cursor.getString(1), Event.class);
                        toReturn.add(event);

                        int id = Integer.valueOf(cursor.getString(0));
                        eventIds.add(id);
                    } else {
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure while reading, such as malformed JSON in data, is logged and the rows
            // parsed so far are returned; the cursor is closed in either case.
            HTLogger.error(logTag, "events.getLastEvent: " + e.getMessage());
        } finally {
            cursor.close();
        }

        return Pair.create(toReturn, eventIds);
    }

    /**
     * Returns 0 both for an empty table and when counting fails, as countRows does.
     */
    long countEvents(SQLiteDatabase database) {
        return countRows("events", database);
    }
}
