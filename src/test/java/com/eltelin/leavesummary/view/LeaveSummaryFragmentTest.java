/*
 * One test: opening the leave summary from the hub starts no activity, and the balance rows appear
 * inside HomeActivity itself.
 */
package com.eltelin.leavesummary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.PushTestSupport;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The leave balance opens in the hub. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSummaryFragmentTest {

    @Test
    public void showsTheBalanceLessTheLeavesTaken() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        // A null return means no new activity started, so the rows are looked up in home.
        assertNull(Home.open(home, home.getString(R.string.leave_summary)));
        RecyclerView rows = home.findViewById(R.id.rv_leave_summary);
        PushTestSupport.await(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        // The casual leave type comes first.
        View casual = rows.getChildAt(0);
        assertEquals("Casual Leave", ((TextView) casual.findViewById(R.id.tv_leave_typ)).getText().toString());
        // 12 a year, 2 days pending and 2 authorized
        assertEquals("4", ((TextView) casual.findViewById(R.id.tv_units)).getText().toString());
        // The balance is the yearly 12 less the 4 days counted above: 12 − 4 = 8.
        assertEquals("8", ((TextView) casual.findViewById(R.id.tv_balance_unit)).getText().toString());
    }
}
