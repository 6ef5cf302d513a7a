/*
 * Counts steps from the step-counter sensor since a saved baseline and pairs that count with the
 * time between the latest reading and a caller's event time. The constructor registers at once if
 * the sensor exists, and the first reading sets the baseline. getStepsData reports the difference,
 * saveBaseline moves the baseline to the current count, and unregister stops delivery.
 */
package com.dranetec.sdk.service.recievers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.StepsData;

public class StepsDataProvider implements SensorEventListener {
    private final SensorManager sensorManager;
    private Sensor stepSensor;
    /**
     * Counter value at the last saveBaseline or the first reading, with 0 meaning unset.
     */
    private int baselineStepCount;
    private long stepsRecordedAt;
    private int stepCount;


    public StepsDataProvider(Context context){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            HTLogger.warning("StepsDataProvider", "Can't obtain sensor manager service");
            return;
        }

        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepSensor != null) {
            sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);

        }

    }

    public void unregister() {
        if (sensorManager == null) {
            return;
        }
        sensorManager.unregisterListener(this);
    }

    /**
     * Returns null when there is no sensor or no new steps. With a baseline of 1000, a count of
     * 1012, a reading at 5000000000 ns and an event at 7000000000 ns, it returns 12 steps and 2000
     * ms; recordedAtInNano must use the same nanosecond clock as SensorEvent.timestamp.
     */
    public StepsData getStepsData(long recordedAtInNano) {
        if (stepSensor == null) {
            return null;
        }

        if (stepCount == baselineStepCount) {
            HTLogger.info("StepsDataProvider", "Steps data haven't changed");
            return null;
        }

        HTLogger.info("StepsDataProvider", "Returning pedometer increment " + (stepCount - baselineStepCount) +
                " for eventRecordedAt: " + recordedAtInNano +
                " for mStepsRecordedAt " + stepsRecordedAt);

        long timeDiffInMillis = (recordedAtInNano - stepsRecordedAt) / 1000000L;
        return new StepsData(stepCount - baselineStepCount, timeDiffInMillis);
    }

    /**
     * Call this after using getStepsData so the next report counts only newer steps.
     */
    public void saveBaseline() {
        baselineStepCount = stepCount;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            float[] values = event.values;
            if (values == null) {
                HTLogger.warning("StepsDataProvider", "event without values received");
                return;
            }
            // The step counter reports a running total since boot as a float, which is rounded
            // here to an int.
            stepCount = Math.round(event.values[0]);
            stepsRecordedAt = event.timestamp;
            // Because 0 means unset, the first reading becomes the baseline and yields no steps
            // until the count changes.
            if (baselineStepCount == 0) {
                baselineStepCount = stepCount;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
