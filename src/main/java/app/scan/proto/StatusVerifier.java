/*
 * Accepts only the ints 0, 1 and 2 and rejects every other value; ScanOptionsMessage lists the
 * shared VERIFIER in its t object table.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class StatusVerifier implements w0_2 {
    public static final StatusVerifier VERIFIER = new StatusVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2
    public final boolean a(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
