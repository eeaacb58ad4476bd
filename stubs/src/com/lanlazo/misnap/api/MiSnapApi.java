// Stand-in for the capture SDK's API constants (MiSnap, not served by any registry): the result extras of a capture
// workflow.
package com.lanlazo.misnap.api;

public final class MiSnapApi {
    /** Result extra: the captured picture as JPEG bytes. */
    public static final String RESULT_PICTURE_DATA = "com.lanlazo.misnap.PICTURE";
    /** Result extra: the document type that was captured (echoed from the job settings). */
    public static final String RESULT_DOCUMENT_TYPE = "com.lanlazo.misnap.DOCUMENT_TYPE";

    private MiSnapApi() {
    }
}
