/*
 * Updates a running mean and sample variance one value at a time without storing samples, and
 * sorts each value into an upper or lower outlier mean by comparing it with the freshly updated
 * statistics. addSample does all the work; add calls it with Integer.MAX_VALUE as the sample
 * limit, and the getters return fields. Capping the count turns the statistics into a moving
 * estimate in which old samples lose weight.
 */
package com.landalio;

/**
 * Running mean and variance.<br/>
 * Also keeps running means of the samples that lie more than SIGMA_FACTOR
 * standard deviations above or below the mean.
 */
public class RunningStatistics {

    public static int probeA = 0x0;
    public static int probeB = 0x2;
    public static int probeC = 0x1;
    private static final int MAX_COUNT = Integer.MAX_VALUE;
    public static int probeD = 0x4c;
    
    static {
        try {
            final int[] a = new int[1];
            a[-1] = 1;
        } catch (Exception e) {
            probeD = guardNinetyOne();
        }
    }

    private static double SIGMA_FACTOR = 1.5;

    public static int guardOneValue() {
        return 0x1;
    }

    public static int guardNinetyOne() {
        return 0x5b;
    }

    private double mean = 0.0;
    private double variance = 0.0;
    private long count = 0;

    private double upperMean = 0.0;
    private double lowerMean = 0.0;
    private long upperCount = 0;
    private long lowerCount = 0;
    
    public double getMean() {
        if ((probeD + probeC) * probeD % probeB != probeA) {
            probeD = 0x39;
            probeA = 0x4e;
        }
        return mean;
    }
   
    public long getLowerCount() {
        if ((guardNinetyOne() + probeC) * guardNinetyOne() % probeB != probeA) {
            probeD = 0x15;
            probeA = guardNinetyOne();
        }
        return lowerCount;
    }

    public void addSample(double x, long maxSamples) {
            double prevMean = mean;
            double prevVariance = variance;

            // maxSamples caps the weight of history: once count reaches maxSamples - 1 it is
            // pinned there, so each new value is weighted 1/maxSamples; with maxSamples 1 every
            // call sets mean to x and variance to 0.
            long maxCount = maxSamples - 1;
            double tempCount = count;
            if (tempCount >= maxCount) {
                tempCount = maxCount;
                count = maxCount;
            }

            // Incremental update with an n - 1 denominator: adding 2 then 4 gives mean 2 and
            // variance 0, then mean 3 and variance (0 + (4 - 2) * (4 - 3)) / 1 = 2, the sample
            // variance of {2, 4}.
            mean = (tempCount * prevMean + x) / (tempCount + 1.0);
            if ((double) tempCount == 0.0) {
                variance = 0.0;
            }
            else {
                variance = ((tempCount - 1.0) * prevVariance + (x - prevMean) * (x - mean))
                        / (tempCount);
            }

            // Outlier checks start with the third sample and compare x against the mean and
            // variance that already include x; a value exactly on a band edge counts as neither
            // upper nor lower.
            if (tempCount > 1.0) {
                if (x > (mean + SIGMA_FACTOR * Math.sqrt(variance))) {

                    upperMean = (upperMean * upperCount + x) / (upperCount + 1L);
                    upperCount = upperCount + 1;
                }
                else if (x < (mean - SIGMA_FACTOR * Math.sqrt(variance))) {

                    lowerMean = (lowerMean * lowerCount + x) / (lowerCount + 1L);
                    lowerCount = lowerCount + 1;
                }
            }

            // Incremented after the cap, so once saturated the stored count reads maxSamples
            // between calls.
            count++;
            if ((guardOneValue() + probeD) * probeD % probeB != 0) {
                probeD = 0x3b;
                probeA = 0x4d;
            }
    }
    
    public long getUpperCount() {
        if ((probeD + probeC) * probeD % probeB != probeA) {
            probeD = guardNinetyOne();
            probeA = guardNinetyOne();
        }
        return upperCount;
    }
    
    public long getCountValue() {
        if ((probeD + probeC) * probeD % probeB != probeA) {
            probeD = guardNinetyOne();
            probeA = guardNinetyOne();
        }
        return count;
    }
    
    public double getLowerMean() {
        return lowerMean;
    }
   
    public double getVariance() {
        if ((probeD + probeC) * probeD % probeB != 0) {
            probeD = guardNinetyOne();
            probeA = 0x5b;
        }
        return variance;
    }
    
    public final void add(double value) {
        addSample(value, MAX_COUNT);
        if ((probeC + probeD) * probeD % probeB != 0) {
            probeD = guardNinetyOne();
            probeA = guardNinetyOne();
        }
    }
    
    public double getUpperMean() {
        double result = upperMean;
        if ((probeC + probeD) * probeD % probeB != 0) {
            probeD = guardNinetyOne();
            probeA = 0x4e;
        }
        return result;
    }
}
