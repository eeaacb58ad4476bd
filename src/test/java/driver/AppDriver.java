package driver;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;

/**
 * The app's start command (not a test: surefire runs it only when named, -Dtest=AppDriver). Robolectric boots the
 * application and the launcher activity from the manifest; this class plays the device around them: it reads actions
 * on standard input (or the file/FIFO named by -Ddriver.in), one a line, and prints the screen after each.
 *   tap ID-OR-TEXT | type ID TEXT | enter | scroll [ID] [down|end] | back | screen | shot FILE.png | wait MS | quit
 * and answers as the device: allow | deny (a permission request), pick FILE (a photo pick), location LAT,LNG,
 * push KEY=VALUE... (a push message), notification [N] (open one), relaunch (the launcher icon again), widget add | widget update | widget
 * (the home screen's widget), finger ok|fail (a biometric prompt). Device holds the device's part, which tests share.
 * -Ddriver.manifest=FILE -Ddriver.apk=APK start another program of the same sources (the older app:
 * src/legacy/AndroidManifest.xml, target/resources-legacy.ap_).
 * It follows the activities and the (declared) services the app starts (task stack, results, finish) and shows every window of the foreground
 * activity: dialogs, bottom sheets, popups, and Compose content through its semantics tree.
 */
@RunWith(AppDriver.Host.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class, ShadowPlayServicesSignature.PlayStore.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppDriver {

    /** Starts the stand-in server before Robolectric boots the app, and points the app at it. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> c) throws Exception {
            super(c);
            System.setProperty("bank.server", "http://127.0.0.1:" + StandInServer.start(0).port());
        }

        /**
         * -Ddriver.manifest=FILE -Ddriver.apk=APK boot another program of the same sources: its manifest, and a copy of
         * the resources apk with that manifest compiled in (Robolectric reads the package from the apk), e.g. the older
         * app: src/legacy/AndroidManifest.xml and target/resources-legacy.ap_.
         */
        @Override
        protected java.util.Properties getBuildSystemApiProperties() {
            java.util.Properties p = super.getBuildSystemApiProperties();
            String manifest = System.getProperty("driver.manifest"), apk = System.getProperty("driver.apk");
            if (p == null || manifest == null && apk == null) return p;
            p = (java.util.Properties) p.clone();
            if (manifest != null) p.setProperty("android_merged_manifest", new java.io.File(manifest).getAbsolutePath());
            if (apk != null) p.setProperty("android_resource_apk", new java.io.File(apk).getAbsolutePath());
            return p;
        }
    }

    static final int STOPPED = 0, PAUSED = 1, RESUMED = 2;

    /** One activity of the task. */
    static final class Entry {
        final ActivityController<? extends Activity> c;
        final Activity a, caller;
        final Intent request;
        final int requestCode;
        int state = STOPPED;
        Entry(ActivityController<? extends Activity> c, Activity caller, Intent request, int requestCode) {
            this.c = c; this.a = c.get(); this.caller = caller; this.request = request; this.requestCode = requestCode;
        }
    }

    final List<Entry> stack = new ArrayList<>();
    Activity permissionAsker, pickCaller; // a permission request or a photo pick waiting for the device's answer
    Intent pickRequest;
    Entry widgetConfiguration; // the widget's configuration activity that the home screen started
    boolean showWidget;
    final int settleMs = Integer.getInteger("driver.settle", 500);
    Application app;
    PrintStream out;
    int toastsSeen;
    final List<StatusBarNotification> shown = new ArrayList<>(); // the notifications as printed, in the order posted: notification N is shown.get(N - 1)
    final Set<String> reported = new HashSet<>(); // errors told since the last action

    // the host has no AndroidKeyStore: the app's encrypted preferences get the in-memory one that the tests use,
    // installed before the application starts
    @BeforeClass
    public static void installKeyStore() {
        com.dalvenia.mobilebanking.digital.TestAndroidKeyStore.INSTANCE.install();
    }

    @Test
    public void drive() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the device is online: the login screen tells a refused sign-in from no connection by VALIDATED
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Device.setUp(app);
        // a fingerprint sensor with a finger enrolled: the app's biometric prompts show, answered with `finger ok|fail`
        org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowBiometricManager>extract(
                app.getSystemService(android.hardware.biometrics.BiometricManager.class)).setCanAuthenticate(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // the real descriptors: surefire may have swapped System.in/out for its own streams
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        String inName = System.getProperty("driver.in");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                inName == null ? new FileInputStream(FileDescriptor.in) : new FileInputStream(inName), StandardCharsets.UTF_8));
        out.println("(stand-in server " + System.getProperty("bank.server") + ")");
        String where = System.getProperty("driver.location");
        if (where != null) location(where);
        Intent launch = launcherIntent();
        out.println("> (launch " + launch.getComponent().getClassName() + ")");
        try {
            start(launch, -1);
        } catch (Throwable t) {
            report(t);
        }
        settle(settleMs);
        printScreen();
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (System.console() == null) out.println("> " + line); // a terminal has echoed it already
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? unquote(w[1].trim()) : "";
            if (w[0].equals("quit")) break;
            reported.clear();
            try {
                switch (w[0]) {
                    case "tap": tap(arg); settle(settleMs); break;
                    case "type": {
                        String[] p = w.length > 1 ? w[1].trim().split("\\s+", 2) : new String[] {""};
                        type(unquote(p[0]), p.length > 1 ? unquote(p[1]) : "");
                        settle(settleMs);
                        break;
                    }
                    case "enter": enter(arg); settle(settleMs); break;
                    case "scroll": scroll(arg); settle(settleMs); break;
                    case "swipe": Device.swipeLeft(find(unquote(arg), x -> x.view != null).view); drawn(settleMs); break;
                    case "allow": case "deny": answerPermissions(w[0].equals("allow")); settle(settleMs); break;
                    case "pick": pick(arg); settle(settleMs); break;
                    case "location": location(arg); settle(settleMs); break;
                    case "push": push(arg); settle(settleMs); break;
                    case "relaunch": relaunch(); settle(settleMs); break;
                    case "notification": openNotification(arg); settle(settleMs); break;
                    case "widget": widget(arg); settle(settleMs); break;
                    case "back": back(); settle(settleMs); break;
                    case "finger": finger(arg); settle(settleMs); break;
                    case "screen": settle(0); break;
                    case "shot": settle(0); shot(arg); break;
                    case "wait": waitFor(Long.parseLong(arg)); break;
                    default: out.println("! unknown action: " + w[0] + " (tap, type, enter, scroll, back, screen, shot, wait, allow, deny, pick, location, push, notification, relaunch, widget, finger, quit)");
                }
            } catch (Throwable t) {
                report(t);
            }
            printScreen();
        }
        out.println("(quit)");
    }

    // ---- the task: activities started, finished, resumed ----

    Intent launcherIntent() {
        String name = System.getProperty("driver.activity");
        if (name != null) return new Intent().setClassName(app, name);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        ActivityInfo ai = found.get(0).activityInfo;
        return main.setClassName(ai.packageName, ai.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts what the app asked for, drops what it finished, resumes the top. True if anything changed. */
    boolean follow() {
        boolean changed = false;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            ShadowActivity.IntentForResult r = ReflectionHelpers.callInstanceMethod( // the same log, kept in step
                    Shadow.extract(ShadowInstrumentation.getInstrumentation()), "getNextStartedActivityForResult");
            try {
                start(i, r == null ? -1 : r.requestCode);
            } catch (Throwable t) {
                report(t);
            }
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) {
            try {
                startService(i);
            } catch (Throwable t) {
                report(t);
            }
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            Entry e = stack.get(k);
            if (!e.a.isFinishing() && !e.a.isDestroyed()) continue;
            stack.remove(k);
            changed = true;
            if (e == widgetConfiguration) {
                widgetConfiguration = null;
                int code = shadowOf(e.a).getResultCode();
                out.println("(widget set-up " + (code == Activity.RESULT_OK ? "done" : "cancelled") + ")");
                showWidget = code == Activity.RESULT_OK;
            }
            try {
                if (e.state == RESUMED) e.c.pause();
                if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed()) {
                    ShadowActivity s = shadowOf(e.a);
                    shadowOf(e.caller).receiveResult(e.request, s.getResultCode(), s.getResultIntent());
                }
                if (!e.a.isDestroyed()) {
                    if (e.state != STOPPED) e.c.stop();
                    e.c.destroy();
                }
            } catch (Throwable t) {
                report(t);
            }
        }
        Entry t = top();
        if (t != null && t.state != RESUMED) {
            changed = true;
            try {
                if (t.state == STOPPED) t.c.restart();
                t.c.resume().topActivityResumed(true);
            } catch (Throwable x) {
                report(x);
            } finally {
                t.state = RESUMED; // tried once; a failure is not retried every step
            }
        }
        return changed;
    }

    int serviceStarts;

    /** Starts a service that the manifest declares, as the system would: create, then onStartCommand (an IntentService works on its own thread). */
    void startService(Intent intent) throws Exception {
        ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
        if (ri == null || ri.serviceInfo == null) return; // not declared: the system starts nothing
        Class<? extends android.app.Service> cls = Class.forName(ri.serviceInfo.name).asSubclass(android.app.Service.class);
        org.robolectric.Robolectric.buildService(cls, intent).create().startCommand(0, ++serviceStarts);
    }

    /** Launches an activity of the app as the framework would for this intent (launch mode and task flags). */
    void start(Intent intent, int requestCode) throws Exception {
        PackageManager pm = app.getPackageManager();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = pm.resolveActivity(intent, 0);
            if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            Entry t = top();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && t != null) {
                String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                out.println("(asks for permission: " + (names == null ? "?" : String.join(", ", names)) + " -- allow or deny)");
                permissionAsker = t.a;
                return;
            }
            if (Device.REVIEW_SHEET.filterEquals(intent) && t != null) { // the store's sheet over Play Core's activity: rated, it closes
                out.println("== review sheet (Play Store)");
                Device.dispatchResult(t.a, null, shadowOf(t.a).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
                return;
            }
            out.println("(leaves the app: " + intent + ")");
            if (Device.isPick(intent) && t != null) {
                pickCaller = t.a;
                pickRequest = intent;
                out.println("(the device's gallery is open -- pick FILE answers it)");
            }
            return;
        }
        ActivityInfo info = null;
        try {
            info = pm.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            out.println("! not declared in the manifest: " + cn.getClassName());
        }
        int f = intent.getFlags(), mode = info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.launchMode;
        boolean singleTop = (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        int existing = -1;
        for (int k = 0; k < stack.size(); k++) if (stack.get(k).a.getClass().getName().equals(cn.getClassName())) existing = k;
        if ((f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (f & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Entry e : stack) e.a.finish();
        } else if (existing >= 0 && ((f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask)) {
            for (int k = existing + 1; k < stack.size(); k++) stack.get(k).a.finish();
            if (singleTop || singleTask) {
                stack.get(existing).c.newIntent(intent);
                return;
            }
            stack.get(existing).a.finish();
        } else if (singleTop && existing >= 0 && existing == stack.size() - 1) {
            top().c.newIntent(intent);
            return;
        }
        Class<? extends Activity> cls = Class.forName(cn.getClassName(), true, app.getClassLoader()).asSubclass(Activity.class);
        Entry below = top();
        if (below != null && below.state == RESUMED) {
            below.c.pause();
            below.state = PAUSED;
        }
        Entry e = new Entry(Robolectric.buildActivity(cls, intent), below == null ? null : below.a, intent, requestCode);
        stack.add(e);
        try {
            e.c.setup();
            e.state = RESUMED;
        } catch (Throwable t) {
            stack.remove(e); // the real device would show a crash here; the task goes back to the activity below
            throw t;
        }
        if (below != null && !below.a.isFinishing()) {
            below.c.saveInstanceState(new Bundle()).stop();
            below.state = STOPPED;
        }
    }

    // ---- time ----

    /** Runs what is due now, then lets `ms` of app time pass (animations, delayed posts), following the task. */
    void settle(long ms) {
        step(Duration.ZERO);
        for (long done = 0; done < ms; done += 16) step(Duration.ofMillis(16));
        step(Duration.ZERO);
    }

    /**
     * Settles as the screen does while it draws: a frame every 16 ms, in real time too, draws the windows, as a
     * MotionLayout needs to move its transition on (the Zelle landing's next slide after a swipe).
     */
    void drawn(long ms) throws InterruptedException {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Canvas c = new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888));
        for (long done = 0; done < ms; done += 16) {
            for (View root : windows()) root.draw(c);
            Thread.sleep(16);
            step(Duration.ofMillis(16));
        }
        step(Duration.ZERO);
    }

    /** Waits `ms` in real time too, so that background threads (network, disk) finish and post their results. */
    void waitFor(long ms) throws InterruptedException {
        long end = System.nanoTime() + ms * 1_000_000L;
        for (long left; (left = (end - System.nanoTime()) / 1_000_000L) > 0; ) {
            Thread.sleep(Math.min(20, left));
            step(Duration.ofMillis(Math.min(20, left)));
        }
        step(Duration.ZERO);
    }

    void step(Duration d) {
        for (int i = 0; i < 20; i++) {
            try {
                if (i == 0 && !d.isZero()) shadowMainLooper().idleFor(d);
                else shadowMainLooper().idle();
                for (View w : windows()) computeScroll(w);
            } catch (Throwable t) {
                report(t);
            }
            if (!follow()) break;
        }
    }

    /** What a render pass does for scrolling views (View.draw calls computeScroll): drawers, pagers and scrollers move on. */
    static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
    }

    // ---- windows and what is on them ----

    /** The visible windows of the foreground activity (its own, its dialogs, sheets and popups) plus system windows, bottom to top. */
    List<View> windows() {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        List<View> views = ReflectionHelpers.getField(g, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(g, "mParams");
        Set<IBinder> mine = new HashSet<>();
        Entry t = top();
        if (t != null && t.a.getWindow() != null) {
            mine.add(t.a.getWindow().getAttributes().token);
            View d = t.a.getWindow().peekDecorView();
            if (d != null && d.getWindowToken() != null) mine.add(d.getWindowToken());
        }
        List<View> r = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            WindowManager.LayoutParams p = params.get(i);
            boolean ours = p.token != null && mine.contains(p.token) || p.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW;
            if (!ours || v.getVisibility() != View.VISIBLE) continue;
            r.add(v);
            if (v.getWindowToken() != null) mine.add(v.getWindowToken());
        }
        return r;
    }

    String windowName(View root) {
        Entry t = top();
        if (t != null && root == t.a.getWindow().peekDecorView()) return t.a.getClass().getName();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        String kind = p.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? "system window"
                : p.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "popup" : "dialog";
        return kind;
    }

    /** A thing on screen that can be named: a view or a Compose semantics node. */
    static final class Item {
        final View view, root;
        final SemanticsNode node;
        final String id, text, line;
        final boolean offScreen;
        Item(View view, SemanticsNode node, View root, String id, String text, String line, boolean offScreen) {
            this.view = view; this.node = node; this.root = root; this.id = id; this.text = text; this.line = line; this.offScreen = offScreen;
        }
    }

    void printScreen() {
        StringBuilder sb = new StringBuilder();
        Entry t = top();
        if (t == null) sb.append("(no activity)\n");
        for (View root : windows()) {
            sb.append("== ").append(windowName(root)).append('\n');
            for (Item it : items(root)) if (it.line != null) sb.append(it.line).append(it.offScreen ? "  (off screen)" : "").append('\n');
        }
        if (showWidget) {
            showWidget = false;
            for (int id : Device.widgetIds(app)) {
                View w = Device.widgetView(app, id);
                sb.append("== widget ").append(id).append('\n');
                if (w != null) for (Item it : items(w)) if (it.line != null) sb.append(it.line).append('\n');
            }
        }
        List<StatusBarNotification> posted = new ArrayList<>(notifications());
        posted.removeIf(s -> shown.stream().anyMatch(x -> x.getNotification() == s.getNotification()));
        posted.sort(java.util.Comparator.comparingLong(StatusBarNotification::getPostTime));
        for (StatusBarNotification s : posted) {
            shown.add(s);
            Bundle x = s.getNotification().extras;
            sb.append("== notification ").append(shown.size()).append('\n').append(flat(x.getCharSequence(Notification.EXTRA_TITLE)))
                    .append(" | ").append(flat(x.getCharSequence(Notification.EXTRA_TEXT))).append('\n');
        }
        if (com.dalvenia.mobilebanking.digital.ShadowFingerprintSensor.prompting()) sb.append("== biometric prompt (finger ok|fail)\n");
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) sb.append("== toast\n").append(toastText(toasts.get(toastsSeen))).append('\n');
        out.print(sb.append('\n'));
        out.flush();
    }

    String toastText(Toast toast) {
        View v = toast.getView();
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        Object s = ReflectionHelpers.getField(shadowOf(toast), "text");
        return s == null ? "(toast)" : flat((CharSequence) s);
    }

    final java.util.Map<String, Integer> unnamed = new java.util.HashMap<>(); // per window: views of each class with no id or text

    List<Item> items(View root) {
        List<Item> r = new ArrayList<>();
        unnamed.clear();
        collect(root, root, r);
        return r;
    }

    void collect(View v, View root, List<Item> r) {
        boolean web = v instanceof android.webkit.WebView; // a page: listed wherever it sits, even where the host lays it out with no height
        if (v.getVisibility() != View.VISIBLE) return;
        boolean off = !web && !v.getGlobalVisibleRect(new Rect());
        if (!web && (v.getWidth() == 0 || v.getHeight() == 0 || off && !inVerticalScroller(v))) {
            collectPages(v, root, r);
            return;
        }
        String id = idName(v), text = null, line = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            text = flat(tv.getText());
            if (v instanceof EditText) {
                String shown = tv.getTransformationMethod() instanceof PasswordTransformationMethod ? "•".repeat(text.length()) : text;
                String hint = flat(tv.getHint());
                line = tag(id) + "edit \"" + shown + "\"" + (hint.isEmpty() ? "" : " hint \"" + hint + "\"");
                if (text.isEmpty()) text = hint;
            } else if (!text.isEmpty()) {
                line = tag(id) + text + state(v);
            }
        }
        if (web) line = tag(id) + "(web page" + (((android.webkit.WebView) v).getUrl() == null ? "" : " " + ((android.webkit.WebView) v).getUrl()) + ")";
        if (line == null) {
            String cd = flat(v.getContentDescription());
            if (!cd.isEmpty() && (id != null || v.isClickable())) line = tag(id) + "(" + cd + ")";
            else if (id != null && v.isClickable()) line = tag(id) + "(" + v.getClass().getSimpleName() + ")" + state(v);
            else if (id == null && cd.isEmpty() && (text == null || text.isEmpty()) && v.isClickable() && !(v instanceof ViewGroup)) {
                String cls = v.getClass().getSimpleName();
                id = cls + "#" + unnamed.merge(cls, 1, Integer::sum); // no name of its own: its class and index, for tap
                line = tag(id) + "(" + cls + ")" + state(v);
            }
            if (text == null || text.isEmpty()) text = cd;
        }
        r.add(new Item(v, null, root, id, text, line, off));
        if (v instanceof RootForTest) collect(((RootForTest) v).getSemanticsOwner().getRootSemanticsNode(), v, root, r);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), root, r);
        }
    }

    /** The web pages inside a view that shows nothing itself (no size, or out of sight). */
    void collectPages(View v, View root, List<Item> r) {
        if (v instanceof android.webkit.WebView) collect(v, root, r);
        else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectPages(((ViewGroup) v).getChildAt(i), root, r);
    }

    static String state(View v) {
        return v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " (on)" : " (off)") : "";
    }

    void collect(SemanticsNode n, View host, View root, List<Item> r) {
        SemanticsConfiguration c = n.getConfig();
        String id = get(c, SemanticsProperties.INSTANCE.getTestTag());
        List<AnnotatedString> texts = get(c, SemanticsProperties.INSTANCE.getText());
        AnnotatedString edit = get(c, SemanticsProperties.INSTANCE.getEditableText());
        List<String> cds = get(c, SemanticsProperties.INSTANCE.getContentDescription());
        String text = texts == null ? "" : flat(String.join(" ", texts.stream().map(AnnotatedString::getText).toArray(String[]::new)));
        String cd = cds == null ? "" : flat(String.join(" ", cds));
        String line = null;
        if (edit != null) {
            String e = edit.getText();
            if (c.contains(SemanticsProperties.INSTANCE.getPassword())) e = "•".repeat(e.length());
            line = tag(id) + "edit \"" + e + "\"" + (text.isEmpty() ? "" : " label \"" + text + "\"");
        } else if (!text.isEmpty()) line = tag(id) + text;
        else if (!cd.isEmpty()) line = tag(id) + "(" + cd + ")";
        else if (id != null && c.contains(SemanticsActions.INSTANCE.getOnClick())) line = tag(id) + "(clickable)";
        if (line != null || id != null) r.add(new Item(host, n, root, id, text.isEmpty() ? cd : text, line, false));
        for (SemanticsNode k : n.getChildren()) collect(k, host, root, r);
    }

    static <T> T get(SemanticsConfiguration c, SemanticsPropertyKey<T> key) {
        return c.getOrElseNullable(key, () -> null);
    }

    static boolean inVerticalScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View s = (View) p;
            if (s.canScrollVertically(1) || s.canScrollVertically(-1)) return s.getGlobalVisibleRect(new Rect());
        }
        return false;
    }

    static String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) return null;
        try {
            String pkg = v.getResources().getResourcePackageName(id), name = v.getResources().getResourceEntryName(id);
            return pkg.equals("android") ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String tag(String id) {
        return id == null ? "" : "[" + id + "] ";
    }

    static String flat(CharSequence s) {
        return s == null ? "" : s.toString().replaceAll("\\s+", " ").trim();
    }

    static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** Finds what `name` names on screen, topmost window first: an id name (or test tag), else a visible text, else a description. */
    Item find(String name, Predicate<Item> ok) {
        List<View> ws = windows();
        Collections.reverse(ws);
        String low = name.toLowerCase(Locale.ROOT);
        List<Predicate<Item>> ways = List.of(
                it -> name.equals(it.id) || it.id != null && it.id.equals("android:" + name),
                it -> name.equals(it.text),
                it -> it.text != null && it.text.toLowerCase(Locale.ROOT).equals(low),
                it -> it.text != null && it.text.toLowerCase(Locale.ROOT).contains(low),
                it -> it.view != null && name.equals(String.valueOf(it.view.getContentDescription()))); // e.g. a rating star "☆" read as "4 of 5 stars"
        for (Predicate<Item> way : ways)
            for (View root : ws) {
                Item best = null;
                for (Item it : items(root)) {
                    if (!way.test(it) || !ok.test(it)) continue;
                    if (best == null || rank(it) > rank(best)) best = it;
                }
                if (best != null) return best;
            }
        throw new Miss("nothing on screen named \"" + name + "\"");
    }

    /** Of several matches: a Compose node names the thing better than its host view; then what can be tapped; then what shows. */
    static int rank(Item it) {
        return (it.node != null ? 4 : 0) + (it.view.isClickable() ? 2 : 0) + (it.offScreen ? 0 : 1);
    }

    // ---- actions ----

    void tap(String name) {
        Item it = find(name, x -> true);
        if (it.node != null) {
            for (SemanticsNode n = it.node; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> a = get(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (a != null && a.getAction() != null) {
                    a.getAction().invoke();
                    return;
                }
            }
            androidx.compose.ui.geometry.Rect b = it.node.getBoundsInWindow();
            Device.touch(it.root, (b.getLeft() + b.getRight()) / 2, (b.getTop() + b.getBottom()) / 2, false);
            return;
        }
        for (View v = it.view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() && v.isEnabled()) {
                if (Device.scrollIntoView(v)) settle(0);
                Device.tap(v);
                return;
            }
            if (v.isClickable()) throw new Miss("\"" + name + "\" is disabled");
            if (v.getParent() instanceof AdapterView) {
                if (Device.scrollIntoView(v)) settle(0);
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        if (Device.scrollIntoView(it.view)) settle(0);
        int[] at = new int[2];
        it.view.getLocationInWindow(at);
        Device.touch(it.root, at[0] + it.view.getWidth() / 2f, at[1] + it.view.getHeight() / 2f, false);
    }


    /** The edit text inside a layout (e.g. a text input layout), or null. */
    static EditText editIn(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editIn(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    void type(String name, String text) {
        Item it = find(name, x -> x.view instanceof TextView || editIn(x.view) != null || x.node != null && get(x.node.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null);
        if (it.node != null) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> a = get(it.node.getConfig(), SemanticsActions.INSTANCE.getSetText());
            AccessibilityAction<Function0<Boolean>> focus = get(it.node.getConfig(), SemanticsActions.INSTANCE.getRequestFocus());
            if (focus != null && focus.getAction() != null) focus.getAction().invoke();
            a.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
            return;
        }
        TextView tv = it.view instanceof TextView ? (TextView) it.view : editIn(it.view); // a field's layout: its edit text
        if (!tv.isEnabled()) throw new Miss("\"" + name + "\" is disabled");
        tv.requestFocus();
        tv.setText(text);
        if (tv instanceof EditText) ((EditText) tv).setSelection(((EditText) tv).getText().length());
    }

    /** The keyboard's action key on the named field, or on the focused one. */
    void enter(String name) {
        View f = name.isEmpty() ? null : find(name, x -> x.view instanceof TextView).view;
        if (f == null) for (View root : windows()) if (root.findFocus() != null) f = root.findFocus();
        if (!(f instanceof TextView)) throw new Miss("no text field has the focus");
        Device.pressEnter((TextView) f);
    }

    /** scroll [ID] [down|end]: the named view's scroller (or the topmost window's first), a page down or to its end. */
    void scroll(String arg) {
        String[] p = arg.isEmpty() ? new String[0] : arg.split("\\s+");
        boolean toEnd = p.length > 0 && p[p.length - 1].equals("end");
        int n = p.length > 0 && (toEnd || p[p.length - 1].equals("down")) ? p.length - 1 : p.length;
        View s = null;
        if (n > 0) s = Device.scroller(find(unquote(String.join(" ", java.util.Arrays.copyOf(p, n))), x -> x.view != null).view);
        else {
            List<View> ws = windows();
            Collections.reverse(ws); // the topmost window's first
            for (View root : ws) for (Item it : items(root)) if (s == null && it.node == null && it.view != root && Device.scroller(it.view) == it.view) s = it.view;
        }
        if (s == null) throw new Miss("nothing there scrolls");
        Device.scroll(s, toEnd);
    }

    void answerPermissions(boolean allow) {
        if (permissionAsker == null || permissionAsker.isDestroyed()) throw new Miss("no permission request is open");
        Activity a = permissionAsker;
        permissionAsker = null;
        Device.answerPermissions(a, allow);
    }

    void pick(String file) {
        if (pickCaller == null || pickCaller.isDestroyed()) throw new Miss("no pick is open");
        Activity a = pickCaller;
        pickCaller = null;
        Device.pick(a, pickRequest, new File(file));
    }

    void location(String latLng) {
        String[] p = latLng.split("\\s*,\\s*");
        if (p.length != 2) throw new Miss("location needs LAT,LNG");
        Device.setLocation(app, Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        out.println("(the device is at " + p[0] + "," + p[1] + ")");
    }

    /** push KEY=VALUE ...: a push message with that data (a value with spaces in "double" or 'single' quotes). */
    void push(String arg) throws Exception {
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^=\\s]+)=('[^']*'|\"[^\"]*\"|\\S*)").matcher(arg);
        while (m.find()) data.put(m.group(1), m.group(2).matches("(['\"]).*\\1") ? m.group(2).substring(1, m.group(2).length() - 1) : m.group(2));
        Device.push(app, data);
    }

    /** The notifications of the app that the shade shows now (the system's list, in no order). */
    List<StatusBarNotification> notifications() {
        return List.of(app.getSystemService(NotificationManager.class).getActiveNotifications());
    }

    /** notification [N]: the user opens notification N as printed (the last one without N): its content intent is sent, and an auto-cancel one leaves the shade. */
    void openNotification(String n) throws Exception {
        if (shown.isEmpty()) throw new Miss("no notification");
        StatusBarNotification s = shown.get(n.isEmpty() ? shown.size() - 1 : Integer.parseInt(n) - 1);
        if (notifications().stream().noneMatch(x -> x.getNotification() == s.getNotification())) throw new Miss("notification " + (shown.indexOf(s) + 1) + " is no longer shown");
        if (s.getNotification().contentIntent == null) throw new Miss("the notification opens nothing");
        s.getNotification().contentIntent.send();
        if ((s.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) app.getSystemService(NotificationManager.class).cancel(s.getTag(), s.getId());
    }

    /** The app's task closed and its launcher icon tapped again, in the same process. */
    void relaunch() throws Exception {
        for (Entry e : stack) e.a.finish();
        follow();
        start(launcherIntent(), -1);
    }

    /** widget add: the home screen adds the app's widget (and starts its set-up); widget update: the system updates it; widget: shows it. */
    void widget(String arg) throws Exception {
        if (arg.equals("add")) {
            int widgetId = Device.addWidget(app);
            out.println("(widget " + widgetId + " added)");
            Intent configure = Device.widgetConfiguration(app, widgetId);
            if (configure != null) {
                start(configure, -1);
                widgetConfiguration = top();
                return;
            }
        } else if (arg.equals("update")) {
            Device.updateWidgets(app);
        } else if (!arg.isEmpty()) throw new Miss("widget add | widget update | widget");
        if (Device.widgetIds(app).isEmpty()) throw new Miss("no widget added");
        settle(0);
        showWidget = true;
    }

    void back() {
        List<View> ws = windows();
        Entry t = top();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View root = ws.get(i);
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) continue;
            if (t != null && root == t.a.getWindow().peekDecorView()) break;
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        if (t != null) t.a.onBackPressed();
    }

    /** Draws the windows of windows() as the window manager would place them (gravity, dim behind) and writes a PNG. */
    void shot(String file) throws Exception {
        if (file.isEmpty()) throw new Miss("shot needs a file name");
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Rect screen = new Rect(0, 0, dm.widthPixels, dm.heightPixels), frame = new Rect();
        Bitmap b = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLACK);
        for (View root : windows()) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb(Math.round(p.dimAmount * 255), 0, 0, 0));
            if (root.getWidth() >= screen.width() && root.getHeight() >= screen.height()) frame.set(screen);
            else Gravity.apply(p.gravity == 0 ? Gravity.CENTER : p.gravity, root.getWidth(), root.getHeight(), screen, p.x, p.y, frame, View.LAYOUT_DIRECTION_LTR);
            c.save();
            c.translate(frame.left, frame.top);
            root.draw(c);
            c.restore();
        }
        File f = new File(file).getAbsoluteFile();
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        out.println("(saved " + f + ", " + b.getWidth() + "x" + b.getHeight() + ")");
    }

    /** A name or value the driver can't act on: told in one line, no stack. */
    /** A finger on the sensor while the biometric prompt shows: "ok" is recognised, "fail" is not. */
    void finger(String how) {
        if (!com.dalvenia.mobilebanking.digital.ShadowFingerprintSensor.prompting()) throw new Miss("no biometric prompt shows");
        com.dalvenia.mobilebanking.digital.ShadowFingerprintSensor.touch(!how.equals("fail"));
    }

    static final class Miss extends RuntimeException {
        Miss(String m) { super(m); }
    }

    /** Tells what went wrong (the app's frames first) and carries on, as a developer's device log would. */
    void report(Throwable t) {
        if (t instanceof Miss) {
            out.println("! " + t.getMessage());
            return;
        }
        if (!reported.add(String.valueOf(t))) return; // the same fault again (a looping task): told once
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        out.println("! " + t + (root != t ? "\n!   caused by " + root : ""));
        StackTraceElement[] st = root.getStackTrace();
        for (int i = 0; i < Math.min(10, st.length) && !st[i].getClassName().startsWith("driver."); i++) out.println("!   at " + st[i]);
        t.printStackTrace();
    }
}
