/*
 * Base RecyclerView row for a chat message bubble. It shows the message text as HTML or plain
 * text, turns phone numbers, web addresses and email addresses into tappable links, and formats a
 * timestamp that is either relative or a clock time. bindMessage pulls the text from the extras
 * Bundle, setMessageText renders it, and the subclass's onTextSet follows. As a Runnable, the
 * holder asks its MessagesAdapter to redraw the timestamp and reposts itself on that adapter's
 * Handler every 15 seconds while lastUpdateTime is within 21 minutes.
 */
package com.evdedex.infra.ui.view.adapter.viewholder;

import app.messages.list.MessagesAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.utils.LocaleManager;
import com.evdedex.messaging.model.MessagingChatMessage;

import config.FeatureFlags;

import html.HtmlTags;

import text.linkify.DelimiterMatchFilter;
import text.linkify.LinkTextTransformFilter;
import text.linkify.SecondaryDelimiterMatchFilter;

import androidx.core.text.util.LinkifyCompat;
import androidx.core.util.PatternsCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements Runnable {
    public static final long RECENT_THRESHOLD_MS;
    public static final long UPDATE_INTERVAL_MS;
    public static final LinkTextTransformFilter matchFilter;
    public static final SecondaryDelimiterMatchFilter urlTransform;
    public static final DelimiterMatchFilter phoneTransform;
    public final TextView messageTextView;
    public final TextView timeTextView;
    /**
     * Set by linkify to the category of the last pass that matched, so EMAIL wins over URL and URL
     * wins over PHONE when several match.
     */
    public LinkType linkType;
    /**
     * Must be a MessagesAdapter, since run casts it; null disables the refresh loop.
     */
    public AdapterRef adapter;
    /**
     * Time in milliseconds that shouldRefresh measures recency against; set through setLastUpdate.
     */
    public long lastUpdateTime;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.messageTextView = itemView.findViewById(R.id.lpui_message_text);
        this.timeTextView = itemView.findViewById(R.id.lpui_message_timestamp);
        // Layouts without a time view are allowed. The flag picks VISIBLE or GONE.
        if (this.timeTextView != null) {
            if (FeatureFlags.getBoolean(2131034143)) {
                this.timeTextView.setVisibility(View.VISIBLE);
                this.timeTextView.setTextSize(FeatureFlags.getDimension(2131165936, 2));
            } else {
                this.timeTextView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Runs phone, web and email passes in that order on the same spannable text. Only when none of
     * them matched does it fall back to Linkify's WEB_URLS mask and then its EMAIL_ADDRESSES mask,
     * returning at the first hit. The TextView's text must be a Spannable, or each cast throws
     * ClassCastException.
     */
    public final boolean linkify(TextView textView) {
        // Custom regexes from resources take precedence over the built-in patterns
        String phoneRegex = textView.getContext().getString(R.string.lp_bubble_phone_links_regex);
        String webRegex = textView.getContext().getString(2131953777);
        String emailRegex = textView.getContext().getString(2131953775);
        boolean isLinkified = false;
        if (!TextUtils.isEmpty(phoneRegex)) {
            Pattern pattern = Pattern.compile(phoneRegex);
            if (Linkify.addLinks((Spannable)textView.getText(), pattern, "tel:", null, matchFilter)) {
                linkType = LinkType.PHONE;
                isLinkified = true;
            }
        } else if (Linkify.addLinks((Spannable)textView.getText(), Patterns.PHONE, "tel:", phoneTransform, matchFilter)) {
            linkType = LinkType.PHONE;
            isLinkified = true;
        }

        if (!TextUtils.isEmpty(webRegex)) {
            Pattern pattern = Pattern.compile(webRegex);
            if (Linkify.addLinks((Spannable)textView.getText(), pattern, null, urlTransform, matchFilter)) {
                linkType = LinkType.URL;
                isLinkified = true;
            }
        } else if (LinkifyCompat.addLinks((Spannable)textView.getText(), PatternsCompat.WEB_URL, "http://", new String[]{"https://"}, urlTransform, matchFilter)) {
            linkType = LinkType.URL;
            isLinkified = true;
        }

        if (!TextUtils.isEmpty(emailRegex)) {
            Pattern pattern = Pattern.compile(emailRegex);
            if (Linkify.addLinks((Spannable)textView.getText(), pattern, "mailto:", null, matchFilter)) {
                linkType = LinkType.EMAIL;
                isLinkified = true;
            }
        } else if (Linkify.addLinks((Spannable)textView.getText(), Patterns.EMAIL_ADDRESS, "mailto:", null, matchFilter)) {
            linkType = LinkType.EMAIL;
            isLinkified = true;
        }

        if (!isLinkified) {
            if (Linkify.addLinks((Spannable)textView.getText(), 1)) {
                linkType = LinkType.URL;
                return true;
            }

            if (Linkify.addLinks((Spannable)textView.getText(), 2)) {
                linkType = LinkType.EMAIL;
                return true;
            }
        }

        return isLinkified;
    }

    public void bindMessage(Bundle extras, MessagingChatMessage message) {
        String text = extras.getString("EXTRA_MESSAGE_TEXT", null);
        // Missing or empty text leaves the view's previous text in place and skips onTextSet,
        // which matters when a recycled holder is rebound.
        if (!TextUtils.isEmpty(text)) {
            this.setMessageText(text);
            this.onTextSet();
        }

    }

    public String getMessageText() {
        return this.messageTextView.getText().toString();
    }

    @SuppressLint("StringFormatMatches")
    public final String formatTimestamp(long timestamp) {
        // With the flag that shouldRefresh reads as isDynamicEnabled turned off, recent times
        // become relative. Under a minute gives a fixed resource string, and under 20 minutes
        // gives whole minutes, so 300000 ms elapsed formats as 5. Older times, or any time while
        // that flag is on, use the resource pattern.
        if (!FeatureFlags.getBoolean(2131034159)) {
            long elapsedTime = System.currentTimeMillis() - timestamp;
            if (elapsedTime < 60000L) {
                return this.itemView.getContext().getString(2131953845);
            }

            if (elapsedTime < 1200000L) {
                return String.format(this.itemView.getContext().getString(2131953844), elapsedTime / 60000L);
            }
        }

        String pattern = this.itemView.getContext().getString(2131953879);
        Locale locale = LocaleManager.getInstance().locale;
        // An empty pattern resource falls back to the locale's SHORT time style.
        return (!TextUtils.isEmpty(pattern) ? new SimpleDateFormat(pattern, locale) : DateFormat.getTimeInstance(3, locale))
                .format(new Date(timestamp));
    }

    public Long getUpdateInterval() {
        return UPDATE_INTERVAL_MS;
    }

    public void onShown() {
    }

    public abstract void refreshTimestamp();

    public void onRecycled() {
    }

    public final void clearLinks() {
        CharSequence message = this.messageTextView.getText();
        if (message instanceof Spannable) {
            Spannable span = (Spannable)message;
            // Only URLSpan instances are removed; other spans, such as HTML styling, stay.
            URLSpan[] spans = span.getSpans(0, span.length(), URLSpan.class);
            if (spans != null) {
                for (URLSpan urlSpan : spans) {
                    span.removeSpan(urlSpan);
                }
            }
        }

    }

    /**
     * Attaches the listener to itemView, so it is called when the item is tapped.
     */
    public final void setClickListener(View.OnClickListener clickListener) {
        this.itemView.setClickable(true);
        this.itemView.setOnClickListener(clickListener);
    }

    public void setDescription(String messageText) {
        this.itemView.setContentDescription(messageText);
        // Each call installs a new delegate instance.
        this.itemView.setAccessibilityDelegate(new DescriptionAccessibilityDelegate());
    }

    public abstract void onTextSet();

    public void setMessageText(String chatMessage) {
        // Render as HTML only when the text contains one of the known markup tokens
        boolean isHtml = false;
        // Null or empty text skips the tag scan and is set as plain text.
        if (!TextUtils.isEmpty(chatMessage)) {
            for (String tag : HtmlTags.TAGS) {
                if (chatMessage.contains(tag)) {
                    isHtml = true;
                    break;
                }
            }
        }
        if (isHtml) {
            this.messageTextView.setText(Html.fromHtml(chatMessage, 0));
        } else {
            this.messageTextView.setText(chatMessage);
        }

    }

    /**
     * The time is stored before refreshTimestamp runs, so the subclass formats the new value.
     */
    public final void setLastUpdate(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        this.refreshTimestamp();
    }

    public boolean shouldRefresh() {
        boolean isDynamicEnabled = FeatureFlags.getBoolean(2131034159);
        boolean isTimestampEnabled = FeatureFlags.getBoolean(2131034143);
        // Example: with timestamps on, dynamic off and lastUpdateTime 5 minutes ago, 300000 <
        // 1260000, so refreshing continues; abs treats a time in the future the same way. 21
        // minutes outlasts the 20-minute relative window in formatTimestamp, so the last refreshes
        // can replace the minutes label with a clock time.
        return isTimestampEnabled && !isDynamicEnabled && Math.abs(System.currentTimeMillis() - this.lastUpdateTime) < RECENT_THRESHOLD_MS;
    }

    // Refreshes the timestamp and reschedules itself while the message is still recent
    @Override
    public final void run() {
        if (this.adapter != null) {
            int adapterPosition = this.getAdapterPosition();
            MessagesAdapter messagesAdapter = (MessagesAdapter)this.adapter;
            if (messagesAdapter.updatesEnabled) {
                // RecyclerView passes this payload string to the adapter's onBindViewHolder
                // payload list.
                messagesAdapter.notifyItemChanged(adapterPosition, "payload.update_timestamp");
            }
            if (this.shouldRefresh()) {
                long updateInterval = this.getUpdateInterval();
                if (this.adapter != null) {
                    MessagesAdapter currentAdapter = (MessagesAdapter)this.adapter;
                    boolean updatesEnabled = currentAdapter.updatesEnabled;
                    Handler handler = currentAdapter.handler;
                    // Disabled updates cancel any pending post of this runnable, which ends the
                    // loop. An interval of 0 or less reposts at once instead of after a delay.
                    if (updatesEnabled) {
                        if (updateInterval > 0L) {
                            handler.postDelayed(this, updateInterval);
                        } else {
                            handler.post(this);
                        }
                    } else {
                        handler.removeCallbacks(this);
                    }
                }

            }
        }
    }

    static {
        // Static values shared by every holder: the refresh window and period, plus single filter
        // instances reused by all linkify calls.
        RECENT_THRESHOLD_MS = TimeUnit.MINUTES.toMillis(21L);
        UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15L);
        matchFilter = new LinkTextTransformFilter();
        urlTransform = new SecondaryDelimiterMatchFilter();
        phoneTransform = new DelimiterMatchFilter();
    }

    public static enum LinkType {
        URL,
        PHONE,
        EMAIL,
        NAVIGATION;

        LinkType() {
        }
    }

    public interface AdapterRef {
    }
}
