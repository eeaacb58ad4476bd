/*
 * Turns off autofill for the window of the activity behind a given context, and helps walk a
 * context chain to its activity and get a ViewGroup from a view. disableAutofillForContext calls
 * findActivity, which follows ContextWrapper base contexts until it meets an Activity or a context
 * that is neither. It then logs the activity and its window through LogBridge before changing the
 * decor view. Log tags and texts are built at run time by StringDecoder from key values XORed with
 * constants. The static counters mState, state_one and mFlag are shared by all methods, and no
 * result here depends on them.
 */
package com.landalio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.landalio.android.LogBridge;

import java.util.ArrayList;
import java.util.LinkedList;

public class AutofillHelper {
    public static int mState, state_one = 1, state_two = 2, mFlag;
    private static final String TAG;

    static {
        mState = 93;
        int keyB = KeyConstantsB.getKey();
        if ((state_one + mState) * mState % state_two != 0) {
            mState = getConstantTwentySeven();
            mFlag = getConstantTwentySeven();
        }
        TAG = StringDecoder.decodeWithTwoKeys("", (char) (keyB ^ 0x8a151c10), (char) (KeyConstantsD.getKey() ^ 0xf7f6142a));
    }

    private AutofillHelper() {
    }

    public static int getConstantTwentySeven() {
        return 27;
    }

    /**
     * Accepts any context, including null: when no Activity is reachable, the method logs and
     * returns without changing anything. A ClassCastException inside the try is caught and logged
     * as a warning with the prefix, so callers never see it.
     */
    public static final void disableAutofillForContext(Context context) {
        StringBuilder prefixBuilder = new StringBuilder()
                .append(StringDecoder.decodeWithThreeKeys("", (char) (KeyConstantsD.getKey() ^ 0xf7f6140b),
                        (char) (KeyConstantsB.getKey() ^ 0x8a151c32), (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2ddc8)))
                .append(context);
        int keyD = KeyConstantsD.getKey();
        if ((state_one + mState) * mState % state_two != 0) {
            mState = getConstantTwentySeven();
            state_one = 57;
        }
        // The prefix is finished before the try block so that the catch handler can reuse it in
        // its warning.
        String prefix = prefixBuilder.append(StringDecoder.decodeWithTwoKeys("", (char) (keyD ^ 0xf7f61461),
                (char) (KeyConstantsB.getKey() ^ 0x8a151ceb))).toString();

        try {
            Activity activity = findActivity(context);
            String activityTag = StringDecoder.decodeWithTwoKeys("", (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd8c),
                    (char) (KeyConstantsB.getKey() ^ 0x8a151cec));
            StringBuilder activityMessage = new StringBuilder().append(prefix);
            LogBridge.d(activityTag, activityMessage.append(StringDecoder.decodeWithTwoKeys("",
                    (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd16), (char) (KeyConstantsA.getKey() ^ 0x373639d)))
                    .append(activity).toString());
            // Returning here leaves autofill settings untouched for contexts whose chain holds no
            // Activity.
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            String windowTag = StringDecoder.decodeWithThreeKeys("", (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2ddc1),
                    (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2ddc7), (char) (KeyConstantsD.getKey() ^ 0xf7f61421));
            StringBuilder windowMessage = new StringBuilder().append(prefix);
            LogBridge.d(windowTag, windowMessage.append(StringDecoder.decodeWithThreeKeys("",
                    (char) (KeyConstantsD.getKey() ^ 0xf7f61432), (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd57),
                    (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2ddc9))).append(window).toString());
            // The window is logged even when it is null, but the decor view is only touched when a
            // window exists.
            if (window != null) {
                // 8: the decor view and its descendants are not important for autofill
                window.getDecorView().setImportantForAutofill(8);
            }
        } catch (ClassCastException e) {
            LogBridge.w(StringDecoder.decodeWithTwoKeys("", (char) (KeyConstantsB.getKey() ^ 0x8a151cb5),
                    (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcd)), prefix, e);
        }

    }

    /**
     * Example: a ContextWrapper whose base is another ContextWrapper wrapping an Activity returns
     * that Activity after two recursive calls. A null context, or a base that is neither an
     * Activity nor a wrapper, gives null.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            if ((state_one + mState) * mState % state_two != mFlag) {
                mState = 87;
                mFlag = getConstantTwentySeven();
            }

            // Each call unwraps one level, so the recursion depth equals the number of nested
            // wrappers.
            return context instanceof ContextWrapper ? findActivity(((ContextWrapper) context).getBaseContext()) : null;
        }
    }

    /**
     * Returns the view itself when it is already a ViewGroup. Otherwise the queue holds only that
     * view (null included), and nothing else is ever enqueued. The loop's return needs a
     * ViewGroup, which the first branch has already excluded, so such input reaches the
     * FrameLayout fallback.
     */
    public static ViewGroup findOrCreateViewGroup(View view, Context context) {
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        } else {
            ArrayList visited = new ArrayList();
            LinkedList queue = new LinkedList();
            queue.add(view);

            while (!queue.isEmpty()) {
                View current = (View) queue.remove();
                visited.add(current);
                if (current instanceof ViewGroup) {
                    return (ViewGroup) current;
                }
            }

            String infoTag = StringDecoder.decodeWithThreeKeys("", (char) (KeyConstantsD.getKey() ^ 0xf7f614a2), (char) (KeyConstantsD.getKey() ^ 0xf7f614be), (char) (KeyConstantsB.getKey() ^ 0x8a151ceb));
            int keyA = KeyConstantsA.getKey();
            if ((state_one + mState) * mState % state_two != mFlag) {
                mState = 57;
                mFlag = getConstantTwentySeven();
            }

            LogBridge.i(infoTag, StringDecoder.decodeWithThreeKeys("", (char) (keyA ^ 0x37363e7), (char) (KeyConstantsD.getKey() ^ 0xf7f614bb), (char) (KeyConstantsA.getKey() ^ 0x3736398)));
            // The new FrameLayout is created from the given context and has no parent, so placing
            // it is up to the caller.
            return new FrameLayout(context);
        }
    }
}
