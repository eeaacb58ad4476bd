package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.app.Activity;

/**
 * Stand-in for ActionBar-PullToRefresh's ActionBarCompat extra (not served by a registry): the library's
 * attacher for an appcompat activity; see the library stand-in.
 */
public class PullToRefreshAttacher extends uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher {
    private static final java.util.WeakHashMap<Activity, PullToRefreshAttacher> ATTACHERS = new java.util.WeakHashMap<>();

    protected PullToRefreshAttacher(Activity activity, Options options) {
        super(activity, options);
    }

    public static PullToRefreshAttacher get(Activity activity) {
        return get(activity, new Options());
    }

    public static PullToRefreshAttacher get(Activity activity, Options options) {
        PullToRefreshAttacher a = ATTACHERS.get(activity);
        if (a == null) {
            a = new PullToRefreshAttacher(activity, options);
            ATTACHERS.put(activity, a);
        }
        return a;
    }
}
