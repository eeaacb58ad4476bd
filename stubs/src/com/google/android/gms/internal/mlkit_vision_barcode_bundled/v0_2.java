// Stand-in for an ML Kit bundled-barcode internal interface that app.ui.util.UiHelpers implements under an
// obfuscated name (the bundled ML Kit internals are no dependency). No caller uses a member of it.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface v0_2 {
}
