/*
 * Polls a condition while both the main looper's clock and real time advance, so background
 * replies posted back to the main thread can run. Each of up to 400 rounds idles 50 ms and sleeps
 * 50 ms, about 20 s in total, before failing; awaitStarted uses this to fetch the next activity a
 * screen launched.
 */
package com.solvelix.rise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits, as a user does, for what the screens do off the main thread (server replies); the clock runs meanwhile. */
final class Ui {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array holds the intent.
        // getNextStartedActivity removes what it returns, so the value must be kept rather than
        // fetched again.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
