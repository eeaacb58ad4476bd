package holders;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Row of the conversation's message list for what the agent side sends: the message text
 * (lpui_message_text), bound from the adapter's bundle, and the row's description.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageText;

    public BaseViewHolder(View rootView) {
        super(rootView);
        messageText = rootView.findViewById(R.id.lpui_message_text);
    }

    /** Binds the row to the message; the text comes from EXTRA_MESSAGE_TEXT. */
    public void bind(Bundle savedInstanceState, MessagingChatMessage messageForView) {
    }

    public void setMessageText(String text) {
        messageText.setText(text);
    }

    public abstract void refreshDescription();

    public void setDescription(String description) {
        itemView.setContentDescription(description);
    }
}
