package com.dranetec.sdk.persistence;

import android.content.Context;

import net.grandcentrix.tray.TrayPreferences;

/**
 * Preferences store under the name "com.dranetec.core.sdk" with version 1.
 */
class CoreSDKPreferences extends TrayPreferences {

    CoreSDKPreferences(Context context) {
        super(context, "com.dranetec.core.sdk", 1);
    }
}
