/*
 * Sets up the inline message area of a conversation screen entirely in its constructor. It reads
 * feature flags for typing indication and TTR. It builds a TTRSnackBar anchored to the inline
 * message view, with mode and template chosen by the timestamp flag. It loads the rollover strings
 * for the rollover text view and keeps the activity only weakly; the two broadcast receivers are
 * not set here.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.fragment.ConversationComponent;
import com.evdedex.infra.ui.view.uicomponents.UiComponent;

import java.lang.ref.WeakReference;

import config.FeatureFlags;

public final class InlineMessagesController {

    // ------------------------- Members ------------------------
    public final UiComponent fragment;

    public final TTRSnackBar ttrSnackBar;
    public final InlineMessageTexts messageTexts;

    public final boolean isTypingEnabled;
    public final boolean isTtrEnabled;

    public LocalBroadcastReceiver typingReceiver;
    public LocalBroadcastReceiver ttrReceiver;

    public final WeakReference<Context> contextRef;

    // ----------------------- Construction ----------------------

    public InlineMessagesController(FragmentActivity activity, Resources resources, View root, ConversationComponent conversationComponent) {
        this.fragment = conversationComponent;
        isTtrEnabled = FeatureFlags.getBoolean(R.bool.infra_enable_client_ttr);
        // Inverted: the flag hides typing indication, so a true flag means typing is disabled.
        isTypingEnabled = !FeatureFlags.getBoolean(R.bool.hide_typing_indication);
        final View ttrAnchorView = root.findViewById(R.id.lp_inline_message);
        ttrSnackBar = new TTRSnackBar();
        // If the root lacks this view, the reference holds null and showTtrSnackBar then shows
        // nothing.
        ttrSnackBar.mAnchorView = new WeakReference<>(ttrAnchorView);
        // TIMESTAMP mode fills the template with day, hour and minute counts; SHORTLY mode shows
        // the string unchanged.
        if (FeatureFlags.getBoolean(R.bool.infra_enable_client_ttr_timestamp)) {
            ttrSnackBar.mode = TTRSnackBar.TTRMode.TIMESTAMP;
            ttrSnackBar.message = resources.getString(R.string.lp_messaging_ui_agent_time_timestamp);
        } else {
            ttrSnackBar.mode = TTRSnackBar.TTRMode.SHORTLY;
            ttrSnackBar.message = resources.getString(R.string.lp_messaging_ui_agent_time);
        }
        TextView rolloverMessage = root.findViewById(R.id.application_bar_inline_message_text);
        messageTexts = new InlineMessageTexts(resources, rolloverMessage);
        contextRef = new WeakReference<>(activity);
    }

}
