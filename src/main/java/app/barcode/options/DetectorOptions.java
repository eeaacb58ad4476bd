/*
 * Combines one DetectorConfig and one FallbackConfig in a message-style object. Each static setter
 * stores its part and marks its own bit in bitField0. The static block creates and registers
 * DEFAULT_INSTANCE, which getDefaultInstance returns and newBuilder builds from. Its builder type
 * is DetectorOptionsListBuilder, as both the generic parameters and t show.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class DetectorOptions extends s0_2<DetectorOptions, DetectorOptionsListBuilder> implements X0_2 {
    private static final DetectorOptions DEFAULT_INSTANCE;
    /**
     * Bit 1 marks setDetector and bit 2 marks setFallback; with no explicit constructor, both
     * parts start null and this field starts at 0.
     */
    private int bitField0;
    private DetectorConfig detector_;
    private FallbackConfig fallback_;

    // answers the base class's requests by operation index
    @Override
    public final Object t(int i, s0_2 message) {
        Object[] objects = {"", "", ""};

        // Same shifted mapping as the other messages: t(5) returns a DetectorOptionsListBuilder,
        // t(6) the default instance, and unknown indexes return null.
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
                return new DetectorOptions();
            }
            case 4: {
                return new DetectorOptionsListBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        DetectorOptions defaultInstance = new DetectorOptions();
        DEFAULT_INSTANCE = defaultInstance;
        s0_2.o(DetectorOptions.class, defaultInstance);
    }

    public static void setDetector(DetectorOptions detectorOptions, DetectorConfig detectorConfig) {
        detectorOptions.detector_ = detectorConfig;
        detectorOptions.bitField0 |= 1;
    }

    public static void setFallback(DetectorOptions detectorOptions, FallbackConfig fallbackConfig) {
        detectorOptions.fallback_ = fallbackConfig;
        detectorOptions.bitField0 |= 2;
    }

    public static DetectorOptionsListBuilder newBuilder() {
        return (DetectorOptionsListBuilder) DEFAULT_INSTANCE.j();
    }

    public static DetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
