// Stand-in for the capture SDK's camera (MiSnap with the device camera, neither served by any registry nor
// present on a test host). takePicture hands the workflow a picture: the file named by the system property
// "misnap.picture.<documentType>" (e.g. misnap.picture.CheckFront) or "misnap.picture" when set, else a check
// drawn on a bitmap and compressed to JPEG.
package com.lanlazo.misnap.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;

public final class MiSnapCamera {
    private static final SecureRandom RANDOM = new SecureRandom();

    private MiSnapCamera() {
    }

    /** The picture of the document, as JPEG bytes. */
    public static byte[] takePicture(Context context, String documentType) throws IOException {
        String file = System.getProperty("misnap.picture." + documentType, System.getProperty("misnap.picture"));
        if (file != null) {
            return Files.readAllBytes(Paths.get(file));
        }
        int checkNumber = 1000 + RANDOM.nextInt(9000);
        Bitmap bitmap = Bitmap.createBitmap(1200, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36f);
        boolean front = documentType == null || !documentType.toLowerCase().contains("back");
        if (front) {
            canvas.drawText("PAY TO THE ORDER OF", 60, 200, paint);
            canvas.drawText("No. " + checkNumber, 980, 80, paint);
            canvas.drawLine(60, 420, 1140, 420, paint);
        } else {
            canvas.drawText("ENDORSE HERE", 60, 80, paint);
            canvas.drawText("For Mobile Deposit Only", 60, 160, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        // Like a camera's capture time and serial, a trailer after the image data makes each
        // picture's bytes unique; decoders stop at the image's end marker.
        out.write(("\nMISNAP " + documentType + " " + checkNumber + " " + System.nanoTime() + " " + RANDOM.nextLong())
            .getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
