/*
 * Wraps a window's existing Window.Callback and forwards every call to it unchanged, after first
 * handing touch events to the listeners in tapHandlers.a and key events to those in tapHandlers.b.
 * The listeners' results are ignored, and the delegate's return value is what the window sees, so
 * listeners observe input but cannot consume or alter it. ActivityTapTracker builds one of these
 * per activity window, with the window's original callback as the delegate.
 */
package tap.monitor;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.compose.material.ripple.h_2;

import java.util.List;

public final class TapWindowCallback implements Window.Callback {
    /**
     * The callback the window had before wrapping, or an EmptyWindowCallback; every method here
     * ends by calling it.
     */
    @NonNull public final Window.Callback delegate;
    /**
     * Its a and b fields are read as the touch and key listener lists by the two dispatch methods
     * below.
     */
    @NonNull public final h_2 tapHandlers;

    public TapWindowCallback(@NonNull Window.Callback delegate, @NonNull h_2 tapHandlers) {
        this.delegate = delegate;
        this.tapHandlers = tapHandlers;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Listeners run in list order before the delegate, so each one sees every touch the window
        // dispatches, including touches the delegate later consumes.
        for (TouchListener m : (List<TouchListener>) tapHandlers.a) {
            m.onTouchEvent(event);
        }
        return delegate.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events follow the same pattern, but listeners get no argument: they learn only that
        // a key event arrived, not which key or action it was.
        for (AlertBannerModifierLambda m : (List<AlertBannerModifierLambda>) tapHandlers.b) {
            m.onKeyEvent();
        }
        return delegate.dispatchKeyEvent(event);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) { delegate.onWindowFocusChanged(hasFocus); }
    @Override public void onAttachedToWindow() { delegate.onAttachedToWindow(); }
    @Override public void onDetachedFromWindow() { delegate.onDetachedFromWindow(); }
    @Override public void onContentChanged() { delegate.onContentChanged(); }
    @Override public boolean dispatchKeyShortcutEvent(KeyEvent event) { return delegate.dispatchKeyShortcutEvent(event); }
    @Override public boolean dispatchTrackballEvent(MotionEvent event) { return delegate.dispatchTrackballEvent(event); }
    @Override public boolean dispatchGenericMotionEvent(MotionEvent event) { return delegate.dispatchGenericMotionEvent(event); }
    @Override public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) { return delegate.dispatchPopulateAccessibilityEvent(event); }
    @Override public View onCreatePanelView(int featureId) { return delegate.onCreatePanelView(featureId); }
    @Override public boolean onCreatePanelMenu(int featureId, Menu menu) { return delegate.onCreatePanelMenu(featureId, menu); }
    @Override public boolean onPreparePanel(int featureId, View view, Menu menu) { return delegate.onPreparePanel(featureId, view, menu); }
    @Override public boolean onMenuOpened(int featureId, Menu menu) { return delegate.onMenuOpened(featureId, menu); }
    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) { return delegate.onMenuItemSelected(featureId, item); }
    @Override public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) { delegate.onWindowAttributesChanged(attrs); }
    @Override public void onPanelClosed(int featureId, Menu menu) { delegate.onPanelClosed(featureId, menu); }
    @Override public boolean onSearchRequested() { return delegate.onSearchRequested(); }
    @Override public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) { return delegate.onWindowStartingActionMode(callback); }
    @Override public void onActionModeStarted(ActionMode mode) { delegate.onActionModeStarted(mode); }
    @Override public void onActionModeFinished(ActionMode mode) { delegate.onActionModeFinished(mode); }

    @TargetApi(23)
    @Override public boolean onSearchRequested(SearchEvent searchEvent) { return delegate.onSearchRequested(searchEvent); }

    @TargetApi(23)
    @Override public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) { return delegate.onWindowStartingActionMode(callback, type); }

    /**
     * The API 24 and API 26 methods are forwarded too, so the wrapped callback still receives
     * keyboard-shortcut and pointer-capture calls while it sits behind this wrapper.
     */
    @TargetApi(24)
    @Override public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) { delegate.onProvideKeyboardShortcuts(data, menu, deviceId); }

    @TargetApi(26)
    @Override public void onPointerCaptureChanged(boolean hasCapture) { delegate.onPointerCaptureChanged(hasCapture); }
}
