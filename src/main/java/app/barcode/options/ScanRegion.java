/*
 * Holds one scan region. It has int values set by setLeft and setYCount, each of which marks a bit
 * in bitField0, and two x0_2 coordinate lists that the add methods append to. Both lists start as
 * the shared m0_2.d object, so each add method may first replace its list with its own m0_2 copy
 * before appending. A registered DEFAULT_INSTANCE backs getDefaultInstance and newBuilder, whose
 * builder type is DetectorOptionsBuilder.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

import java.util.Arrays;
import java.util.List;

public final class ScanRegion extends s0_2 implements X0_2 {
    private static final ScanRegion DEFAULT_INSTANCE;
    /**
     * setYCount sets bit 1 and setLeft sets bit 2; the coordinate lists use no bit.
     */
    private int bitField0;
    private int ycount_;
    private int top_;
    private int right_;
    private int left_;
    private x0_2 xcoordinates_;
    private x0_2 ycoordinates_;

    // answers the base class's requests by operation index
    @Override
    public final Object t(int i, s0_2 message) {
        Object[] objects = {"", "", "", "", "", "", ""};
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new h1_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ScanRegion();
            }
            case 4: {
                return new DetectorOptionsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        ScanRegion defaultInstance = new ScanRegion();
        DEFAULT_INSTANCE = defaultInstance;
        s0_2.o(ScanRegion.class, defaultInstance);
    }

    public ScanRegion() {
        // Both fields hold the same m0_2.d object, so each add method swaps in a separate copy for
        // its own field instead of appending to the shared one.
        x0_2 empty;
        this.xcoordinates_ = empty = m0_2.d;
        this.ycoordinates_ = empty;
    }

    public static void setLeft(ScanRegion scanRegion, int value) {
        scanRegion.bitField0 |= 2;
        scanRegion.left_ = value;
    }

    public static void addXCoordinate(ScanRegion scanRegion, float value) {
        List coordinates = scanRegion.xcoordinates_;
        // grow into a mutable copy before the first add
        if (!((O_2) coordinates).a) {
            // Capacity doubles the current size, or is 10 for an empty list: a size of 0 gives 10,
            // and a size of 6 gives 12.
            int size = coordinates.size();
            int capacity = size == 0 ? 10 : size + size;
            m0_2 current = (m0_2) coordinates;
            // A capacity below current.c is rejected with IllegalArgumentException before any
            // field changes.
            if (capacity < current.c) {
                throw new IllegalArgumentException();
            }
            // Arrays.copyOf resizes current.b to the new capacity; the copy is stored in the field
            // before g runs, so the value goes into the copy and not into the old object.
            scanRegion.xcoordinates_ = new m0_2(Arrays.copyOf(current.b, capacity), current.c, true);
        }
        ((m0_2) scanRegion.xcoordinates_).g(value);
    }

    public static void addYCoordinate(ScanRegion scanRegion, float value) {
        List coordinates = scanRegion.ycoordinates_;
        // grow into a mutable copy before the first add
        if (!((O_2) coordinates).a) {
            // Same growth rule as addXCoordinate: a list of 3 gets a copy with capacity 6.
            int size = coordinates.size();
            int capacity = size == 0 ? 10 : size + size;
            m0_2 current = (m0_2) coordinates;
            if (capacity < current.c) {
                throw new IllegalArgumentException();
            }
            scanRegion.ycoordinates_ = new m0_2(Arrays.copyOf(current.b, capacity), current.c, true);
        }
        ((m0_2) scanRegion.ycoordinates_).g(value);
    }

    public static void setYCount(ScanRegion scanRegion, int value) {
        scanRegion.bitField0 |= 1;
        scanRegion.ycount_ = value;
    }

    /**
     * Returns a DetectorOptionsBuilder, the same type ScanRegion.t creates for index 5.
     */
    public static DetectorOptionsBuilder newBuilder() {
        return (DetectorOptionsBuilder) DEFAULT_INSTANCE.j();
    }

    public static ScanRegion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
