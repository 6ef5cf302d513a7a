package com.utils.leaveNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.FragmentBaseActivity;
import com.eltelin.P07TestSupport;
import com.eltelin.approveleave.ApproveLeave;
import com.google.firebase.messaging.RemoteMessage;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaveNotifyMsgServiceTest {

    @Test
    public void aLeavePushOpensTheApprovalScreenWithTheLeave() throws Exception {
        P07TestSupport.signIn("manager", "manager@123");
        Robolectric.buildActivity(FragmentBaseActivity.class).setup();
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Leave request");
        data.putString("gcm.n.body", "Demo User applied for 2 days");
        data.putString("actionType", "Approve Leave");
        data.putString("employeeName", "Demo User");
        data.putString("LeaveApplicationNumber", "LA-0801");
        Robolectric.setupService(LeaveNotifyMsgService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Leave request", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FragmentBaseActivity.APPROVE_LEAVE, open.getAction());
        assertEquals("LA-0801", ((ApproveLeave) open.getParcelableExtra(Constant.EXTRA_DATA)).getLeaveApplicationNumber());
    }
}
