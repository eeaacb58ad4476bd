/*
 * Wraps another Window.Callback and forwards each window event to it. When there is no delegate,
 * it logs a tag and message through LogBridge instead and returns a fixed default: true for
 * boolean callbacks, null for views and action modes. Alongside the forwarding, it passes touch
 * events to an EventSink and hands focus changes to an EditTextHandler. When recording is enabled,
 * it also attaches the sink's root view on focus gain and detaches it on detach. Every helper call
 * is wrapped in catch Throwable, so a failing helper is logged and the delegate still runs. Static
 * fields M, X20, E and S are read and rewritten by guard checks in most callbacks, but no guard
 * changes what a callback returns or forwards.
 */
package com.landalio;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.landalio.android.EditTextHandler;
import com.landalio.android.LogBridge;

/**
 * Two construction modes exist. The five-argument form turns recording on and keeps a root view,
 * while the four-argument form leaves recording off and the root view null.
 */
public class LoggingWindowCallback implements Window.Callback {
    // Counters for the guard checks spread through the callbacks.
    public static int S = 1;
    /**
     * Divisor in the guard checks. The static block sets it to 2 and nothing shown changes it
     * afterwards.
     */
    public static int E;
    /**
     * Set to 80 by the static block. Each guard that fires overwrites it with a fixed value,
     * usually constantThirty().
     */
    public static int M;
    /**
     * Starts at the int default 0. Guards compare a remainder against it, and firing guards set it
     * to values such as 30, 35 or 94.
     */
    public static int X20;
    /**
     * Built once in the static block from two masked characters passed to TextDecoder. Several
     * methods declare a local named tag that shadows this field.
     */
    private static final String tag;
    private static final String logTagSuffix;
    /**
     * Gates only the attach and detach of the sink's root view. dispatchTouchEvent still records
     * touches whenever touchRecorder is non-null, even with this false.
     */
    public boolean recordingEnabled;
    /**
     * Null means every callback takes its logging fallback instead of forwarding.
     */
    private Window.Callback wrappedCallback;
    private EditTextHandler editTextHandler;
    private EventSink touchRecorder;
    /**
     * Assigned only by the five-argument constructor. With the four-argument form it stays null,
     * but the attach that reads it is also skipped because recordingEnabled is false.
     */
    private ViewGroup rootView;
    private String pageName;

    static {
        // M and E must be set before the guard below reads them, and S already holds 1 from its
        // initializer.
        M = 80;
        E = 2;
        char first = (char) (KeyMaskOne.value() ^ 0x8a151cb7);
        int second = KeyMaskOne.value();
        int current = M;
        // Worked example: (1+80)*80 = 6480, and 6480 % 2 = 0. That equals X20's default 0, so the
        // branch is skipped at class load. With S = 1 and E = 2, (M+1)*M is a product of
        // consecutive integers, so it is even even after int overflow. The remainder is therefore
        // 0, and every guard of this shape fires exactly when X20 is nonzero.
        if ((S + current) * current % E != X20) {
            M = 16;
            X20 = 35;
        }
        // Each masked character is a mask value XORed with a constant and narrowed to char, which
        // keeps only the low 16 bits.
        tag = TextDecoder.decodeTwoKeys("", first, (char) (second ^ 0x8a151cea));
        logTagSuffix = TextDecoder.decodeThreeKeys("",
                (char) (KeyMaskOne.value() ^ 0x8a151c44), (char) (KeyMaskTwo.value() ^ 0x373635a),
                (char) (KeyMaskTwo.value() ^ 0x373639a));
    }

    /**
     * Recording mode. The sink is attached to the root view straight away when it is non-null, so
     * touches can be recorded before the first focus change.
     */
    public LoggingWindowCallback(Window.Callback wrap, EditTextHandler handler,  EventSink recorder, ViewGroup rootView, String pageName) {
        recordingEnabled = true;
        wrappedCallback = wrap;
        this.editTextHandler = handler;
        this.touchRecorder = recorder;
        this.rootView = rootView;
        // Tests the field, but the call goes through the parameter; both hold the same reference
        // at this point.
        if (this.touchRecorder != null)
            recorder.attachRootView(rootView);
        this.pageName = pageName;
    }


