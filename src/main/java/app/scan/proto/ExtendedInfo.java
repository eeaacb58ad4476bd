/*
 * Holds an enabled flag, an int type, and title and subtitle strings, exposed through read-only
 * getters, and answers t(i, message) with objects chosen by i. The static block registers
 * DEFAULT_INSTANCE with s0_2.o at class load, and ScanResult.getExtended falls back to that
 * instance when its own reference is null. ModeVerifier, which accepts 0 to 3, appears in the
 * object table t returns; that is the same range getTypeNumber tells apart.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class ExtendedInfo extends s0_2 implements X0_2 {
    private static final ExtendedInfo DEFAULT_INSTANCE = new ExtendedInfo();
    private int bitField0;
    private boolean enabled;
    /**
     * Starts at 2, a value t never writes; t(1) reports it, and t's fallback branch overwrites it
     * with 0 for a null message or 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private int type;

    static {
        s0_2.o(ExtendedInfo.class, DEFAULT_INSTANCE);
    }

    public ExtendedInfo() {
    }

    public static ExtendedInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2
    public final Object t(int i, s0_2 message) {
        // After the shift, i = 1 reports memoizedIsInitialized, 3 builds the h1_2 table, 4 makes a
        // new ExtendedInfo, 5 wraps DEFAULT_INSTANCE in an a_2 and 6 returns DEFAULT_INSTANCE; i =
        // 2 and anything outside 1..6 fall to the last branch, which returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            Object[] objects = {"", "", "", ModeVerifier.VERIFIER, "", ""};
            return new h1_2(DEFAULT_INSTANCE, "", objects);
        }
        if (i2 != 3) {
            if (i2 == 4) {
                return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new ExtendedInfo();
    }

    private String title = "";
    private String subtitle = "";

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTypeNumber() {
        // Stored values 0..3 map to 1..4; anything else falls back to 1.
        int type = this.type;
        int typeNumber;
        if (type != 0) {
            typeNumber = 2;
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        typeNumber = 0;
                    } else {
                        typeNumber = 4;
                    }
                } else {
                    typeNumber = 3;
                }
            }
        } else {
            typeNumber = 1;
        }
        // Example: a stored 7 leaves typeNumber at 0, and this line turns it into 1, so the result
        // is always 1..4 and an unknown value reads the same as a stored 0.
        return typeNumber == 0 ? 1 : typeNumber;
    }
}
