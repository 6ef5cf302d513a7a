/*
 * Defines a request for target data, plus the callback that receives either the parsed summary or
 * a failure message.
 */
package com.zaltenor.a.request;

import android.app.Activity;

import com.zaltenor.achievement.TargetSummary;

public interface TargetRequest {
    void requestTargets(Activity activity, String productId, String type);
    interface Callback {
        void onSuccess(TargetSummary summary);
        void onFailure(String message);
    }
}
