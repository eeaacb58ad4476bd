package driver;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the maps renderer, which the maps library loads from the Play services app at run time (a dynamic
 * module whose creator the loader, shrunk to zzcc.zza, hands out) and the host's device does not hold. It draws
 * nothing: a map view holds a plain view, while its map keeps a camera (moved or animated by the updates of the
 * camera factory; the move is reported after the call, as a renderer does: move started, move, change, idle),
 * the visible region of that camera over the view's size (Web Mercator, 256dp tiles), the markers added (until
 * removed or cleared) and what the app set (listeners, settings). getMapAsync hands the map over on the main
 * thread once the call returns. Marker icons hold what was asked for. Named in robolectric.properties.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
public class ShadowMapsModule {
    @Implementation
    protected static Object zza(Context context, MapsInitializer.Renderer renderer) {
        return proxy(zzf.class, (m, a) -> {
            switch (m.getName()) {
                case "zzd": return 2; // the latest renderer
                case "zze": return proxy(ICameraUpdateFactoryDelegate.class, (u, b) -> ObjectWrapper.wrap(update(u.getName(), b)));
                case "zzj": return proxy(com.google.android.gms.internal.maps.zzi.class, (i, b) -> ObjectWrapper.wrap(i.getName() + Arrays.toString(b)));
                case "zzf": return proxy(IMapFragmentDelegate.class, new StandInMap(context)::delegate);
                case "zzg": {
                    StandInMap map = new StandInMap((Context) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                    map.view = new FrameLayout(map.context);
                    map.camera = a[1] != null && ((GoogleMapOptions) a[1]).getCamera() != null ? ((GoogleMapOptions) a[1]).getCamera() : map.camera;
                    return proxy(IMapViewDelegate.class, map::delegate);
                }
                default: return null;
            }
        });
    }

    /** A camera update: the camera it leads to from this one, on a map of this size (pixels) and density. */
    interface Update {
        CameraPosition apply(CameraPosition c, double width, double height, double density);
    }

    static Update update(String name, Object[] a) {
        switch (name) {
            case "newCameraPosition": return (c, w, h, d) -> (CameraPosition) a[0];
            case "newLatLng": return (c, w, h, d) -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom": return (c, w, h, d) -> new CameraPosition((LatLng) a[0], zoom((Float) a[1]), c.tilt, c.bearing);
            case "newLatLngBounds": return (c, w, h, d) -> fit((LatLngBounds) a[0], w, h, (Integer) a[1], d);
            case "newLatLngBoundsWithSize": return (c, w, h, d) -> fit((LatLngBounds) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3], d);
            case "scrollBy": return (c, w, h, d) -> {
                double s = world(c.zoom, d);
                return new CameraPosition(new LatLng(lat(y(c.target.latitude) + (Float) a[1] / s), lng(x(c.target.longitude) + (Float) a[0] / s)), c.zoom, c.tilt, c.bearing);
            };
            case "zoomBy": case "zoomByWithFocus": return (c, w, h, d) -> new CameraPosition(c.target, zoom(c.zoom + (Float) a[0]), c.tilt, c.bearing);
            case "zoomIn": return (c, w, h, d) -> new CameraPosition(c.target, zoom(c.zoom + 1), c.tilt, c.bearing);
            case "zoomOut": return (c, w, h, d) -> new CameraPosition(c.target, zoom(c.zoom - 1), c.tilt, c.bearing);
            default: return (c, w, h, d) -> new CameraPosition(c.target, zoom((Float) a[0]), c.tilt, c.bearing); // zoomTo
        }
    }

    /** The camera that shows these bounds, centred, with padding pixels free around them. */
    static CameraPosition fit(LatLngBounds b, double w, double h, int padding, double density) {
        double east = b.northeast.longitude < b.southwest.longitude ? b.northeast.longitude + 360 : b.northeast.longitude;
        double dx = x(east) - x(b.southwest.longitude), dy = y(b.southwest.latitude) - y(b.northeast.latitude);
        double scale = Math.min((w - 2 * padding) / Math.max(dx, 1e-9), (h - 2 * padding) / Math.max(dy, 1e-9));
        float z = zoom((float) (Math.log(scale / (256 * density)) / Math.log(2)));
        LatLng centre = new LatLng(lat((y(b.southwest.latitude) + y(b.northeast.latitude)) / 2), lng((x(b.southwest.longitude) + x(east)) / 2));
        return new CameraPosition(centre, z, 0, 0);
    }

    static float zoom(float z) {
        return Math.max(2f, Math.min(21f, z));
    }

