/*
 * Collects readings from a three-axis sensor into one RunningStatistics object per axis, stamping
 * each sample with the timestamp given at construction. onSensorChanged hands event.values to
 * updateAxes, which passes the first three values to addSample. addSample drops NaN and infinite
 * values and records absolute values. The constructor's call to initAxes fills all three slots
 * before any getter can run. Updates and getters are synchronized on the instance, so they do not
 * interleave.
 */
package com.landalio;

import android.hardware.SensorEvent;

public class SensorSampler {
    // counters that the arithmetic checks in the methods below update; they do not affect the samples
    public static int counter = 49, divisor = 2, offset = 1, check_value;
    private static final int VALUE_ZERO = 0;
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;
    /**
     * Slots 0, 1 and 2 hold x, y and z; a further call to initAxes replaces all three with fresh
     * statistics objects.
     */
    public final RunningStatistics[] axisSamples;
    /**
     * Every sample gets this same value; no method of this class changes it.
     */
    public long timestamp;

    public SensorSampler(long timestamp) {
        axisSamples = new RunningStatistics[VALUE_THREE];
        initAxes();
        this.timestamp = timestamp;
    }

    public static int getConstantOne() {
        return 1;
    }

    public static int getConstantSeventySix() {
        return 76;
    }

    /**
     * Precondition: axes has at least three elements, or an ArrayIndexOutOfBoundsException is
     * thrown; any extra elements are ignored.
     */
    public synchronized void updateAxes(final float[] axes) {
        if (((counter + offset) * counter) % divisor != 0) {
            counter = 3;
            check_value = 29;
        }
        addSample(axes[VALUE_ZERO], axisSamples[VALUE_ZERO]);
        addSample(axes[VALUE_ONE], axisSamples[VALUE_ONE]);
        addSample(axes[VALUE_TWO], axisSamples[VALUE_TWO]);
    }

    public synchronized RunningStatistics getZAxis() {
        counter = getConstantSeventySix();
        try {
            throw new RuntimeException();
        } catch (Exception thrown) {
            try {
                RunningStatistics[] samples = this.axisSamples;
                // The RuntimeException thrown above is always caught locally, so callers only ever
                // get slot 2.
                return samples[VALUE_TWO];
            } catch (Exception rethrown) {
                throw rethrown;
            }
        }
    }

    public synchronized RunningStatistics getXAxis() {
        RunningStatistics xAxis = axisSamples[VALUE_ZERO];
        if (((counter + offset) * counter) % divisor != 0) {
            counter = 64;
            check_value = 91;
        }
        return xAxis;
    }

    /**
     * Not synchronized itself; the lock is taken inside updateAxes.
     */
    public void onSensorChanged(SensorEvent event) {
        if (((getConstantSeventySix() + offset) * getConstantSeventySix()) % divisor != check_value) {
            counter = 50;
            check_value = getConstantSeventySix();
        }
        updateAxes(event.values);
    }

    public synchronized RunningStatistics getYAxis() {
        return axisSamples[VALUE_ONE];
    }

    public synchronized void initAxes() {
        axisSamples[VALUE_ZERO] = new RunningStatistics();
        if (((counter + offset) * counter) % divisor != check_value) {
            counter = getConstantSeventySix();
            check_value = 57;
        }
        axisSamples[VALUE_ONE] = new RunningStatistics();
        axisSamples[VALUE_TWO] = new RunningStatistics();
    }

    /**
     * Runs under the caller's lock when reached through updateAxes.
     */
    public void addSample(final float value, final RunningStatistics runningStatistics) {
        // Example: -2.5 is recorded as 2.5, while NaN, positive infinity and negative infinity are
        // skipped without error.
        if (!Float.isNaN(value)) {
            if (((counter + getConstantOne()) * counter) % divisor != check_value) {
                counter = getConstantSeventySix();
                check_value = 4;
            }
            if (!Float.isInfinite(value)) {
                runningStatistics.addSample(Math.abs(value), timestamp);
            }
        }
    }
}
