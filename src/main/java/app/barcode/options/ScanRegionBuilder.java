/*
 * Builder on o0_2 for ScanRegionList; the no-argument form starts from ScanRegionList's default
 * instance, and ScanRegionList.t passes DEFAULT_INSTANCE to the other form.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class ScanRegionBuilder extends o0_2 implements X0_2 {
    public ScanRegionBuilder() {
        super(ScanRegionList.getDefaultInstance());
    }

    public ScanRegionBuilder(s0_2 message) {
        super(message);
    }
}
