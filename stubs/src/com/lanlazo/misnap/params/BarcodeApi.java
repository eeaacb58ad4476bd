// Stand-in for the capture SDK's barcode parameters (MiSnap, not served by any registry): only the result key
// that the app's ServerTransaction reads by reflection.
package com.lanlazo.misnap.params;

public final class BarcodeApi {
    /** Result extra holding the PDF417 text of a scanned ID. */
    public static final String RESULT_PDF417_DATA = "com.lanlazo.misnap.RESULT_PDF417_DATA";

    private BarcodeApi() {
    }
}