    /** The world's width in pixels at this zoom. */
    static double world(float zoom, double density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Web Mercator: longitude and latitude to and from the world's fraction (0..1, from west and north). */
    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    /** One map: its view (or fragment) delegate and the map it holds. */
    static final class StandInMap {
        final Context context;
        final Handler main = new Handler(Looper.getMainLooper());
        /** What the app set on the map and on its settings, by the setter's name (listeners, flags, padding). */
        final Map<String, Object> settings = new HashMap<>();
        final Map<String, Object> uiSettings = new HashMap<>();
        final List<Object> markers = new ArrayList<>();
        final IGoogleMapDelegate map = proxy(IGoogleMapDelegate.class, this::map);
        View view;
        int added;
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);

        StandInMap(Context context) {
            this.context = context;
        }

        /** The view's or the fragment's delegate: the map is ready once asked for. */
        Object delegate(Method m, Object[] a) {
            switch (m.getName()) {
                case "onCreateView":
                    view = new FrameLayout(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) a[0])).getContext());
                    return ObjectWrapper.wrap(view);
                case "getView": return ObjectWrapper.wrap(view);
                case "getMap": return map;
                case "isReady": return true;
                case "getMapAsync":
                    main.post(() -> call(a[0], "zzb", map));
                    return null;
                default: return null;
            }
        }

        Object map(Method m, Object[] a) {
            switch (m.getName()) {
                case "getCameraPosition": return camera;
                case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                    move((Update) ObjectWrapper.unwrap((IObjectWrapper) a[0]), a.length > 1 ? a[a.length - 1] : null);
                    return null;
                case "getProjection": return proxy(IProjectionDelegate.class, this::projection);
                case "getUiSettings": return proxy(IUiSettingsDelegate.class, (s, b) -> setting(uiSettings, s, b));
                case "addMarker": return marker((MarkerOptions) a[0]);
                case "clear": markers.clear(); return null;
                case "getMapAsync": main.post(() -> call(a[0], "zzb", map)); return null;
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                case "setMapStyle": case "setIndoorEnabled": return true;
                case "setOnMapLoadedCallback": main.post(() -> call(a[0], "zzb")); return null;
                case "setPadding": settings.put("Padding", a); return null;
                default: return setting(settings, m, a);
            }
        }

        /** Moves the camera, then tells the listeners as the renderer does after the frame (and the callback: finished). */
        void move(Update update, Object callback) {
            camera = update.apply(camera, width(), height(), density());
            main.post(() -> {
                call(settings.get("OnCameraMoveStartedListener"), "zzb", 3); // REASON_DEVELOPER_ANIMATION
                call(settings.get("OnCameraMoveListener"), "zzb");
                call(settings.get("OnCameraChangeListener"), "zzb", camera);
                call(settings.get("OnCameraIdleListener"), "zzb");
                call(callback, "zzc");
            });
        }

        double density() {
            return context.getResources().getDisplayMetrics().density;
        }

        double width() {
            return view != null && view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        }

        double height() {
            return view != null && view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        }

        /** The point of the view (pixels from its top left) as a place. */
        LatLng at(double px, double py) {
            double s = world(camera.zoom, density());
            return new LatLng(lat(y(camera.target.latitude) + (py - height() / 2) / s), lng(x(camera.target.longitude) + (px - width() / 2) / s));
        }

        Object projection(Method m, Object[] a) {
            switch (m.getName()) {
                case "fromScreenLocation": {
                    Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return at(p.x, p.y);
                }
                case "getVisibleRegion": {
                    LatLng nearLeft = at(0, height()), nearRight = at(width(), height()), farLeft = at(0, 0), farRight = at(width(), 0);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
                }
                default: { // toScreenLocation
                    LatLng p = (LatLng) a[0];
                    double s = world(camera.zoom, density());
                    return ObjectWrapper.wrap(new Point((int) Math.round((x(p.longitude) - x(camera.target.longitude)) * s + width() / 2),
                            (int) Math.round((y(p.latitude) - y(camera.target.latitude)) * s + height() / 2)));
                }
            }
        }

        /** A marker: its options' place, title and snippet, changed by its setters, gone once removed. */
        Object marker(MarkerOptions options) {
            Map<String, Object> p = new HashMap<>();
            p.put("position", options.getPosition());
            p.put("title", options.getTitle());
            p.put("snippet", options.getSnippet());
            p.put("visible", options.isVisible());
            String id = "m" + added++;
            Object[] self = new Object[1];
            self[0] = proxy(com.google.android.gms.internal.maps.zzah.class, (m, a) -> {
                String name = MARKER.get(m.getName());
                switch (m.getName()) {
                    case "zzk": return id;
                    case "zzg": return System.identityHashCode(self[0]);
                    case "zzE": return a[0] == self[0];
                    case "zzo": markers.remove(self[0]); return null;
                    default: return name == null ? null : a.length == 1 ? p.put(name, a[0]) : p.get(name);
                }
            });
            markers.add(self[0]);
            return self[0];
        }
    }

    /** The marker delegate's getters and setters, by the property they read or set. */
    static final Map<String, String> MARKER = Map.ofEntries(Map.entry("zzj", "position"), Map.entry("zzw", "position"),
            Map.entry("zzm", "title"), Map.entry("zzA", "title"), Map.entry("zzl", "snippet"), Map.entry("zzy", "snippet"),
            Map.entry("zzi", "tag"), Map.entry("zzz", "tag"), Map.entry("zzI", "visible"), Map.entry("zzB", "visible"),
            Map.entry("zzt", "icon"), Map.entry("zzd", "alpha"), Map.entry("zzp", "alpha"));

    /** A setter keeps its value under its name (less "set"); "is" and "get" read it back. */
    static Object setting(Map<String, Object> store, Method m, Object[] a) {
        String name = m.getName();
        if (name.startsWith("set") && a.length == 1) {
            store.put(name.substring(3), a[0]);
            return null;
        }
        return store.get(name.substring(name.startsWith("is") ? 2 : 3));
    }

    /** Calls the app's listener (a binder stub of the library) by its method's name. */
    static void call(Object target, String name, Object... args) {
        if (target == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target, args);
                        return;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }

    interface Calls {
        Object on(Method m, Object[] args) throws Exception;
    }

    /** An interface's implementation by the handler; what it leaves unanswered is the type's zero. */
    static <T> T proxy(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, a) -> {
            Object[] args = a == null ? new Object[0] : a;
            switch (m.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return type.getSimpleName();
                default: break;
            }
            Object r = calls.on(m, args);
            return r != null || !m.getReturnType().isPrimitive() || m.getReturnType() == void.class ? r
                    : Array.get(Array.newInstance(m.getReturnType(), 1), 0);
        }));
    }
}
