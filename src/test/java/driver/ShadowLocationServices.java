package driver;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services' fused location provider runs in the Play services app, which the host lacks: the client reads
 * the device's position from the framework's location service (Device.fusedLocationClient), where the driver's
 * -Ddriver.location / `location` action and Device.setLocation put it. Named in robolectric.properties.
 */
@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowLocationServices {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return Device.fusedLocationClient(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return Device.fusedLocationClient(context);
    }
}
