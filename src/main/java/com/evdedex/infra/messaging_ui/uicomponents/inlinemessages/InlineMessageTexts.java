/*
 * Holds the reply-time, connecting and typing strings, read from resources once when it is built.
 * It also holds a weak reference to the rollover text view, a Handler, and a slot for a pending
 * timeoutTask.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.res.Resources;
import android.os.Handler;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;

import java.lang.ref.WeakReference;

public final class InlineMessageTexts {

    // -------------------------- Members -----------------------
    public final String replyTimeText;
    public final String replyTimeHoursText;
    public final String replyTimeMinutesText;
    public final String replyTimeDaysText;
    public final String connectingText;
    public final String typingText;
    public final WeakReference<TextView> textViewRef;
    public final Handler handler;

    public Runnable timeoutTask = null;

    public InlineMessageTexts(Resources resources, TextView textView) {
        replyTimeText = resources.getString(R.string.lp_messaging_ui_rollover_reply_time_text);
        replyTimeHoursText = resources.getString(R.string.lp_messaging_ui_rollover_reply_time_hours);
        replyTimeMinutesText = resources.getString(R.string.lp_messaging_ui_rollover_reply_time_minutes);
        replyTimeDaysText = resources.getString(R.string.lp_messaging_ui_rollover_reply_time_days);
        connectingText = resources.getString(R.string.lp_messaging_ui_rollover_connecting_text);
        typingText = resources.getString(R.string.lp_messaging_ui_agent_is_typing_text);
        // Weak, so this holder does not keep the view alive after its screen is gone; anyone
        // reading it must check get() for null.
        textViewRef = new WeakReference<>(textView);
        // The no-argument Handler binds to the Looper of the thread that constructs it, so this
        // must be built on a thread that has one, normally the main thread.
        handler = new Handler();
    }

}
