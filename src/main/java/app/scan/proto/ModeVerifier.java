/*
 * Accepts the ints 0 to 3 and rejects everything else, negatives included; ExtendedInfo lists the
 * shared VERIFIER in its t object table.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class ModeVerifier implements w0_2 {
    public static final ModeVerifier VERIFIER = new ModeVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2
    public final boolean a(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
