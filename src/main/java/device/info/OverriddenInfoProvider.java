/*
 * Returns the assigned info record unless its a field is null, and then defers to the parent. info
 * must be set before getAppInfo is called.
 */
package device.info;

public final class OverriddenInfoProvider extends DelegatingInfoProvider {
    public com.dynatrace.android.compose.a_2 info;

    @Override
    public com.dynatrace.android.compose.a_2 getAppInfo() {
        com.dynatrace.android.compose.a_2 info = this.info;
        return info.a == null ? super.getAppInfo() : info;
    }
}
