/*
 * Blocking helpers over a single BackendStub. until waits through ProspectTestSupport.waitFor, and
 * sent waits for a request past a prior count and returns the newest. Callers take count before
 * acting and pass that number to sent.
 */
package com.lms;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Waits, as a user does, for the stand-in's replies (the survey and lead tests); the clock runs meanwhile. */
public final class Wait {

    /** Until done holds, then the half second after which RequestHelper takes the next request. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        com.zalnevan.ProspectTestSupport.waitFor(done);
    }

    /** The request for the action that the stand-in receives after the before it had. */
    public static JsonObject sent(String action, int before) throws Exception {
        until(() -> stub().received(action).size() > before);
        List<JsonObject> all = stub().received(action);
        // The newest request is returned, not the one at index before, so several new ones yield
        // only the last.
        return all.get(all.size() - 1);
    }

    public static int count(String action) {
        return stub().received(action).size();
    }

    private static BackendStub stub;

    /** The stand-in that Home.signIn started (one per JVM; started again, it would free the app's locks mid-test). */
    public static BackendStub stub() {
        try {
            // The stub is created on first use and kept in the static field for the rest of the
            // JVM.
            if (stub == null) stub = BackendStub.start();
            return stub;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
