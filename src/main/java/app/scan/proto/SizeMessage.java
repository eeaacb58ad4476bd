/*
 * Holds an int width and height, each with its own bit in bitField0, set by static setters that
 * take the value first and the message second. newBuilder casts DEFAULT_INSTANCE.j() to
 * SizeMessageBuilder, the type t's i = 5 branch creates. DEFAULT_INSTANCE is registered with
 * s0_2.o at class load, and ScanResult.setElement stores these messages in its items list.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class SizeMessage extends s0_2 implements X0_2 {
    private static final SizeMessage DEFAULT_INSTANCE = new SizeMessage();
    private int bitField0;
    private int height;
    private byte memoizedIsInitialized = 2;

    static {
        s0_2.o(SizeMessage.class, DEFAULT_INSTANCE);
    }

    public SizeMessage() {
    }

    public static SizeMessageBuilder newBuilder() {
        // The cast throws ClassCastException if j() returns anything other than a
        // SizeMessageBuilder.
        return (SizeMessageBuilder) DEFAULT_INSTANCE.j();
    }

    public static SizeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 1 of bitField0 and stores the width; the bit is set even when i is 0, so a written
     * zero differs in bitField0 from a width that was never written.
     */
    public static void setWidth(int i, SizeMessage sizeMessage) {
        sizeMessage.bitField0 |= 1;
        sizeMessage.width = i;
    }

    /**
     * Uses bit 2, so after both setters bitField0 is 3 (1 | 2); calling a setter again leaves the
     * bits unchanged.
     */
    public static void setHeight(int i, SizeMessage sizeMessage) {
        sizeMessage.bitField0 |= 2;
        sizeMessage.height = i;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2
    public final Object t(int i, s0_2 message) {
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
                return new SizeMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new SizeMessage();
    }

    /**
     * Has no initialiser, so it is 0 on every new instance until setWidth runs.
     */
    private int width;

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
