/*
 * Accepts an int code only when AppUtils.mapCodeToValue gives a nonzero value, the same mapper
 * ScanResult.getFormat uses before replacing 0 with 1.
 */
package app.scan.proto;

import app.util2.AppUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class FormatVerifier implements w0_2 {
    public static final FormatVerifier VERIFIER = new FormatVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2
    public final boolean a(int i) {
        return AppUtils.mapCodeToValue(i) != 0;
    }
}
