package com.dalvenia.mobilebanking.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device around the older app in a test: starts the activities and the declared services that the app
 * starts, lets app and real time pass (network tasks run on real threads), and finds, types into and taps views
 * by id name or text in the foreground activity.
 */
final class LegacyDevice {
    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent to other apps (dialer, maps): they start nothing here. */
    final List<Intent> outside = new ArrayList<>();

    /**
     * Each test is a new start of the app: the session state that an earlier test in this JVM left in the app's
     * process-wide managers is cleared as DalveNiaApplication.clearApplication() clears it at logout (without its
     * logout request, which could end this test's new session): cached accounts, the session's transfers,
     * payments and overdraft accounts, entitlements, pending actions, pictures, the heartbeat; and the resource manager (which starts the content update at most every two
     * minutes) is dropped, so this test's fresh files directory gets the content bundle.
     */
    LegacyDevice() {
        com.dalvenia.mobilebanking.manager.HeartbeatManager.getInstance().cancel();
        com.dalvenia.mobilebanking.manager.AccountsManager.clearAccounts();
        com.dalvenia.mobilebanking.manager.AccountsManager.removeAllListeners();
        com.dalvenia.mobilebanking.DalveNiaApplication.setTransfers(null);
        com.dalvenia.mobilebanking.DalveNiaApplication.setOverdraftAccounts(null);
        com.dalvenia.mobilebanking.DalveNiaApplication.setPayments(null);
        com.dalvenia.mobilebanking.DalveNiaApplication.setTransactionsAccountId(null);
        com.dalvenia.mobilebanking.manager.PendingActionManager.getInstance().clearPendingActions();
        com.dalvenia.mobilebanking.manager.EntitlementManager.getInstance().clearEntitlements();
        com.dalvenia.mobilebanking.manager.ImageManager.getInstance().clear();
        com.dalvenia.mobilebanking.push.DalveNiaPushReceiver.onLogOut();
        try {
            java.lang.reflect.Field f = com.dalvenia.mobilebanking.manager.ApplicationResourcesManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    <T extends Activity> T launch(Class<T> cls) {
        start(new Intent(app, cls));
        settle();
        return cls.cast(top());
    }

    /** Starts the activity the intent names (with its extras) on top of the app's stack. */
    Activity launch(Intent intent) {
        start(intent);
        settle();
        return top();
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs what is due, starts what the app asked for, and drops finished activities (handing their results to
     * the activities that asked for them).
     */
    void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            boolean changed = false;
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; changed = true) {
                ResolveInfo ri = app.getPackageManager().resolveService(s, 0);
                if (ri != null && ri.serviceInfo != null) {
                    try {
                        Robolectric.buildService(Class.forName(ri.serviceInfo.name).asSubclass(Service.class), s).create().startCommand(0, 1);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Intent a; (a = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                if (a.getComponent() == null) {
                    outside.add(a);
                } else {
                    start(a);
                }
            }
            for (int k = stack.size() - 1; k >= 0; k--) {
                if (stack.get(k).get().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.remove(k).pause();
                    if (k > 0) {
                        deliverResult(stack.get(k - 1).get(), done.get());
                    }
                    done.stop().destroy();
                    changed = true;
                    if (k == stack.size() && k > 0) {
                        stack.get(k - 1).restart().resume();
                    }
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Hands a finished activity's result to the activity below it, if that one started it for a result. */
    private static void deliverResult(Activity caller, Activity done) {
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result
        }
    }

    /** Lets ms pass in real and app time, so background tasks finish and post their results. */
    void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
    }

    /** Waits (at most ms) until the foreground activity is of this class. */
    <T extends Activity> T waitForActivity(Class<T> cls, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!cls.isInstance(top()) && System.currentTimeMillis() < end) {
            waitFor(50);
        }
        return cls.isInstance(top()) ? cls.cast(top()) : null;
    }

    /** Waits (at most ms) until the foreground screen shows this text (loaded from the server). */
    boolean waitForText(String text, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!text().contains(text) && System.currentTimeMillis() < end) {
            waitFor(50);
        }
        return text().contains(text);
    }

    View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = id == 0 ? null : top().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return v;
    }

    void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    void tap(String idName) {
        view(idName).performClick();
        settle();
    }

    /** A finger's swipe from the view's right edge across it to its left (e.g. a right-hand drawer pulled open). */
    void swipeFromRightEdge(View v) {
        driver.Device.swipeLeft(v);
        for (int i = 0; i < 25; i++) { // the frames that settle it (View.draw calls computeScroll)
            v.computeScroll();
            waitFor(20);
        }
    }

    /** All texts shown in the foreground activity, one a line. */
    String text() {
        StringBuilder sb = new StringBuilder();
        collect(top().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The texts that a view and its children show, one a line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
