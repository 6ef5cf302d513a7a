/*
 * Helpers for the visit tests. await pumps the Robolectric main looper until a condition holds,
 * while received and count read the requests the backend stub got for an action.
 */
package com.drarilia;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import org.robolectric.shadows.ShadowLooper;

/** Waits for the app's replies, and tells what the backend stand-in received (tests of visits and customer service visits). */
public class BackendCalls {

    /**
     * Runs the main looper, its clock keeping pace, until done holds (replies arrive on a worker
     * thread, then on the main looper), then half a second more (RequestHelper frees its one-request
     * lock 500 ms after a request).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of 20 ms of looper time plus 20 ms of real sleep, about 6 s of
        // each; the real sleep gives worker-thread replies time to arrive. A condition still false
        // afterwards is not reported here, so the callers' assertions catch it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** The request the server received for the action after it had had before of them. */
    public static JsonObject received(String action, int before) throws InterruptedException {
        await(() -> stub().received(action).size() > before);
        List<JsonObject> all = stub().received(action);
        // Returns the newest request for the action, or null if none beyond before arrived in
        // time. For example, before 1 waits for a second request and returns the last one.
        return all.size() > before ? all.get(all.size() - 1) : null;
    }

    public static int count(String action) {
        return stub().received(action).size();
    }

    public static BackendStub stub() {
        try {
            return BackendStub.start();
        } catch (Exception e) {
            // The checked exception becomes an unchecked one, so these helpers can be called from
            // inside lambdas.
            throw new IllegalStateException(e);
        }
    }
}
