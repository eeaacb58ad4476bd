package base;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Row of the conversation's message list, on the SDK's base holder (message text, time, links):
 * binds the row from the adapter's bundle and keeps the row's description for accessibility.
 */
public abstract class BaseViewHolder extends com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder {

    public final TextView timestampTextView;
    /** The message's time as shown. */
    public String timestamp = "";
    /** The row's adapter position when it was bound. */
    public long position;

    public BaseViewHolder(View view) {
        super(view);
        timestampTextView = timeTextView;
    }

    /** Binds the row: the text in EXTRA_MESSAGE_TEXT (when the bundle has one) and the message's time. */
    public void setExtras(Bundle stateBundle, MessagingChatMessage item) {
        bindMessage(stateBundle, item);
        if (item != null) {
            setLastUpdate(item.timestamp);
        }
    }

    @Override
    public void refreshTimestamp() {
        timestamp = formatTimestamp(lastUpdateTime);
        if (timestampTextView != null) {
            timestampTextView.setText(timestamp);
        }
    }

    @Override
    public void onTextSet() {
        updateContentDescription();
    }

    /** Colors the row's views; the bubbles override it. */
    public void applyStyle() {
    }

    /** Turns the phone numbers, web and mail addresses in the text into links. */
    public void linkifyText() {
        linkify(messageTextView);
    }

    public static boolean hasLinks(TextView textView) {
        CharSequence text = textView.getText();
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), URLSpan.class).length > 0;
    }

    public abstract void updateContentDescription();

    /** The row leaves the list (RecyclerView recycles it). */
    public void recycle() {
    }

    public void setAccessibilityText(String text) {
        setDescription(text);
    }
}
