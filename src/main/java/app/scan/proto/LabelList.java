/*
 * Holds a key string and an A0_2 list that starts as the shared g1_2.d, and answers t(i, message)
 * like the other messages here. It registers DEFAULT_INSTANCE with s0_2.o when the class loads.
 * Its object table names ConnectionLog.class, and its i = 5 branch returns an e_2, the same type
 * TextPair uses.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class LabelList extends s0_2 implements X0_2 {
    private static final LabelList DEFAULT_INSTANCE = new LabelList();
    private int bitField0;
    private String key = "";
    private A0_2 items = g1_2.d;

    static {
        s0_2.o(LabelList.class, DEFAULT_INSTANCE);
    }

    public LabelList() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2
    public final Object t(int i, s0_2 message) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Returns a constant 1 instead of a memoized byte, and the fallback branch below
            // returns null without recording anything, because this class keeps no such field.
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            return new h1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConnectionLog.class});
        }
        if (i2 != 3) {
            if (i2 == 4) {
                return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.e_2(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new LabelList();
    }
}
