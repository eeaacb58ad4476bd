/*
 * Stands in for the support library's ExifInterface (com.android.support:exifinterface, served only
 * from Google's repository), which Picasso 2.71828 reads a local picture's orientation with; it
 * reads the tags through androidx's ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
