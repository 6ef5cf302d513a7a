/*
 * Makes sure the runtime permissions are held, as one step of an asynchronous pipeline. execute
 * resolves at once when they are already held; otherwise it starts PermissionsRequestActivity and
 * returns the task of a pending completion source. The constructor registers the instance on the
 * default EventBus, so onRequestPermissionsResult receives the activity's
 * PermissionRequestFinishedEvent and completes that source. pendingResult is the state the two
 * methods share, so execute must have launched a request before the event arrives.
 */
package com.dranetec.sdk.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.eventbus.PermissionRequestFinishedEvent;
import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.pipelines.PipelineStep;

import bolts.Task;
import bolts.TaskCompletionSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PermissionsRequestStep implements PipelineStep<Void, Boolean> {

    private final Context context;
    private TaskCompletionSource<Boolean> pendingResult;

    public PermissionsRequestStep(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Called only behind the SDK level check in execute, because checkSelfPermission exists from
     * Android M on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isPermissionGranted(Context context, String permission) {
        int res = context.checkSelfPermission(permission);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Task<Boolean> execute(Void aVoid) {
        HTLogger.info("PermissionsRequestStep", "executing permission request step");
        // Below Android M permissions are granted at install time, so the step succeeds without
        // asking. From M to P fine location alone is enough; when that test fails, control falls
        // through to the check that requires both location and activity recognition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isPermissionGranted(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                return Task.forResult(true);
            } else if (isPermissionGranted(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && isPermissionGranted(context, Manifest.permission.ACTIVITY_RECOGNITION)) {
                return Task.forResult(true);
            } else {
                // A new source is created for each prompt and replaces any earlier one, so the
                // subscriber always completes the latest request.
                pendingResult = new TaskCompletionSource<>();
                HTLogger.debug("PermissionsRequestStep", "Show permission request dialog");
                Intent intent = new Intent(context, PermissionsRequestActivity.class);
                // NEW_TASK lets the activity start from a non-Activity context, such as an
                // application context.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
                return pendingResult.getTask();
            }
        } else {
            // Permission has already been granted
            return Task.forResult(true);
        }
    }

    @Subscribe
    public void onRequestPermissionsResult(PermissionRequestFinishedEvent event) {
        HTLogger.info("PermissionsRequestStep", "executed permission request step : " +
                "Location permission " + (event.foregroundGranted ? "granted" : "denied") + ", " +
                "Activity permission " + (event.backgroundGranted ? "granted." : "denied."));
        // Success needs both flags. Any denial fails the task with PermissionDeniedError and also
        // broadcasts a TrackingErrorEvent. The try variants leave an already completed task as it
        // is instead of throwing on a repeated event.
        if (event.foregroundGranted && event.backgroundGranted) {
            pendingResult.trySetResult(true);
        } else {
            pendingResult.trySetError(new TrackingInitError.PermissionDeniedError());
            EventBus.getDefault().post(
                    new TrackingErrorEvent(
                            new TrackingError(3)));
        }
    }
}
