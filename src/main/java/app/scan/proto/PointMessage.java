/*
 * Carries two double offsets, read through getOffsetX and getOffsetY, that are 0.0 on a new
 * instance because no method here assigns them. Like the other messages, t(i, message) picks its
 * result by i. getDefaultInstance exposes the instance registered with s0_2.o at class load, and
 * ScanResult.getPoint returns it when its own point is null.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class PointMessage extends s0_2 implements X0_2 {
    private static final PointMessage DEFAULT_INSTANCE = new PointMessage();
    private int bitField0;
    private double offsetX;
    private double offsetY;
    private byte memoizedIsInitialized = 2;

    static {
        s0_2.o(PointMessage.class, DEFAULT_INSTANCE);
    }

    public PointMessage() {
    }

    public static PointMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2
    public final Object t(int i, s0_2 message) {
        // After the shift, i = 1 reports the memoized byte, 3 the h1_2 table, 4 a new
        // PointMessage, 5 an a_2 over DEFAULT_INSTANCE and 6 DEFAULT_INSTANCE itself.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            Object[] objects = {"", "", ""};
            return new h1_2(DEFAULT_INSTANCE, "", objects);
        }
        if (i2 != 3) {
            if (i2 == 4) {
                return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                // Only reached for i = 2 or i outside 1..6: a null message records 0, any other
                // message records 1, and the caller gets null.
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new PointMessage();
    }

    public final double getOffsetX() {
        return this.offsetX;
    }

    public final double getOffsetY() {
        return this.offsetY;
    }
}
