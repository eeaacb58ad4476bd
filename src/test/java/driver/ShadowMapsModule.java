package driver;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The maps library loads its renderer from the Play services app at run time (a dynamic module), which the
 * host's device does not hold: the loader (shrunk to zzcc.zza) answers as Play services does when the maps API
 * can't be had, so MapsInitializer returns that code and map views show their own "unavailable" frame while the
 * rest of the screen runs. The factories that need no renderer (camera updates, marker icons) are plain
 * stand-ins: each update or icon holds what was asked for. Named in robolectric.properties.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
public class ShadowMapsModule {
    @Implementation
    protected static Object zza(Context context, MapsInitializer.Renderer renderer) throws GooglePlayServicesNotAvailableException {
        CameraUpdateFactory.zza(factory(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(factory(com.google.android.gms.internal.maps.zzi.class));
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.API_UNAVAILABLE);
    }

    /** A factory whose products are wrappers of what was asked (the method and its arguments). */
    static <T> T factory(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) ->
                m.getReturnType() == IObjectWrapper.class ? ObjectWrapper.wrap(m.getName() + Arrays.toString(args))
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy)
                        : m.getName().equals("equals") ? (Object) (proxy == args[0])
                        : m.getName().equals("toString") ? type.getSimpleName() : null));
    }
}
