package driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The phone around the app, as the start command's driver (AppDriver) plays it; tests reach the same answers
 * through these methods: what a phone has (camera, Play services, apps for dial/browser/mail, a device id, a
 * position), the system's answers (permission requests, photo picks, push messages, the home screen's widget
 * binding) and a finger (touch taps, scrolling, the keyboard's action key).
 */
public final class Device {
    private Device() {
    }

    static final String PLAY_SERVICES = "com.google.android.gms", PLAY_STORE = "com.android.vending";
    static final Signature GOOGLE = new Signature("30820122300d06092a864886f70d01010105000382010f003082010a0282010100c0ffee");

    /** What a phone has and the host lacks: a camera, Play services, apps that take dial, browser and mail intents, a device id. */
    public static void setUp(Application app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        pm.setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        pm.setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        install(pm, PLAY_SERVICES, 244933000);
        install(pm, PLAY_STORE, 84421310);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage(PLAY_STORE),
                new ComponentName(PLAY_STORE, "com.google.android.finsky.inappreviewservice.InAppReviewService"), new ReviewService(app));
        handles(pm, "com.android.dialer", "tel", Intent.ACTION_DIAL, Intent.ACTION_VIEW);
        handles(pm, "com.android.browser", "http", Intent.ACTION_VIEW);
        handles(pm, "com.android.browser", "https", Intent.ACTION_VIEW);
        handles(pm, "com.android.email", "mailto", Intent.ACTION_SENDTO, Intent.ACTION_VIEW);
        handles(pm, "com.android.email", null, Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE);
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format(Locale.ROOT, "%016x", new java.security.SecureRandom().nextLong()));
        }
    }

    /** Google's apps as a phone has them: enabled, signed with one certificate (ShadowPlayServicesSignature takes it as Google's). */
    static void install(ShadowPackageManager pm, String pkg, int version) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.setLongVersionCode(version);
        p.signatures = new Signature[] {GOOGLE};
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.enabled = true;
        pm.installPackage(p);
    }

    static boolean isGoogleSigned(PackageInfo p) {
        return p != null && (PLAY_SERVICES.equals(p.packageName) || PLAY_STORE.equals(p.packageName))
                && p.signatures != null && p.signatures.length == 1 && GOOGLE.equals(p.signatures[0]);
    }

    /** The Play Store's sheet that rates the app (an activity of the store; a made-up name, as the other apps' .Main). */
    static final Intent REVIEW_SHEET = new Intent().setClassName(PLAY_STORE, PLAY_STORE + ".ReviewSheet");

    /**
     * The Play Store's in-app review service, which Play Core binds (IInAppReviewService): a review request
     * (requestInAppReview, transaction 2: the app's package, a bundle, the callback) is answered on the callback
     * (transaction 2) with the review sheet's intent, which launchReviewFlow starts.
     */
    static final class ReviewService extends android.os.Binder {
        final Context context;
        ReviewService(Context context) { this.context = context; }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code != 2) return super.onTransact(code, data, reply, flags);
            data.enforceInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            data.readString(); // the app's package
            if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data); // Play Core's version
            Bundle answer = new Bundle();
            answer.putParcelable("confirmation_intent", android.app.PendingIntent.getActivity(context, 0, REVIEW_SHEET, android.app.PendingIntent.FLAG_IMMUTABLE));
            android.os.Parcel p = android.os.Parcel.obtain();
            try {
                p.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
                p.writeInt(1);
                answer.writeToParcel(p, 0);
                data.readStrongBinder().transact(2, p, null, FLAG_ONEWAY);
            } finally {
                p.recycle();
            }
            return true;
        }
    }

    /** An app of the device that takes these actions (with the data scheme, or any type when scheme is null). */
    static void handles(ShadowPackageManager pm, String pkg, String scheme, String... actions) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(cn);
        IntentFilter f = new IntentFilter();
        for (String a : actions) f.addAction(a);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            if (scheme != null) f.addDataScheme(scheme);
            else f.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalArgumentException(e);
        }
        pm.addIntentFilterForActivity(cn, f);
    }

    // ---- position ----

    /** The device's position, as its GPS and network providers report it to the framework's location service. */
    public static void setLocation(Context context, double latitude, double longitude) {
        LocationManager lm = context.getSystemService(LocationManager.class);
        ShadowLocationManager s = shadowOf(lm);
        s.setLocationEnabled(true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            s.setProviderEnabled(provider, true);
            Location l = new Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setAccuracy(10f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            s.simulateLocation(l);
        }
    }

    /**
     * Play services' fused location client, which on a phone combines the device's providers: here it reads the
     * framework's location service (last known position, updates of the GPS provider).
     */
    public static FusedLocationProviderClient fusedLocationClient(Context context) {
        LocationManager lm = context.getApplicationContext().getSystemService(LocationManager.class);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            return Tasks.forResult(lastLocation(lm));
                        case "requestLocationUpdates":
                            for (Object a : args) {
                                if (!(a instanceof LocationCallback)) continue;
                                LocationCallback cb = (LocationCallback) a;
                                LocationListener l = loc -> cb.onLocationResult(LocationResult.create(Collections.singletonList(loc)));
                                listeners.put(cb, l);
                                Looper looper = args[args.length - 1] instanceof Looper ? (Looper) args[args.length - 1] : Looper.getMainLooper();
                                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, l, looper);
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            LocationListener l = args[0] instanceof LocationCallback ? listeners.remove(args[0]) : null;
                            if (l != null) lm.removeUpdates(l);
                            return Tasks.forResult(null);
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "FusedLocationProviderClient(device)";
                        default:
                            return m.getReturnType() == com.google.android.gms.tasks.Task.class ? Tasks.forResult(null) : null;
                    }
                });
    }

    static Location lastLocation(LocationManager lm) {
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    // ---- the system's answers ----

    /** Answers the activity's pending permission request as the user does in the system's dialog (allow or deny all asked). */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        if (r == null) throw new IllegalStateException("no permission was asked for");
        int[] results = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(activity.getApplication()).grantPermissions(r.requestedPermissions);
        else shadowOf(activity.getApplication()).denyPermissions(r.requestedPermissions);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        dispatchResult(activity, "@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, data);
    }

    /** The system hands a result to the activity (the activity thread's dispatchActivityResult). */
    static void dispatchResult(Activity activity, String who, int requestCode, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, who), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "ActivityThread"));
    }

    private static int picks;

    /** Whether the intent asks the device for a picture or file (gallery, photo picker, documents). */
    public static boolean isPick(Intent intent) {
        String a = intent.getAction();
        return Intent.ACTION_GET_CONTENT.equals(a) || Intent.ACTION_PICK.equals(a) || Intent.ACTION_OPEN_DOCUMENT.equals(a)
                || android.provider.MediaStore.ACTION_PICK_IMAGES.equals(a);
    }

    /**
     * Answers a pick that `caller` started with `request` by the picture `file`, as the gallery does: the result's
     * data is the picture's content Uri, which the gallery's provider serves (the file's bytes).
     */
    public static void pick(Activity caller, Intent request, File file) {
        if (!file.isFile()) throw new IllegalArgumentException("no such picture: " + file);
        Uri uri = Uri.parse("content://gallery/photo/" + (++picks)); // the gallery app's own provider
        GALLERY.put(uri, file);
        if (!(ShadowContentResolver.getProvider(uri) instanceof Gallery)) Robolectric.setupContentProvider(Gallery.class, uri.getAuthority());
        shadowOf(caller.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        Intent result = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result);
    }

    static final Map<Uri, File> GALLERY = new HashMap<>(); // the pictures picked, under their content Uris

    /** The gallery app's provider: the type of each picture picked from it, its file's (png, jpg); the bytes come as a stream (above). */
    static final class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return GALLERY.containsKey(uri) ? URLConnection.guessContentTypeFromName(GALLERY.get(uri).getName()) : null; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * A push message with `data` for the app, delivered as the platform does: to the app's Firebase messaging
     * service (MESSAGING_EVENT) or to its receiver of cloud messages (c2dm RECEIVE).
     */
    public static void push(Application app, Map<String, String> data) throws Exception {
        Bundle extras = new Bundle();
        data.forEach(extras::putString);
        PackageManager pm = app.getPackageManager();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtras(extras);
        ResolveInfo service = pm.resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (service != null && service.serviceInfo != null) {
            Class<? extends Service> cls = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
            Service s = Robolectric.buildService(cls, message).create().get();
            ((com.google.firebase.messaging.FirebaseMessagingService) s).onMessageReceived(new com.google.firebase.messaging.RemoteMessage(extras));
            return;
        }
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(message, 0);
        if (receivers.isEmpty()) throw new IllegalStateException("the app has no push service or receiver");
        for (ResolveInfo ri : receivers) {
            BroadcastReceiver r = Class.forName(ri.activityInfo.name).asSubclass(BroadcastReceiver.class).getDeclaredConstructor().newInstance();
            r.onReceive(app, message);
        }
    }

    /** The home screen adds the app's widget: a new widget id bound to the manifest's provider. Returns the id. */
    public static int addWidget(Application app) {
        List<ResolveInfo> providers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0);
        if (providers.isEmpty()) throw new IllegalStateException("the manifest declares no app widget provider");
        ComponentName provider = new ComponentName(app.getPackageName(), providers.get(0).activityInfo.name);
        int id = 1;
        for (int used : AppWidgetManager.getInstance(app).getAppWidgetIds(provider)) id = Math.max(id, used + 1);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, provider);
        return id;
    }

    /** The intent with which the home screen starts the widget's configuration activity (null if it has none). */
    public static Intent widgetConfiguration(Application app, int widgetId) {
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(configure, 0);
        if (ri == null) return null;
        return configure.setClassName(app.getPackageName(), ri.activityInfo.name).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
    }

    /** The system's update of the app's widgets (as on its update period, or after boot): ACTION_APPWIDGET_UPDATE to the provider with their ids. */
    public static void updateWidgets(Application app) {
        List<ResolveInfo> providers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0);
        for (ResolveInfo ri : providers) {
            ComponentName cn = new ComponentName(app.getPackageName(), ri.activityInfo.name);
            int[] ids = AppWidgetManager.getInstance(app).getAppWidgetIds(cn);
            if (ids.length > 0) app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(cn)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        }
    }

    /** The ids of the app's widgets on the home screen. */
    public static List<Integer> widgetIds(Application app) {
        List<Integer> ids = new ArrayList<>();
        for (ResolveInfo ri : app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)) {
            for (int id : AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app.getPackageName(), ri.activityInfo.name))) ids.add(id);
        }
        return ids;
    }

    /** The widget's views as the home screen shows them (the provider's RemoteViews applied), laid out at a 4x2 cell size. */
    public static View widgetView(Application app, int widgetId) {
        View v = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        if (v == null) return null;
        float d = app.getResources().getDisplayMetrics().density;
        v.measure(View.MeasureSpec.makeMeasureSpec(Math.round(320 * d), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(180 * d), View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    // ---- the screen ----

    // ---- a finger ----

    /**
     * A finger on the view: brought into view first (its scrollers scroll to it), then a touch down and up at its
     * centre, handled by the view itself (a layout's own click, not a child's that lies over its centre).
     */
    public static void tap(View v) {
        scrollIntoView(v);
        touch(v, v.getWidth() / 2f, v.getHeight() / 2f, v instanceof android.view.ViewGroup);
    }

    /** A touch down and up at (x, y) of the view (of its window, for a window's root); `self`: the view's own onTouchEvent. */
    public static void touch(View v, float x, float y, boolean self) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        for (MotionEvent e : new MotionEvent[] {down, up}) {
            if (self) v.onTouchEvent(e);
            else v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Scrolls the view's scrolling parents until its centre shows, as a finger would; true if anything moved. */
    public static boolean scrollIntoView(View v) {
        Rect r = new Rect();
        if (v.getLocalVisibleRect(r) && r.contains(v.getWidth() / 2, v.getHeight() / 2)) return false;
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idle(); // the layout pass after the scroll
        return true;
    }

    /** The view itself if it scrolls vertically, else its nearest parent that does (null if none). */
    public static View scroller(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            View s = (View) p;
            if (s instanceof WebView || s.canScrollVertically(1) || s.canScrollVertically(-1)) return s;
        }
        return null;
    }

    /** A finger's swipe up on a scrolling view: one page down, or (toEnd) to its end. */
    public static void scroll(View v, boolean toEnd) {
        int page = Math.max(1, v.getHeight() * 4 / 5);
        if (v instanceof WebView) {
            WebView w = (WebView) v;
            int content = Math.round(w.getContentHeight() * w.getScaleY() * w.getResources().getDisplayMetrics().density);
            w.scrollTo(0, toEnd ? Math.max(content - w.getHeight(), w.getScrollY() + page) : w.getScrollY() + page);
        } else if (v instanceof RecyclerView && toEnd) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            if (a != null && a.getItemCount() > 0) ((RecyclerView) v).scrollToPosition(a.getItemCount() - 1);
        } else if (v instanceof AbsListView) {
            AbsListView list = (AbsListView) v;
            if (toEnd) list.setSelection(list.getCount() - 1);
            else list.scrollListBy(page);
        } else {
            for (int i = 0; i < (toEnd ? 500 : 1) && v.canScrollVertically(1); i++) v.scrollBy(0, page);
        }
    }

    /** A finger's swipe from the view's right edge across it to its left (e.g. a right-hand drawer pulled open). */
    public static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, right = v.getWidth() - 2;
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, right - Math.min(i, 10) * (right - 2) / 10f, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The keyboard's action key (search, go, done, or enter) on the focused text field. */
    public static void pressEnter(TextView field) {
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            field.onEditorAction(action);
            return;
        }
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
