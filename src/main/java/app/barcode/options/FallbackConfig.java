/*
 * Holds fallback settings in the same shape as DetectorConfig. The constructor supplies starting
 * values, and each static setter null-checks a zzdb type, stores it and sets a bit in bitField0. A
 * registered DEFAULT_INSTANCE backs getDefaultInstance and newBuilder. Its t lists the cases in
 * reverse order but maps indexes the same way as the other messages.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

public final class FallbackConfig extends s0_2 implements X0_2 {
    private static final FallbackConfig DEFAULT_INSTANCE;
    /**
     * setPrimaryType sets bit 2 and setSecondaryType sets bit 8, while the constructor leaves the
     * field at 0.
     */
    private int bitField0;
    private int count_;
    private float confidence_;
    private String label_;
    private float minScore_;
    private float maxScore_;
    private zzdb primaryType_;
    private zzdb secondaryType_;
    private float threshold_;
    private String name_;

    // answers the base class's requests by operation index
    @Override
    public final Object t(int i, s0_2 message) {
        // Default is written first, but Java still matches the labels by value: t(6) returns
        // DEFAULT_INSTANCE, t(3) the h1_2, t(1) the byte 1, and t(2) or any unlisted index returns
        // null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new FallbackConfigBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new FallbackConfig();
            }
            case 2: {
                // The array is built only when t is called with 3, unlike the other messages here,
                // which build it on every call.
                Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
                return new h1_2(DEFAULT_INSTANCE, "", objects);
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    static {
        FallbackConfig defaultInstance = new FallbackConfig();
        DEFAULT_INSTANCE = defaultInstance;
        s0_2.o(FallbackConfig.class, defaultInstance);
    }

    /**
     * minScore_ and maxScore_ both start at 0.25, and both type fields start at zzdb.zzb;
     * bitField0 stays 0.
     */
    public FallbackConfig() {
        this.name_ = "";
        this.primaryType_ = zzdb.zzb;
        this.label_ = "";
        this.secondaryType_ = zzdb.zzb;
        this.minScore_ = 0.25f;
        this.maxScore_ = 0.25f;
        this.threshold_ = 0.5f;
        this.confidence_ = 0.85f;
        this.count_ = 1;
    }

    public static void setPrimaryType(FallbackConfig fallbackConfig, zzdb primaryType) {
        // The null check runs first, so a null argument throws and leaves the object unchanged.
        primaryType.getClass();
        fallbackConfig.bitField0 |= 2;
        fallbackConfig.primaryType_ = primaryType;
    }

    public static void setSecondaryType(FallbackConfig fallbackConfig, zzdb secondaryType) {
        // Same null-check-first order as setPrimaryType, but this setter marks bit 8.
        secondaryType.getClass();
        fallbackConfig.bitField0 |= 8;
        fallbackConfig.secondaryType_ = secondaryType;
    }

    public static FallbackConfigBuilder newBuilder() {
        return (FallbackConfigBuilder) DEFAULT_INSTANCE.j();
    }

    public static FallbackConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
