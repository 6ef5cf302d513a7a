/*
 * Writes one check-in through the check-in DAO of the app's database, changes its image URL by
 * check-in id and reads every row back. All of this runs on a worker thread because the database
 * rejects main-thread queries. The main thread only waits on the future and then checks that
 * exactly one row holds the employee id and the new URL.
 */
package com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.utils.checkin.CheckInDao;
import com.utils.checkin.CheckInData;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KentRiseDatabaseTest {

    @Test
    public void storesAndReadsACheckIn() throws Exception {
        // Room refuses the main thread, as the app's own callers do their work off it.
        List<CheckInData> rows = Executors.newSingleThreadExecutor().submit(() -> {
            CheckInDao dao = KentRiseDatabase.getInstance(RuntimeEnvironment.getApplication()).getCheckInDao();
            CheckInData checkIn = new CheckInData();
            checkIn.setEmpID("E100");
            checkIn.setCheckInId("42");
            checkIn.setImgPath("/photos/42.jpg");
            dao.insertAll(checkIn);
            // The second argument is the check-in id used as the key, so it must equal the id
            // inserted above; otherwise no row changes and the URL assertion at the end fails.
            dao.updateImgUrl("https://img/42.jpg", "42");
            assertTrue(dao.existsByCheckInId("42"));
            return dao.getAll();
        }).get();
        assertEquals(1, rows.size());
        assertEquals("E100", rows.get(0).getEmpID());
        assertEquals("https://img/42.jpg", rows.get(0).getImgUrl());
    }
}
