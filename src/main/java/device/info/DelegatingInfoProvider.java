package device.info;

/**
 * Retrieve application, platform, and device information.
 */
public class DelegatingInfoProvider implements InfoProvider {
    /**
     * Next provider in the chain. Subclasses override only some getters and inherit the rest, so
     * each getter delegates on its own. A null parent ends the chain, and every inherited getter
     * then returns "unknown".
     */
    public DelegatingInfoProvider parent;

    /**
     * Returns the device manufacturer.
     *
     * @return The manufacturer.
     */
    @Override
    public String getManufacturer() {
        return parent != null ? parent.getManufacturer() : "unknown";
    }

    /**
     * Returns information about the application.
     *
     * @return The application info.
     */
    @Override
    public com.dynatrace.android.compose.a_2 getAppInfo() {
        // With no parent, all four application fields are "unknown". This also applies when a
        // subclass calls super.getAppInfo().
        return parent != null
                ? parent.getAppInfo()
                : new com.dynatrace.android.compose.a_2(
                "unknown",
                "unknown",
                "unknown",
                "unknown");
    }

    /**
     * Returns the version of the operating system on the device.
     *
     * @return The OS version.
     */
    @Override
    public String getOsVersion() {
        return parent != null ? parent.getOsVersion() : "unknown";
    }

    /**
     * Returns the device platform. For Android devices the platform will always be "Android".
     *
     * @return The platform.
     */
    @Override
    public String getPlatform() {
        return parent != null ? parent.getPlatform() : "unknown";
    }

    /**
     * Returns the model of the device.
     *
     * @return The device model.
     */
    @Override
    public String getDeviceModel() {
        return parent != null ? parent.getDeviceModel() : "unknown";
    }

    /**
     * The Android implementation returns {@code "Android" + Build.VERSION.SDK_INT}.
     *
     * @return The OS level, such as "Android24".
     */
    @Override
    public String getOsLevel() {
        return parent != null ? parent.getOsLevel() : "unknown";
    }


    /**
     * The language tag, as described by {@link java.util.Locale#toLanguageTag()}, for this platform.
     *
     * @return The language tag, or "unknown" if unable to deduce.
     */
    @Override
    public String getLocale() {
        return parent != null ? parent.getLocale() : "unknown";
    }
}
