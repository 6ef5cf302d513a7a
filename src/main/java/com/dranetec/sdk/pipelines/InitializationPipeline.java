/*
 * Runs SDK start-up as a chain of Bolts tasks. The auth step runs first; only if it succeeds is
 * the SDK marked initialized, followed by the permission step when requested. The final
 * continuation always runs and reports one outcome to the PipelineCallback: an error if either
 * step faulted, success otherwise.
 */
package com.dranetec.sdk.pipelines;

import android.content.Context;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.GetAuthDataStep;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.permissions.PermissionsRequestStep;
import com.dranetec.sdk.service.SdkServiceState;

import bolts.Continuation;
import bolts.Task;

public class InitializationPipeline implements Pipeline {

    private static final String TAG = InitializationPipeline.class.getSimpleName();
    private final PipelineStep<Void, String> authStep;
    private final PipelineStep<Void, Boolean> permissionStep;
    private final SdkServiceState sdkState;
    private final boolean requestPermissions;

    public InitializationPipeline(Context context, NetworkManagerImpl networkManager, HTConfig config,
                                  SdkServiceState sdkState, boolean requestPermissions) {
        this.authStep = new GetAuthDataStep(sdkState, config, networkManager);
        this.sdkState = sdkState;
        this.permissionStep = new PermissionsRequestStep(context);
        this.requestPermissions = requestPermissions;
    }

    public void start(final PipelineCallback callback) {
        HTLogger.debug(TAG, "executing initialization pipeline");

        // onSuccessTask skips its body when authentication faults and passes that error along, so
        // the last continuation sees the auth failure as its own fault.
        authStep.execute(null)
                .onSuccessTask(new Continuation<String, Task<Boolean>>() {
                    @Override
                    public Task<Boolean> then(Task<String> authTokenTask) {
                        HTLogger.debug(TAG, "Authentication token fetched successfully");
                        sdkState.setSdkInitialized(true);
                        if (requestPermissions) {
                            return permissionStep.execute(null);
                        } else {
                            // With permission requests disabled, an already finished task keeps
                            // the chain going. The Boolean itself is never inspected below, only
                            // whether the task faulted.
                            return Task.forResult(Boolean.TRUE);
                        }
                    }
                }).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> permissionRequestTask) {
                HTLogger.info(TAG, "Finishing initialization pipeline");

                if (permissionRequestTask.isFaulted()) {
                    callback.onError(permissionRequestTask.getError());
                } else {
                    callback.onSuccess();
                }

                return null;
            }
        });
    }
}
