// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): the served fromBitmap needs ML Kit's
// context, which its init provider and component registrars set up from the merged manifest; this host has
// neither ("MlKitContext has not been initialized"). Here an image is the bitmap it was made from, which the
// barcode scanner stand-in (com.google.mlkit.vision.barcode.BarcodeScanning) decodes.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import com.google.mlkit.common.sdkinternal.MLTaskInput;

public class InputImage implements MLTaskInput {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The frame or picture as a bitmap. Its rotation is not kept: the codes are read from the pixels
     * as they are (ZXing finds a code at any angle) and nothing reads a code's position.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
