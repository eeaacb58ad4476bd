/*
 * Reports a fixed SDK name and version as app info; other details come from the parent chain.
 */
package device.info;

public final class SdkInfoProvider extends DelegatingInfoProvider {
    @Override
    public com.dynatrace.android.compose.a_2 getAppInfo() {
        return new com.dynatrace.android.compose.a_2("android-client-sdk", "5.0.2", "android-client-sdk", "5.0.2");
    }
}
