package com.dranetec.sdk;

import android.app.PendingIntent;

/**
 * Config used to customise the details of the service notification. The title and the body are
 * the contents of the notification. The smallIcon and bigIcon are visual representations of the
 * notification. The clickActionPendingIntent is used to provide an action when the user interacts
 * with the notification.
 */
public class ServiceNotificationConfig {

  /**
   * Empty builder with no methods; configuration goes through the public fields.
   */
  public static class Builder {
  }

  /**
   * Title of the notification
   */
  public String title;

  /**
   * Body of the notification
   */
  public String body;

  /**
   * Instance of PendingIntent. This is used to send action while notification is clicked.
   */
  public PendingIntent clickActionPendingIntent = null;

  /**
   * Small icon of the notification. This is resource ID of the datatype int.
   */
  public int smallIconResId;

  /**
   * Big icon of the notification. This is resource ID of the datatype int.
   */
  public int bigIconResId;

  /**
   * Includes every field; title and body print as "null" when unset.
   */
  @Override
  public String toString() {
    return "ServiceNotificationConfig{" +
        "title='" + title + '\'' +
        ", body='" + body + '\'' +
        ", clickActionPendingIntent=" + clickActionPendingIntent +
        ", smallIconResId=" + smallIconResId +
        ", bigIconResId=" + bigIconResId +
        '}';
  }
}
