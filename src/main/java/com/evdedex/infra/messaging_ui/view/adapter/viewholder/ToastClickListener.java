/*
 * On click, asks the holder's sendMessage for an error string resource and shows it as a short
 * toast. A result of -1 means there is nothing to show.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;
import android.widget.Toast;

import com.evdedex.messaging.model.MessagingChatMessage;

import app.dialog.DialogMessageEvent;

public final class ToastClickListener implements View.OnClickListener {
    public final AmsConsumerViewHolder viewHolder;
    public final DialogMessageEvent item;
    public final MessagingChatMessage.MessageType messageType;

    public ToastClickListener(AmsConsumerViewHolder viewHolder, DialogMessageEvent item, MessagingChatMessage.MessageType messageType) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.messageType = messageType;
    }

    @Override
    public final void onClick(View v) {
        AmsConsumerViewHolder viewHolder = this.viewHolder;
        DialogMessageEvent item = this.item;
        MessagingChatMessage.MessageType messageType = this.messageType;
        // The body sits between two calls in a try/finally, so the closing call runs even if
        // sendMessage or the toast throws.
        com.dynatrace.android.callback.a_2.e(v);
        try {
            int resId = viewHolder.sendMessage(item, messageType);
            if (resId != -1) {
                // Duration 0 is Toast.LENGTH_SHORT, and the error icon supplies the Context.
                Toast.makeText(viewHolder.errorIcon.getContext(), resId, 0).show();
            }
        } finally {
            com.dynatrace.android.callback.a_2.f();
        }
    }
}
