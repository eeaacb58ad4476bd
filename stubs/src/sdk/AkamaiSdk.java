// Stand-in for the Akamai bot-manager mobile SDK (the SDK is not served by any registry): it is
// started once with the application and hands out the sensor data sent in the X-acf-sensor-data
// header. The stand-in collects no device data, so the sensor data is empty.
package sdk;

import android.app.Application;

public final class AkamaiSdk {
    private static final DataSource DATA_SOURCE = new DataSource();
    private static volatile boolean initialized;

    private AkamaiSdk() {
    }

    public static void initialize(Application application) {
        initialized = true;
    }

    public static DataSource getDataSource() {
        return DATA_SOURCE;
    }

    /** The SDK's current sensor data. */
    public static final class DataSource {
        public String getSensorData() {
            return initialized ? "" : null;
        }
    }
}
