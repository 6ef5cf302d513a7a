/*
 * Binds NotificationActivity's text view and toolbar by id when constructed, and clears those
 * fields again on unbind. Utils.findRequiredViewAsType fails with the quoted field name when a
 * view is missing or has the wrong type.
 */
package com.notification;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;
        target.tvNotificationContent = Utils.findRequiredViewAsType(source, R.id.tv_notification_content, "field 'tvNotificationContent'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvNotificationContent = null;
        target.toolbar = null;
    }
}
