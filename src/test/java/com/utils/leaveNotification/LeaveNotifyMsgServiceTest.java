/*
 * Covers the leave-approval push sent to a signed-in supervisor. A data bundle is pushed, and the
 * content intent of the posted notification is read back. In the foreground, that intent goes
 * straight to the approval screen with the ApproveLeave parcel. In the background, it goes to
 * SplashActivity, which starts the hub, which then starts the approval screen. All the helpers
 * read the notification under id 0.
 */
package com.utils.leaveNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.PushTestSupport;
import com.eltelin.approveleave.ApproveLeave;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.SplashActivity;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A leave to approve, pushed to the supervisor: its notification opens the approval list, in the foreground or through the start. */
@RunWith(RobolectricTestRunner.class)
public class LeaveNotifyMsgServiceTest {

    /**
     * Builds a push payload with notification fields plus the custom fields the service reads. The
     * leave number is the value the assertions follow through to the opened screen.
     */
    static Bundle leaveToApprove() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Leave request");
        data.putString("gcm.n.body", "Demo User applied for 2 days");
        data.putString("actionType", "Approve Leave");
        data.putString("employeeName", "Demo User");
        data.putString("employeeCode", "E1001");
        data.putString("LeaveApplicationNumber", "LA-0901");
        return data;
    }

    /**
     * Returns the intent that notification 0's PendingIntent would fire. The second-leave test
     * relies on a later push landing under the same id 0.
     */
    static Intent tapped() {
        NotificationManager manager = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Polls until the activity has started another one and keeps that intent. The one-element
     * array lets the lambda store its result, because a captured local must be effectively final.
     */
    static Intent next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        PushTestSupport.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void inTheForegroundTheTapOpensTheApprovalList() throws Exception {
        Home.signIn("manager", "manager@123");
        // The boolean chooses foreground (false) or background (true) delivery, which decides
        // whether the tap goes to the list or to the start screen.
        PushTestSupport.push(leaveToApprove(), false);
        Intent open = tapped();
        assertEquals(FragmentBaseActivity.APPROVE_LEAVE, open.getAction());
        assertEquals("LA-0901", ((ApproveLeave) open.getParcelableExtra(Constant.EXTRA_DATA)).getLeaveApplicationNumber());
    }

    @Test
    public void aSecondLeaveTappedOpensTheSecondLeave() throws Exception {
        Home.signIn("manager", "manager@123");
        PushTestSupport.push(leaveToApprove(), false);
        Bundle second = leaveToApprove();
        second.putString("LeaveApplicationNumber", "LA-0902");
        PushTestSupport.push(second, false);
        // The latest leave must win: the tap would open LA-0901 if the second push had not
        // replaced the notification's intent.
        assertEquals("LA-0902", ((ApproveLeave) tapped().getParcelableExtra(Constant.EXTRA_DATA)).getLeaveApplicationNumber());
    }

    @Test
    public void inTheBackgroundTheStartHandsTheLeaveToTheHubWhichOpensTheList() throws Exception {
        Home.signIn("manager", "manager@123");
        PushTestSupport.push(leaveToApprove(), true);
        Intent open = tapped();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

        // Runs the start screen with the tapped intent; the hub is then built from whatever the
        // start screen launched.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(splash)).setup().get();
        // The hub starts the approval list during its own setup, so its next started activity is
        // read without waiting.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentBaseActivity.APPROVE_LEAVE, list.getAction());
        assertEquals("LA-0901", ((ApproveLeave) list.getParcelableExtra(Constant.EXTRA_DATA)).getLeaveApplicationNumber());
        FragmentBaseActivity approvals = Robolectric.buildActivity(FragmentBaseActivity.class, list).setup().get();
        RecyclerView rows = approvals.findViewById(R.id.rv_approve_leave);
        // The rows load asynchronously; once any row appears, exactly one is expected.
        PushTestSupport.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