    /**
     * Non-recording mode: the root view is never stored, and attach and detach in the focus and
     * detach callbacks are skipped.
     */
    public LoggingWindowCallback(Window.Callback wrap, EditTextHandler handler,  EventSink recorder, String pageName) {
        recordingEnabled = false;
        wrappedCallback = wrap;
        this.editTextHandler = handler;
        this.touchRecorder = recorder;
        this.pageName = pageName;
    }

    @Override
    public boolean onSearchRequested() {
        // With a delegate, its result is returned directly and nothing below runs.
        if (wrappedCallback != null) return wrappedCallback.onSearchRequested();
        int current = M;
        // Example: after another guard has set X20 to 30, (1+M)*M % 2 is 0, which differs from 30.
        // So this sets M to 45 and X20 to 30, and it fires again on every later call.
        if ((S + current) * current % E != X20) {
            M = 45;
            X20 = constantThirty();
        }
        LogBridge.w(TextDecoder.decodeThreeKeys("",
                (char) (KeyMaskThree.value() ^ 0xf7f614e1), (char) (KeyMaskTwo.value() ^ 0x373633c),
                (char) (KeyMaskTwo.value() ^ 0x373639c)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskFour.value() ^ 0xbfc2dd4c),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddc3)));
        // Reports the search request as handled when there is nothing to forward to.
        return true;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        if (wrappedCallback != null) return wrappedCallback.onSearchRequested(searchEvent);
        // Local tag built before the guard, shadowing the static field.
        String tag = TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskFour.value() ^ 0xbfc2dd79), (char) (KeyMaskTwo.value() ^ 0x373639a));
        int current = M;
        if ((S + current) * current % E != X20) {
            M = constantThirty();
            X20 = 50;
        }
        LogBridge.w(tag,
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskThree.value() ^ 0xf7f6143a), (char) (KeyMaskOne.value() ^ 0x8a151ceb)));
        return true;
    }

    /**
     * Without a delegate, null is returned and the logged message is the only other effect.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (wrappedCallback != null) return wrappedCallback.onWindowStartingActionMode(callback);
        char first = (char) (KeyMaskOne.value() ^ 0x8a151c52);
        int second = KeyMaskTwo.value();
        int current = M;
        if ((S + current) * current % E != X20) {
            M = constantThirty();
            X20 = 94;
        }
        LogBridge.w(TextDecoder.decodeThreeKeys("", first, (char) (second ^ 0x373631a),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddce)),
                TextDecoder.decodeThreeKeys("",
                (char) (KeyMaskTwo.value() ^ 0x3736334), (char) (KeyMaskTwo.value() ^ 0x3736366),
                (char) (KeyMaskOne.value() ^ 0x8a151ce9)));
        return null;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (wrappedCallback != null) return wrappedCallback.onWindowStartingActionMode(callback, type);
        char first = (char) (KeyMaskFour.value() ^ 0xbfc2dd63);
        char second = (char) (KeyMaskThree.value() ^ 0xf7f61420);
        int third = KeyMaskTwo.value() ^ 0x3736399;
        int thirty = constantThirty();
        // Uses the constant 30 rather than M: (1+30)*30 = 930, and 930 % 2 = 0, so with S = 1 and
        // E = 2 the branch never fires.
        if ((S + thirty) * thirty % E != 0) {
            M = 57;
            X20 = constantThirty();
        }
        LogBridge.w(TextDecoder.decodeThreeKeys("", first, second, (char) third),
                TextDecoder.decodeThreeKeys("", (char) (KeyMaskOne.value() ^ 0x8a151c0e),
                (char) (KeyMaskTwo.value() ^ 0x3736379), (char) (0x3736399 ^ KeyMaskTwo.value())));
        return null;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        // The guard runs only on the forwarding path here, before the delegate is called.
        if (wrappedCallback != null) {
            int current = M;
            // Compares against constantZero() instead of X20. With S = 1 and the divisor 2 from
            // constantTwo(), the remainder is always 0, so this never fires.
            if ((S + current) * current % constantTwo() != constantZero()) {
                M = 14;
                X20 = constantThirty();
            }
            return wrappedCallback.dispatchKeyShortcutEvent(event);
        }
        LogBridge.w(TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskFour.value() ^ 0xbfc2dd76), (char) (KeyMaskThree.value() ^ 0xf7f6142b)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskOne.value() ^ 0x8a151c91),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddcc)));
        return true;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        // A void callback, so the fallback branch only logs.
        if (wrappedCallback != null) wrappedCallback.onPanelClosed(featureId, menu);
        else  {
            int current = M;
            // constantOne() + current times M equals (1+M)*M, since current was just read from M.
            if ((constantOne() + current) * M % E != X20) {
                M = constantThirty();
                X20 = constantThirty();
            }
            LogBridge.w(TextDecoder.decodeTwoKeys("",
                    (char) (KeyMaskThree.value() ^ 0xf7f6144f), (char) (KeyMaskThree.value() ^ 0xf7f61423)),
                    TextDecoder.decodeTwoKeys("",
                    (char) (KeyMaskThree.value() ^ 0xf7f6144b), (char) (KeyMaskFour.value() ^ 0xbfc2ddcd)));

        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Without a delegate, true is returned, reporting that a panel menu was created although
        // none was populated.
        if (wrappedCallback != null) return wrappedCallback.onCreatePanelMenu(featureId, menu);
        LogBridge.w(TextDecoder.decodeThreeKeys("", (char) (KeyMaskThree.value() ^ 0xf7f614be),
                (char) (KeyMaskOne.value() ^ 0x8a151c63),
                (char) (KeyMaskOne.value() ^ 0x8a151cea)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskThree.value() ^ 0xf7f6145d), (char) (KeyMaskThree.value() ^ 0xf7f6142a)));
        // The guard runs after logging here, and its assignments do not affect the returned true.
        int current = M;
        if ((S + current) * current % E != X20) {
            M = 99;
            X20 = constantThirty();
        }
        return true;
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // Null tells the caller that no custom panel view is supplied.
        if (wrappedCallback != null) return wrappedCallback.onCreatePanelView(featureId);
        LogBridge.w(TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskFour.value() ^ 0xbfc2dd6d),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddc3)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskOne.value() ^ 0x8a151c78), (char) (KeyMaskTwo.value() ^ 0x3736391)));
        return null;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view,  Menu menu) {
        // Fallback returns true, so the panel is treated as ready to show.
        if (wrappedCallback != null) return wrappedCallback.onPreparePanel(featureId, view, menu);
        LogBridge.w(TextDecoder.decodeTwoKeys("", (char) (KeyMaskTwo.value() ^ 0x373630d),
                (char) (KeyMaskThree.value() ^ 0xf7f61423)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskFour.value() ^ 0xbfc2ddee),
                (char) (KeyMaskOne.value() ^ 0x8a151ce2)));
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (wrappedCallback != null) return wrappedCallback.onMenuOpened(featureId, menu);
        String tag = TextDecoder.decodeTwoKeys("", (char) (KeyMaskTwo.value() ^ 0x3736366),
                (char) (KeyMaskThree.value() ^ 0xf7f61422));
        char first = (char) (KeyMaskFour.value() ^ 0xbfc2ddfb);
        char second = (char) (KeyMaskTwo.value() ^ 0x373639f);
        int current = M;
        // Divides by constantTwo(), which is the same 2 that E holds.
        if ((S + current) * current % constantTwo() != X20) {
            M = constantThirty();
            X20 = constantThirty();
        }
        LogBridge.w(tag, TextDecoder.decodeTwoKeys("", first, second));
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int i, MenuItem menuItem) {
        // The guard sits only on the forwarding branch and compares with 0, so with S = 1 and E =
        // 2 it never fires.
        if (wrappedCallback != null) {
            int current = M;
            // (1+M)*M is always even, so the remainder here is 0 and the test is false.
            if ((S + current) * current % E != 0) {
                M = constantThirty();
                X20 = constantThirty();
            }
            return wrappedCallback.onMenuItemSelected(i, menuItem);
        }
        LogBridge.w(TextDecoder.decodeThreeKeys("", (char) (KeyMaskThree.value() ^ 0xf7f614c8),
                (char) (KeyMaskOne.value() ^ 0x8a151c1d), (char) (KeyMaskThree.value() ^ 0xf7f61421)),
                TextDecoder.decodeThreeKeys("",
                (char) (KeyMaskOne.value() ^ 0x8a151c22), (char) (KeyMaskTwo.value() ^ 0x3736377),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddc8)));
        return true;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        // With no delegate, the attribute change is only logged.
        if (wrappedCallback == null) {
            LogBridge.w(TextDecoder.decodeTwoKeys("", (char) (KeyMaskTwo.value() ^ 0x3736366),
                    (char) (KeyMaskOne.value() ^ 0x8a151cee)),
                    TextDecoder.decodeTwoKeys("",
                    (char) (KeyMaskTwo.value() ^ 0x37363ad), (char) (KeyMaskThree.value() ^ 0xf7f61425)));
        } else  {
            // throw null raises a NullPointerException, which the catch below always takes. The
            // catch is where M is set to 30 and the change is forwarded, so the delegate is
            // reached only through that handler.
            try      {
                throw null;
            }
            catch (Exception e){      M = constantThirty(); wrappedCallback.onWindowAttributesChanged(layoutParams);
            }
        }
    }

    @Override
    public void onContentChanged() {
        // Forwards the content change, or logs when there is no delegate.
        if (wrappedCallback != null) wrappedCallback.onContentChanged();
        else  {
            String tag = TextDecoder.decodeThreeKeys("", (char) (KeyMaskTwo.value() ^ 0x373639b),
                    (char) (KeyMaskOne.value() ^ 0x8a151c95),
                    (char) (KeyMaskTwo.value() ^ 0x3736398));
            int current = M;
            // Fires when X20 is nonzero and then sets X20 to 30, so it keeps firing on later
            // calls.
            if ((constantOne() + current) * M % E != X20) {
                M = constantThirty();
                X20 = 30;
            }
            LogBridge.w(tag,
                    TextDecoder.decodeTwoKeys("",
                    (char) (KeyMaskTwo.value() ^ 0x3736365),
                    (char) (KeyMaskFour.value() ^ 0xbfc2ddca)));
        }
    }

    /**
     * The delegate is notified first and the guard runs afterwards. Because the guard compares
     * with 0, it never fires with the current S and E.
     */
    @Override
    public void onAttachedToWindow() {
        if (wrappedCallback != null) {
            wrappedCallback.onAttachedToWindow();
            int current = M;
            if ((S + current) * current % E != 0) {
                M = constantThirty();
                X20 = 66;
            }
        } else LogBridge.w(TextDecoder.decodeThreeKeys("",
                (char) (KeyMaskTwo.value() ^ 0x37363b3),
                (char) (KeyMaskFour.value() ^ 0xbfc2dd9f),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddca)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskTwo.value() ^ 0x37363b7),
                (char) (KeyMaskOne.value() ^ 0x8a151cef)));
    }

    /**
     * Detaches the sink's root view before forwarding, so recording stops even if the delegate
     * throws.
     */
    @Override
    public void onDetachedFromWindow() {
        // Recording mode only: four-argument instances never attached a root view, so they skip
        // the detach.
        if (recordingEnabled && touchRecorder != null) {
            try      {
                // Any Throwable from the sink is caught and logged with pageName, and the flow
                // continues to the delegate.
                touchRecorder.detachRootView();
            }
            catch (Throwable e){      LogBridge.e(TextDecoder.decodeThreeKeys("",
                            (char) (KeyMaskThree.value() ^ 0xf7f61462),
                            (char) (KeyMaskThree.value() ^ 0xf7f614a4),
                            (char) (KeyMaskFour.value() ^ 0xbfc2ddc8)),
                    TextDecoder.decodeTwoKeys("", (char) (KeyMaskOne.value() ^ 0x8a151c91),
                            (char) (KeyMaskTwo.value() ^ 0x3736390)) + pageName
                            + TextDecoder.decodeTwoKeys("",
                            (char) (KeyMaskTwo.value() ^ 0x3736330),
                            (char) (KeyMaskFour.value() ^ 0xbfc2ddc9)), e);
            }
        }
        // Forwarding happens whether or not the detach above failed.
        if (wrappedCallback != null) wrappedCallback.onDetachedFromWindow();
        else  {
            char first = (char) (KeyMaskFour.value() ^ 0xbfc2dd77);
            int second = KeyMaskThree.value() ^ 0xf7f6145c;
            int sum = constantThirty() + S;
            // 30*31 = 930, and 930 % 2 = 0, so this fires exactly when X20 is nonzero, setting M
            // to 30 and X20 to 81.
            if (constantThirty() * sum % E != X20) {
                M = constantThirty();
                X20 = 81;
            }
            LogBridge.w(TextDecoder.decodeThreeKeys("", first, (char) second,
                    (char) (KeyMaskFour.value() ^ 0xbfc2ddcd)),
                    TextDecoder.decodeThreeKeys("",
                    (char) (KeyMaskFour.value() ^ 0xbfc2ddc5),
                    (char) (KeyMaskFour.value() ^ 0xbfc2dd53),
                    (char) (KeyMaskOne.value() ^ 0x8a151cec)));

        }
    }

    /**
     * The order of steps is fixed: log the change, re-attach the sink on focus gain, notify the
     * EditTextHandler, then forward. Each helper step catches Throwable, so the delegate is still
     * notified if a helper fails.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Decoded once per call and reused in the verbose log line and both error messages.
        String focusLabel = TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskFour.value() ^ 0xbfc2dd28),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddcf));
        String tag = TextDecoder.decodeThreeKeys("",
                (char) (KeyMaskOne.value() ^ 0x8a151ca7), (char) (KeyMaskThree.value() ^ 0xf7f614f2),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddcd));
        // The log text is assembled as a decoded prefix, then pageName, more decoded fragments,
        // and the hasFocus value.
        StringBuilder builder = new StringBuilder()
                .append(TextDecoder.decodeTwoKeys("", (char) (KeyMaskFour.value() ^ 0xbfc2ddf7),
                (char) (KeyMaskTwo.value() ^ 0x373639f))).append(pageName);
        int third = KeyMaskThree.value();
        int sum = constantThirty() + S;
        if (constantThirty() * sum % E != X20) {
            M = constantThirty();
            X20 = 55;
        }
        // Logged with LogBridge.v on every focus change, whether or not a delegate exists.
        LogBridge.v(tag,
                builder.append(TextDecoder.decodeThreeKeys("", (char) (third ^ 0xf7f61418),
                (char) (KeyMaskThree.value() ^ 0xf7f61405), (char) (KeyMaskOne.value() ^ 0x8a151cec)))
                .append(focusLabel)
                .append(TextDecoder.decodeTwoKeys("", (char) (KeyMaskTwo.value() ^ 0x3736318),
                (char) (KeyMaskOne.value() ^ 0x8a151ceb))).append(hasFocus)
                .append(TextDecoder.decodeTwoKeys("", (char) (KeyMaskTwo.value() ^ 0x37363ae),
                (char) (KeyMaskFour.value() ^ 0xbfc2ddc2))).toString());
        // Re-attaches only on focus gain and only in recording mode, so losing focus leaves the
        // current attachment untouched.
        if (recordingEnabled && hasFocus && touchRecorder != null) {
            try      {
                touchRecorder.attachRootView(rootView);
            }
            catch (Throwable e){      LogBridge.e(TextDecoder.decodeTwoKeys("",
                            (char) (KeyMaskFour.value() ^ 0xbfc2ddb7),
                            (char) (KeyMaskFour.value() ^ 0xbfc2ddc2)),
                    TextDecoder.decodeTwoKeys("", (char) (KeyMaskTwo.value() ^ 0x37363b4),
                            (char) (0x373639f ^ KeyMaskTwo.value())) + pageName
                            + TextDecoder.decodeTwoKeys("", (char) (KeyMaskOne.value() ^ 0x8a151c66),
                            (char) (KeyMaskThree.value() ^ 0xf7f61423)) + focusLabel + TextDecoder.decodeTwoKeys("",
                            (char) (KeyMaskOne.value() ^ 0x8a151c15),
                            (char) (KeyMaskFour.value() ^ 0xbfc2ddc9)) + hasFocus + TextDecoder.decodeTwoKeys("",
                            (char) (KeyMaskTwo.value() ^ 0x37363de),
                            (char) (KeyMaskTwo.value() ^ 0x373639c)), e);
            }
        }
        // Runs in both construction modes whenever a handler was supplied.
        if (editTextHandler != null) {
            try      {
                // Failures are logged with pageName, the focus label and hasFocus, then swallowed.
                editTextHandler.onWindowFocusChanged(hasFocus);
            }
            catch (Throwable e){      LogBridge.e(TextDecoder.decodeTwoKeys("",
                            (char) (KeyMaskTwo.value() ^ 0x3736318),
                            (char) (KeyMaskTwo.value() ^ 0x373639d)),
                    TextDecoder.decodeTwoKeys("", (char) (KeyMaskThree.value() ^ 0xf7f6145a),
                            (char) (KeyMaskOne.value() ^ 0x8a151ced)) + pageName
                            + TextDecoder.decodeTwoKeys("", (char) (KeyMaskFour.value() ^ 0xbfc2ddfb),
                            (char) (KeyMaskThree.value() ^ 0xf7f61422)) + focusLabel + TextDecoder.decodeThreeKeys("",
                            (char) (KeyMaskOne.value() ^ 0x8a151c3c),
                            (char) (KeyMaskThree.value() ^ 0xf7f614c0), (char) (KeyMaskThree.value() ^ 0xf7f61427))
                            + hasFocus + TextDecoder.decodeTwoKeys("", (char) (KeyMaskThree.value() ^ 0xf7f614d0),
                            (char) (KeyMaskThree.value() ^ 0xf7f61425)), e);
            }
        }
        // Called last, after the recorder and handler have seen the change.
        if (wrappedCallback != null) wrappedCallback.onWindowFocusChanged(hasFocus);
        else LogBridge.w(TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskTwo.value() ^ 0x37363cb),
                (char) (KeyMaskOne.value() ^ 0x8a151ce9)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskFour.value() ^ 0xbfc2ddf4),
                (char) (KeyMaskOne.value() ^ 0x8a151ce3)));
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        // On the forwarding path there is no guard; only the fallback path logs and checks.
        if (wrappedCallback != null) {
            wrappedCallback.onActionModeStarted(actionMode);
        }
        else {
            String tag = TextDecoder.decodeTwoKeys("",
                    (char) (KeyMaskThree.value() ^ 0xf7f614fb), (char) (KeyMaskTwo.value() ^ 0x373639b));
            int current = M;
            if ((S + current) * current % E != X20) {
                M = constantThirty();
                X20 = constantThirty();
            }
            LogBridge.w(tag,
                    TextDecoder.decodeTwoKeys("",
                    (char) (KeyMaskTwo.value() ^ 0x37363ff),
                    (char) (KeyMaskTwo.value() ^ 0x373639f)));
        }
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        if (wrappedCallback != null) wrappedCallback.onActionModeFinished(actionMode);
        else  {
            // Local tag built before the guard, shadowing the static field.
            String tag = TextDecoder.decodeTwoKeys("",
                    (char) (KeyMaskTwo.value() ^ 0x37363fe), (char) (KeyMaskThree.value() ^ 0xf7f61420));
            int current = M;
            // Compares with constantZero(), so with S = 1 and E = 2 this never fires.
            if ((S + current) * current % E != constantZero()) {
                M = constantThirty();
                X20 = 75;
            }
            LogBridge.w(tag,
                    TextDecoder.decodeThreeKeys("",
                    (char) (KeyMaskThree.value() ^ 0xf7f614f8), (char) (KeyMaskOne.value() ^ 0x8a151cd3),
                    (char) (KeyMaskTwo.value() ^ 0x3736398)));

        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Forwards generic motion events; the fallback logs and reports the event as consumed.
        if (wrappedCallback != null) return wrappedCallback.dispatchGenericMotionEvent(event);
        LogBridge.w(TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskTwo.value() ^ 0x3736346), (char) (KeyMaskFour.value() ^ 0xbfc2ddc2)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskTwo.value() ^ 0x37363ec), (char) (KeyMaskTwo.value() ^ 0x373639d)));
        // Placed after logging; its assignments do not affect the returned true.
        int current = M;
        if ((S + current) * current % E != X20) {
            M = constantThirty();
            X20 = constantThirty();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the delegate unchanged; the sink sees only touch events.
        if (wrappedCallback != null) return wrappedCallback.dispatchKeyEvent(event);
        int current = M;
        if ((constantOne() + current) * M % E != X20) {
            M = constantThirty();
            X20 = constantThirty();
        }
        LogBridge.w(TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskThree.value() ^ 0xf7f6144a), (char) (KeyMaskOne.value() ^ 0x8a151cea)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskTwo.value() ^ 0x37363be), (char) (KeyMaskThree.value() ^ 0xf7f61425)));
        return true;
    }

    /**
     * Every touch reaches the sink before forwarding, even one the delegate later consumes, and in
     * both construction modes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchRecorder != null) {
            try      {
                // A Throwable from the sink is caught here so that a recording failure never
                // blocks delivery of the touch.
                touchRecorder.recordTouchEvent(event);
            }
            catch (Throwable e){
                String tag = TextDecoder.decodeThreeKeys("",
                        (char) (KeyMaskFour.value() ^ 0xbfc2ddd5),
                        (char) (KeyMaskThree.value() ^ 0xf7f61469),
                        (char) (KeyMaskOne.value() ^ 0x8a151cef));
                StringBuilder builder = new StringBuilder();
                char first = (char) (KeyMaskFour.value() ^ 0xbfc2dd3d);
                int second = KeyMaskThree.value();
                int current = M;
                // Same check as (1+M)*M % 2 against X20; it runs only when recording has just
                // failed.
                if ((constantOne() + current) * M % constantTwo() != X20) {
                    M = constantThirty();
                    X20 = constantThirty();
                }
                // Logged with LogBridge.e together with the caught Throwable and pageName.
                LogBridge.e(tag,
                        builder.append(TextDecoder.decodeThreeKeys("", first, (char) (second ^ 0xf7f61432),
                        (char) (KeyMaskThree.value() ^ 0xf7f61427))).append(pageName)
                        .append(TextDecoder.decodeTwoKeys("",
                        (char) (KeyMaskThree.value() ^ 0xf7f61448),
                        (char) (KeyMaskFour.value() ^ 0xbfc2ddc8))).toString(), e);
            }
        }
        // The delegate's result is what the window sees, so recording never changes whether a
        // touch counts as consumed.
        if (wrappedCallback != null)
            return wrappedCallback.dispatchTouchEvent(event);
        LogBridge.w(TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskTwo.value() ^ 0x3736383), (char) (KeyMaskTwo.value() ^ 0x373639c)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskTwo.value() ^ 0x3736366), (char) (KeyMaskOne.value() ^ 0x8a151ce9)));
        // With no delegate, the touch is reported as consumed.
        return true;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        // Unlike most callbacks, the guard runs before the delegate check, so it runs on both
        // paths.
        int current = M;
        if ((S + current) * current % E != X20) {
            M = constantThirty();
            X20 = constantThirty();
        }
        if (wrappedCallback != null) {
            return wrappedCallback.dispatchTrackballEvent(event);
        }
        LogBridge.w(TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskOne.value() ^ 0x8a151c5f), (char) (KeyMaskThree.value() ^ 0xf7f61421)),
                TextDecoder.decodeTwoKeys("",
                (char) (KeyMaskThree.value() ^ 0xf7f61491), (char) (KeyMaskTwo.value() ^ 0x373639c)));
        return true;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Accessibility population is forwarded untouched when a delegate exists.
        if (wrappedCallback != null)
            return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
        String tag = TextDecoder.decodeThreeKeys("", (char) (KeyMaskFour.value() ^ 0xbfc2dda4),
                (char) (KeyMaskTwo.value() ^ 0x37363bd), (char) (KeyMaskTwo.value() ^ 0x373639c));
        char first = (char) (KeyMaskOne.value() ^ 0x8a151cb8);
        char second = (char) (KeyMaskTwo.value() ^ 0x373631d);
        int third = KeyMaskThree.value();
        // S is added to 30, giving 30*31 = 930, which leaves remainder 0 with E = 2.
        int sum = constantThirty() + S;
        if (constantThirty() * sum % E != X20) {
            M = constantThirty();
            X20 = constantThirty();
        }
        LogBridge.w(tag,
                TextDecoder.decodeThreeKeys("", first, second,
                (char) (third ^ 0xf7f61424)));
        return true;
    }

    /**
     * Fixed 1, used in place of S in several guard checks.
     */
    public static int constantOne() {
        return 1;
    }

    /**
     * Fixed 30: the value most firing guards write into M and X20.
     */
    public static int constantThirty() {
        return 30;
    }

    /**
     * Fixed 0, the comparison target in guards that do not read X20.
     */
    public static int constantZero() {
        return 0;
    }

    /**
     * Fixed 2, matching the value the static block gives E.
     */
    public static int constantTwo() {
        return 2;
    }

    /**
     * Returns the delegate passed at construction, or null if none was given.
     */
    public Window.Callback getWindowCallback() {
        return wrappedCallback;
    }
}
