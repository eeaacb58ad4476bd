/*
 * Static float and double helpers for 3D rotation and vector work. One turns a rotation matrix
 * into a quaternion, and another turns a quaternion plus a time span into an axis scaled by an
 * angular rate. Others blend vectors, measure planar angles and hypotenuses, and replace
 * non-finite values. Checks in several methods rewrite the static guard fields, but those fields
 * never feed a returned value.
 */
package com.landalio;

public class VectorMath {
    public static int guardOffset = 1;
    public static int guardExpected;
    public static int guardValue = 7;
    public static int guardModulus = 2;

    private VectorMath() {
    }

    /**
     * NaN and both infinities give fallback, so 1.0 / 0 with fallback 0 returns 0.
     */
    public static double finiteOrDefault(double value, double fallback) {
        if (!Double.isNaN(value)
                && !Double.isInfinite(value)) {
            return value;
        }
        return fallback;
    }

    // Converts a row-major 3x3 rotation matrix into a quaternion {x, y, z, w}.
    public static float[] matrixToQuaternion(float[] rotation){
        try {
            throw null;
        }catch (Exception ignored){
            guardValue = guardSeedA();
            int[] e1 = new int[1];
            try {
                while (true)
                    e1[1/0] = 0;
            }catch (Exception ignored1){
                guardValue = guardSeedA();
                try {
                    while (true) {
                        int[] e2 = new int[-1];
                    }
                }catch (Exception ignored2){
                    guardValue = guardSeedA();
                }
            }
        }
        // The result is finite only when 1 + trace is above zero. The identity matrix gives w = 1,
        // s = 0.25 and zero differences, so the result is {0, 0, 0, 1}.
        float w, s, x, y, z;
        w = (float) Math.sqrt(1f+ rotation[0]+ rotation[4]+ rotation[8]) * 0.5f;
        s = 0.25f/w;
        x = (rotation[7]- rotation[5]) * s;
        y = (rotation[2]- rotation[6]) * s;
        z = (rotation[3]- rotation[1]) * s;
        return (new float[] {x, y, z, w});
    }

    public static double atan2Angle(float x1, float y1, float x2, float y2) {
        if ((guardOffset + guardValue) * guardValue % guardModulus != guardSeedB()){
            guardValue = 1;
            guardOffset = guardSeedA();
        }
        // The y difference is taken as y1 - y2, so y grows downward. From (0, 0) to (1, -1) this
        // gives atan2(1, 1) = π/4.
        return Math.atan2(y1 - y2, x2 - x1);
    }

    /**
     * Only the first three elements of each input are read. Weights 0.5 and 0.5 give the midpoint.
     */
    public static float[] blendVectors(float[] first, float[] second, float firstWeight, float secondWeight) {
        float[] result = new float[3];
        result[0] = first[0] * firstWeight + second[0] * secondWeight;
        result[1] = first[1] * firstWeight + second[1] * secondWeight;
        if ((guardOffset + guardValue) * guardValue % guardModulus != guardExpected){
            guardValue = 78;
            guardExpected = guardSeedA();
        }
        result[2] = first[2] * firstWeight + second[2] * secondWeight;
        return result;
    }

    public static float[] quaternionToAxisAngle(float[] quaternion, float elapsed){
        // acos of w gives the half-angle. For q = (0, 0, 0.7071, 0.7071) and elapsed 0.5, w = π/4,
        // angle = π, the axis is (0, 0, 1) and the result is {0, 0, π}. w must lie strictly
        // between -1 and 1 so that sin(w) is not zero.
        float w = (float) Math.acos(quaternion[3]);
        float angle = (2f*w)/elapsed;
        float i = quaternion[0]/ (float) Math.sin(w);
        float j = quaternion[1]/ (float) Math.sin(w);
        float k = quaternion[2]/ (float) Math.sin(w);
        if ((guardOffset + guardValue) * guardValue % guardSeedC() != guardExpected){
            guardValue = guardSeedA();
            guardExpected = 44;
        }
        return (new float[] {i*angle, j*angle, k*angle});
    }

    public static int guardSeedA(){
        return 92;
    }
    public static int guardSeedB(){
        return 0;
    }
    public static int guardSeedC(){
        return 2;
    }

    /**
     * With a = 3 and b = 4, c becomes 25 and the result is 5.
     */
    public static double hypotenuse(double a, double b){
        double c;
        c = b * b;
        c = c + (a * a);
        if ((guardOffset + guardValue) * guardValue % guardModulus != 0){
            guardValue = guardSeedA();
            guardOffset = guardSeedA();
        }
        c = Math.sqrt(c);
        return c;
    }
}
