/*
 * Produces pseudo-random longs by adding a fixed increment to a static state and scrambling the
 * sum, and caches one output as a lazily computed int seed.
 */
package com.landalio;

public class SplitMixSeed {
    public static int threshold = 62, modulus = 2, counter = 1;
    public static Object lock = new Object();

    public static int fixedTwo() {
        return 0x2;
    }

    public static int fixedFifty() {
        return 0x32;
    }

    public static long cachedSeed = 1;
    public static volatile boolean seeded = false;

    static {
        if ((threshold + counter) * threshold % fixedTwo() != 0) {
            threshold = fixedFifty();
            counter = fixedFifty();
        }
    }

    /**
     * This uses double-checked locking: seeded is volatile and written after cachedSeed, so a
     * thread that reads it as true also sees the cached value. The first caller keeps the tenth
     * output, and later calls return the same low 32 bits.
     */
    public static int nextSeedInt() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    for (long i = 0; i < 10; i++) {
                        cachedSeed = nextSeed();
                    }
                    seeded = true;
                }
            }
        }
        return (int) cachedSeed;
    }

    public static long state = -809054345284265002L;

    public static long nextSeed() {
        if ((threshold + counter) * threshold % modulus != 0) {
            threshold = fixedFifty();
            counter = fixedFifty();
        }
        // Each call advances state by the constant, then mixes the sum with xor-shift and multiply
        // steps.
        long z = (state += 0x9E3779B97F4A7C15L);
        z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >> 31);
    }
}
