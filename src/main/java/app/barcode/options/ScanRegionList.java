/*
 * Holds a list of ScanRegion values, the type DetectorConfig.setScanRegion accepts. The list
 * starts as the shared g1_2.d object. addRegion swaps in a list from j sized by doubling, then
 * appends. A registered DEFAULT_INSTANCE backs getDefaultInstance and newBuilder, which returns a
 * ScanRegionBuilder.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class ScanRegionList extends s0_2 implements X0_2 {
    private static final ScanRegionList DEFAULT_INSTANCE;
    private A0_2 regions_;

    // answers the base class's requests by operation index
    @Override
    public final Object t(int i, s0_2 message) {
        // Pairs the h1_2 data with ScanRegion.class, the element type that addRegion stores.
        Object[] objects = {"", ScanRegion.class};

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
                return new ScanRegionList();
            }
            case 4: {
                return new ScanRegionBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        ScanRegionList defaultInstance = new ScanRegionList();
        DEFAULT_INSTANCE = defaultInstance;
        s0_2.o(ScanRegionList.class, defaultInstance);
    }

    public ScanRegionList() {
        // Every new instance starts with the same g1_2.d object, which addRegion replaces whenever
        // b() reports false.
        this.regions_ = g1_2.d;
    }

    public static void addRegion(ScanRegionList scanRegionList, ScanRegion scanRegion) {
        A0_2 regions = scanRegionList.regions_;
        // grow into a mutable copy before the first add
        if (!regions.b()) {
            int size = regions.size();
            // The requested capacity is 10 for an empty list and twice the size otherwise, so 4
            // regions ask for 8. The result is stored in the field before add runs.
            scanRegionList.regions_ = regions.j(size == 0 ? 10 : size + size);
        }
        scanRegionList.regions_.add(scanRegion);
    }

    public static ScanRegionBuilder newBuilder() {
        return (ScanRegionBuilder) DEFAULT_INSTANCE.j();
    }

    public static ScanRegionList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
