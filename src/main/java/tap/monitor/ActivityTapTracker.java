/*
 * Installs a TapWindowCallback around an activity's window callback each time the activity
 * resumes, passing it the tap monitors from the registry's providers together with an empty second
 * list, wrapped in an h_2. The identity hashes of wrapped activities are kept in a set.
 * wrapWindowCallback checks and fills that set, and onActivityDestroyed removes entries from it,
 * so repeated resumes do not stack one wrapper inside another. Providers are read when a window is
 * wrapped, so a provider added to the registry later reaches only windows wrapped after that.
 */
package tap.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import androidx.compose.material.ripple.h_2;

import java.util.ArrayList;
import java.util.HashSet;

public final class ActivityTapTracker implements Application.ActivityLifecycleCallbacks {
    public final TapMonitorRegistry registry;
    /**
     * Holds identity hashes rather than equals-based keys, so two activities that compare equal
     * are still tracked separately while their windows stay wrapped.
     */
    public final HashSet<Integer> trackedActivityHashes = new HashSet<>();

    public ActivityTapTracker(TapMonitorRegistry registry) {
        this.registry = registry;
    }

    // Wraps the window callback only once per activity instance.
    public void wrapWindowCallback(Activity activity) {
        int hash = System.identityHashCode(activity);
        if (trackedActivityHashes.contains(hash)) {
            return;
        }

        Window window = activity.getWindow();
        Window.Callback original = window.getCallback();
        // A window without a callback gets a no-op one, so the wrapper always has a delegate to
        // forward to.
        if (original == null) {
            original = new EmptyWindowCallback();
        }
        ArrayList touchListeners = new ArrayList<>();
        ArrayList<AlertBannerModifierLambda> alertBannerModifierLambdas = new ArrayList<>();

        for (final TapMonitorProvider m : registry.monitors) {
            touchListeners.add(m.getTapMonitor());
        }
        window.setCallback(new TapWindowCallback(original, new h_2(touchListeners, alertBannerModifierLambdas)));
        trackedActivityHashes.add(hash);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        wrapWindowCallback(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int hash = System.identityHashCode(activity);
        trackedActivityHashes.remove(hash);
    }
}
