/*
 * Holds detector settings as a message-style object. The constructor fills starting values, and
 * each static setter changes one field and sets a matching bit in bitField0. A shared
 * DEFAULT_INSTANCE is created and registered in the static block, and getDefaultInstance and
 * newBuilder both use it. t maps an operation index to a flag byte, an h1_2 built from the default
 * instance, a fresh instance, a builder, or the default itself.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

public final class DetectorConfig extends s0_2 implements X0_2 {
    private static final DetectorConfig DEFAULT_INSTANCE;
    /**
     * setModelType sets bit 2 and setScanRegion sets bit 0x20, while the constructor leaves the
     * field at 0.
     */
    private int bitField0;
    private int channels_;
    private int height_;
    private int maxResults_;
    private ScanRegionList scanRegion_;
    private int width_;
    private zzdb modelType_;
    private float scoreThreshold_;
    private float iouThreshold_;
    private x0_2 formats_;
    private int mode_;
    private M1_2 zoomConfig_;
    private String model_;

    // answers the base class's requests by operation index
    @Override
    public final Object t(int i, s0_2 message) {
        Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        // The index is shifted down by one. So t(1) gives the byte 1, t(2) null, t(3) the h1_2,
        // t(4) a new DetectorConfig, t(5) a builder on DEFAULT_INSTANCE and t(6) DEFAULT_INSTANCE;
        // any other index, such as 0 or 7, falls through to null.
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
                return new DetectorConfig();
            }
            case 4: {
                return new DetectorConfigBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        // DEFAULT_INSTANCE is assigned before s0_2.o receives it, and the JVM runs this block
        // before any static method here can return it.
        DetectorConfig defaultInstance = new DetectorConfig();
        DEFAULT_INSTANCE = defaultInstance;
        s0_2.o(DetectorConfig.class, defaultInstance);
    }

    /**
     * Sets starting values only; bitField0 stays 0, and scanRegion_ and zoomConfig_ keep their
     * Java default of null.
     */
    public DetectorConfig() {
        this.model_ = "";
        this.modelType_ = zzdb.zzb;
        this.maxResults_ = 10;
        this.scoreThreshold_ = 0.5f;
        this.iouThreshold_ = 0.05f;
        this.formats_ = m0_2.d;
        this.mode_ = 1;
        this.width_ = 320;
        this.height_ = 4;
        this.channels_ = 2;
    }

    /**
     * Stores the given reference as it is and marks bit 0x20.
     */
    public static void setScanRegion(DetectorConfig detectorConfig, ScanRegionList scanRegionList) {
        detectorConfig.scanRegion_ = scanRegionList;
        detectorConfig.bitField0 |= 0x20;
    }

    public static void setModelType(DetectorConfig detectorConfig, zzdb modelType) {
        // getClass() throws NullPointerException for a null type before bitField0 or the field is
        // changed.
        modelType.getClass();
        detectorConfig.bitField0 |= 2;
        detectorConfig.modelType_ = modelType;
    }

    public static DetectorConfigBuilder newBuilder() {
        // The cast expects j() to yield a DetectorConfigBuilder, the same type t creates for index
        // 5.
        return (DetectorConfigBuilder) DEFAULT_INSTANCE.j();
    }

    public static DetectorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
