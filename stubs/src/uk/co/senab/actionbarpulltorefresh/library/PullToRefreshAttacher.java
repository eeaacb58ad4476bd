package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.WeakHashMap;

/**
 * Stand-in for ActionBar-PullToRefresh (not served by a registry): one attacher per activity; each refreshable
 * view gets a touch listener that starts a refresh (onRefreshStarted) when the user drags down by more than a
 * third of the view's height while the view is scrolled to its top. The header is not drawn.
 */
public class PullToRefreshAttacher {
    public interface OnRefreshListener {
        void onRefreshStarted(View view);
    }

    public interface HeaderViewListener {
        int STATE_VISIBLE = 0;
        int STATE_HIDDEN = 2;

        void onStateChanged(View headerView, int state);
    }

    public static class Options {
        public int headerLayout = 0;
        public float refreshScrollDistance = 0.33f;
        public boolean refreshOnUp = false;
    }

    private static final WeakHashMap<Activity, PullToRefreshAttacher> ATTACHERS = new WeakHashMap<>();

    protected final Activity activity;
    protected final Options options;
    private final WeakHashMap<View, OnRefreshListener> views = new WeakHashMap<>();
    private HeaderViewListener headerViewListener;
    private boolean refreshing;
    private boolean enabled = true;

    protected PullToRefreshAttacher(Activity activity, Options options) {
        this.activity = activity;
        this.options = options == null ? new Options() : options;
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

    public void addRefreshableView(final View view, OnRefreshListener listener) {
        views.put(view, listener);
        view.setOnTouchListener(new View.OnTouchListener() {
            float downY = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = v.canScrollVertically(-1) ? -1 : event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        if (downY >= 0 && enabled && !refreshing) {
                            float dy = event.getY() - downY;
                            float needed = Math.max(ViewConfiguration.get(v.getContext()).getScaledTouchSlop(),
                                    v.getHeight() * options.refreshScrollDistance);
                            if (dy > needed) {
                                downY = -1;
                                startRefresh(v);
                            }
                        }
                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            downY = -1;
                        }
                        break;
                    default:
                        downY = -1;
                }
                return false;
            }
        });
    }

    public void removeRefreshableView(View view) {
        if (views.remove(view) != null) {
            view.setOnTouchListener(null);
        }
    }

    void startRefresh(View view) {
        OnRefreshListener l = views.get(view);
        if (l == null) {
            return;
        }
        setRefreshingInt(true);
        l.onRefreshStarted(view);
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshingInt(refreshing);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshComplete() {
        setRefreshingInt(false);
    }

    private void setRefreshingInt(boolean r) {
        if (refreshing == r) {
            return;
        }
        refreshing = r;
        if (headerViewListener != null) {
            headerViewListener.onStateChanged(null, r ? HeaderViewListener.STATE_VISIBLE : HeaderViewListener.STATE_HIDDEN);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            setRefreshingInt(false);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setHeaderViewListener(HeaderViewListener listener) {
        this.headerViewListener = listener;
    }
}
