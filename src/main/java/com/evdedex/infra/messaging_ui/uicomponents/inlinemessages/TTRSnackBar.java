/*
 * Builds and shows a Snackbar with the TTR message when given an Intent. In SHORTLY mode the
 * stored message is shown as it is; in any other mode the message is a format template filled from
 * the TimeBundle extra. The duration comes from feature flags and switches when touch exploration
 * is on, and an optional custom font is applied before showing. message and mAnchorView must be
 * set before the first call, as InlineMessagesController does.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.TimeBundle;

import java.lang.ref.WeakReference;

import config.FeatureFlags;
import logging.Logger;

public final class TTRSnackBar {

    private static final String TAG = "TTRSnackBar";

    /**
     * Replaced on every show, so it holds only the most recent snackbar.
     */
    public Snackbar mSnackBar;

    /**
     * Weak, so an anchor that is gone is skipped rather than kept alive.
     */
    public WeakReference<View> mAnchorView;

    public TTRMode mode;

    public String message;

    public enum TTRMode {
        TIMESTAMP,
        SHORTLY
    }

    public final void showTtrSnackBar(Context context, Intent intent) {
        String output = null;
        // A null mode also takes this branch, since only SHORTLY skips it.
        if (mode != TTRMode.SHORTLY) {
            TimeBundle timeBundle = intent.getParcelableExtra("CONVERSATION_TTR_TIME");
            if (timeBundle != null) {
                boolean shouldShow = false;
                // Collects one plural phrase per non-zero unit, in days, hours, minutes order:
                // diffDays 0, diffHours 2, diffMinutes 5 gives the hours phrase for 2 followed by
                // the minutes phrase for 5, which together fill the template's argument. All zeros
                // leave output null, so nothing is shown.
                StringBuilder ttrTxtArguments = new StringBuilder();
                Resources resources = context.getResources();
                if (timeBundle.diffDays > 0) {
                    shouldShow = true;
                    ttrTxtArguments.append(resources.getQuantityString(R.plurals.lp_messaging_ui_agent_time_days, timeBundle.diffDays, timeBundle.diffDays));
                }
                if (timeBundle.diffHours > 0) {
                    shouldShow = true;
                    ttrTxtArguments.append(resources.getQuantityString(R.plurals.lp_messaging_ui_agent_time_hours, timeBundle.diffHours, timeBundle.diffHours));
                }
                if (timeBundle.diffMinutes > 0) {
                    shouldShow = true;
                    ttrTxtArguments.append(resources.getQuantityString(R.plurals.lp_messaging_ui_agent_time_minutes, timeBundle.diffMinutes, timeBundle.diffMinutes));
                    output = String.format(message, ttrTxtArguments);
                } else if (shouldShow){  // Add time string only if at least one time unit is set
                    output = String.format(message, ttrTxtArguments);
                }
            }
        } else {
            // In 'shortly' mode the message is shown as it is
            output = message;
        }

        // This also skips a missing bundle, since output then stays null.
        if (!TextUtils.isEmpty(output)) {

            int duration = FeatureFlags.getInteger(2131361899);
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Users with touch exploration on get the second flag's duration instead.
            if (accessibilityManager.isTouchExplorationEnabled())
                duration = FeatureFlags.getInteger(2131361892);

            View anchorView = mAnchorView.get();
            // If the anchor view has been collected, nothing is shown.
            if (anchorView != null) {
                Logger.logi(TAG, "show TTR with message " + output);
                mSnackBar = Snackbar.make(anchorView, output, duration);

                // Set custom font if specified
                String customFont = FeatureFlags.getString(R.string.lp_text_font_path);
                if (!TextUtils.isEmpty(customFont)) {
                    TextView textView = mSnackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                    try {
                        Typeface typeface;
                        // A name containing a dot is loaded as an asset font file; any other name
                        // is treated as a system font family. Any failure is only logged, and the
                        // snackbar still shows in its default font.
                        if (customFont.toLowerCase().contains(".")) {
                            typeface = Typeface.createFromAsset(context.getAssets(), customFont);
                        } else {
                            typeface = Typeface.create(customFont, Typeface.NORMAL);
                        }
                        textView.setTypeface(typeface);
                    } catch (Exception e) {
                        Logger.logw(TAG, "applyCustomFont: Error setting custom font: " + customFont, e);
                    }
                }

                TextView snackBarTextView = mSnackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                snackBarTextView.setMaxLines(100); // Let long messages wrap over many lines
                if (!mSnackBar.isShown()) {
                    mSnackBar.show();
                }
            }
        }
    }
}
