package com.dranetec.sdk.persistence;

import android.content.Context;

import n.a.a.b;

/**
 * Preferences store under the name "com.dranetec.core.sdk" with version 1.
 */
class CoreSDKPreferences extends b {

    CoreSDKPreferences(Context context) {
        super(context, "com.dranetec.core.sdk", 1);
    }
}
