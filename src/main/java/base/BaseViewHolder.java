package base;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.text.DateFormat;
import java.util.Date;

/**
 * Row of the conversation's message list: the message text (lpui_message_text), its time
 * (lpui_message_timestamp, if the layout has one) and the row's description for accessibility.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /** What a link in a message leads to. */
    public enum LinkType {
        URL,
        NAVIGATION
    }

    public final TextView messageTextView;
    public final TextView timestampTextView;
    /** The message's time as shown. */
    public String timestamp = "";
    /** The row's adapter position when it was bound. */
    public long position;

    public BaseViewHolder(View view) {
        super(view);
        messageTextView = view.findViewById(R.id.lpui_message_text);
        timestampTextView = view.findViewById(R.id.lpui_message_timestamp);
    }

    /**
     * Binds the row: the text in EXTRA_MESSAGE_TEXT (when the bundle has one) and the message's
     * time.
     */
    public void setExtras(Bundle stateBundle, MessagingChatMessage item) {
        String text = stateBundle.getString("EXTRA_MESSAGE_TEXT");
        if (text != null) {
            setMessageText(text);
        }
        if (item != null && item.timestamp > 0) {
            timestamp = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(item.timestamp));
        }
        if (timestampTextView != null) {
            timestampTextView.setText(timestamp);
        }
    }

    /** Colors the row's views; the bubbles override it. */
    public void applyStyle() {
    }

    public void setMessageText(String text) {
        messageTextView.setText(text);
    }

    public String getMessageText() {
        return messageTextView.getText().toString();
    }

    /** Turns the web addresses, phone numbers and mail addresses in the text into links. */
    public void linkifyText() {
        Linkify.addLinks(messageTextView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
    }

    public static boolean hasLinks(TextView textView) {
        CharSequence text = textView.getText();
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), URLSpan.class).length > 0;
    }

    public abstract void updateContentDescription();

    public void setAccessibilityText(String text) {
        itemView.setContentDescription(text);
    }
}
