package holders;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Row of the conversation's message list for what the agent side sends, on the SDK's base holder
 * (message text, time, links): bound from the adapter's bundle, with the row's description.
 */
public abstract class BaseViewHolder extends com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder {
    public final TextView messageText;
    /** The message's time as shown. */
    public String timeText = "";

    public BaseViewHolder(View rootView) {
        super(rootView);
        messageText = messageTextView;
    }

    /** Binds the row to the message's time; the holders take the text from EXTRA_MESSAGE_TEXT. */
    public void bind(Bundle savedInstanceState, MessagingChatMessage messageForView) {
        setLastUpdate(messageForView.timestamp);
    }

    @Override
    public void refreshTimestamp() {
        timeText = formatTimestamp(lastUpdateTime);
        if (timeTextView != null) {
            timeTextView.setText(timeText);
        }
    }

    @Override
    public void onTextSet() {
        refreshDescription();
    }

    public abstract void refreshDescription();
}
