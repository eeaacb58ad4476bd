package driver;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The maps library loads its renderer from the Play services app at run time (a dynamic module), which the
 * host's device does not hold: the loader (shrunk to zzcc.zza) answers as Play services does when the maps API
 * can't be had, so MapsInitializer returns that code and map views show their own "unavailable" frame while the
 * rest of the screen runs. Named in robolectric.properties.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
public class ShadowMapsModule {
    @Implementation
    protected static Object zza(Context context, MapsInitializer.Renderer renderer) throws GooglePlayServicesNotAvailableException {
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.API_UNAVAILABLE);
    }
}
