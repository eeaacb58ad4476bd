/*
 * Accepts an int code only when ErrorCodeMapper maps it to a nonzero value; ScanResult lists the
 * shared VERIFIER in its t object table.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class ErrorCodeVerifier implements w0_2 {
    public static final ErrorCodeVerifier VERIFIER = new ErrorCodeVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2
    public final boolean a(int i) {
        return ErrorCodeMapper.mapCodeToValue(i) != 0;
    }
}
