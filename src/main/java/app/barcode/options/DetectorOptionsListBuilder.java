/*
 * Builder on o0_2 typed for DetectorOptions; the no-argument form starts from the DetectorOptions
 * default instance, and DetectorOptions.t creates one from DEFAULT_INSTANCE for index 5.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class DetectorOptionsListBuilder extends o0_2<DetectorOptions, DetectorOptionsListBuilder> implements X0_2 {
    public DetectorOptionsListBuilder() {
        super(DetectorOptions.getDefaultInstance());
    }

    public DetectorOptionsListBuilder(s0_2 message) {
        super(message);
    }
}
