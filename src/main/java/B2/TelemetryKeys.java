/*
 * Holds one telemetry key string, encoded once at class load.
 */
package B2;

import G2.TextCodec;

public final class TelemetryKeys {

    public static final String SEND_TIMESTAMP_KEY = TextCodec.encode("\"dt.send_timestamp\":");
}
