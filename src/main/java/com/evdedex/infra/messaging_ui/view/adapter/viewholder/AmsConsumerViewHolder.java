/*
 * Binds a text message sent by the consumer, shows its delivery state and builds its accessibility
 * description. Two feature flags, read in the constructor, decide once per holder whether the
 * state is shown as an icon, as status text or not at all. setExtras reads a saved state ordinal
 * and passes it to applyMessageState. That method picks the status visibility, the spoken state
 * label, the icon or text, and the error retry icon. It then calls updateContentDescription, which
 * joins the message text, the link hint, the timestamp and that label. The state strings and the
 * icon variant are static, so every instance shares them and each new instance reloads them.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseBubbleViewHolder;
import config.FeatureFlags;
import text.links.TouchAwareLinkMovementMethod;
import androidx.core.view.ViewCompat;
import messaging.response.AppComponent;
import messaging.response.MessagingComponents;
import app.dialog.DialogMessageEvent;
import selection.SelectionState;
import style.ViewStyles;
import util.UiUtils;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Standard chat message (text) view holder.
 */

/**
 * Standard TextMessage. Send from consumer.
 */
public class AmsConsumerViewHolder extends BaseBubbleViewHolder {

    /*
        viewHolderType
        2: NONE
        1: TEXT
        0: ICON
     */
    public enum ViewHolderType {
        ICON,
        TEXT,
        NONE
    }

    /**
     * These arrays are shared by all instances and reloaded from resources by every constructor.
     * stateText reads them statically, so it works only after at least one holder has been built.
     */
    public static String[] sendStateTexts;
    public static String[] sendStateDescriptions;
    /**
     * This is static but overwritten by each constructor from the integer flag, so the newest
     * holder's reading applies to every instance's icon ladder in applyMessageState.
     */
    public static int iconVariant = 0; // 0: no icons | 1: sent | 2: + delivered | 3: + read

    public final MessagingChatMessage.MessageType messageType;
    public final TextView messageText;

    public final ImageView statusIcon;
    public final ImageView errorIcon;
    public final ViewHolderType viewHolderType;

    /**
     * Set by applyMessageState from sendStateDescriptions and read by updateContentDescription. It
     * stays null until a state has been applied, and the description then treats it as empty.
     */
    public String stateLabel;

    /**
     * Set by applyMessageText. It is true only when the body text has links, and then the
     * description adds the "seen by agent" phrase.
     */
    public boolean importantForAccessibility;

    /**
     * Passed as it is to every TouchAwareLinkMovementMethod that applyMessageText creates.
     */
    public SelectionState linkHandler;

    public AmsConsumerViewHolder(View view, MessagingChatMessage.MessageType messageType) {
        super(view);
        this.messageType = messageType;
        // This is the status line (txtStatus). It is a different view from the inherited
        // messageTextView, which holds the message body.
        messageText = view.findViewById(R.id.txtStatus);
        statusIcon = view.findViewById(R.id.statusIcon);
        errorIcon = view.findViewById(R.id.lp_agent_retry);

        iconVariant = FeatureFlags.getInteger(R.integer.get_message_state_variant);
        // State flag off gives NONE. Flag on with variant 0 gives TEXT, and any other variant
        // gives ICON. For example, flag on and variant 2 gives ICON.
        if (!FeatureFlags.getBoolean(R.bool.is_get_message_state)) {
            viewHolderType = ViewHolderType.NONE;
        } else {
            if (iconVariant != 0) {
                viewHolderType = ViewHolderType.ICON;
            } else {
                viewHolderType = ViewHolderType.TEXT;
            }
        }
        // The strings come from the application context's resources, not from the item view's
        // context.
        Resources res = messageText.getContext().getApplicationContext().getResources();
        sendStateTexts = res.getStringArray(R.array.message_state_text);
        sendStateDescriptions = res.getStringArray(R.array.ams_message_state_accessibility_text);

        // messageTextView comes from the base class. The long-click listener is attached only
        // when the layout provides it.
        View v = messageTextView;
        if (v != null) {
            TextLongClickListener longClickListener = new TextLongClickListener(this);
            messageTextView.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public void setExtras(Bundle stateBundle, MessagingChatMessage item) {
        super.setExtras(stateBundle, item);
        // A value of -1 means the bundle holds no state, and then no state is applied. Otherwise
        // the value is used as an index into MessageState.values().
        int ordinal = stateBundle.getInt("EXTRA_MESSAGE_STATE", -1);
        if (ordinal > -1) {
            // Looking up MessageType.values() at messageType's own ordinal gives back the same
            // constant.
            applyMessageState(MessagingChatMessage.MessageState.values()[ordinal], MessagingChatMessage.MessageType.values()[messageType.ordinal()], item);
        }
        // The description is refreshed even when no state was applied.
        updateContentDescription();
    }

    @Override
    public final void applyStyle() {
        applyTextStyle();
    }

    public void applyMessageText(String s) {
        TextView textView = messageTextView;
        // A zero mask turns off the TextView's own auto-linking, so only linkifyText adds links.
        // The movement method is installed before the text so that links are clickable once they
        // exist.
        textView.setAutoLinkMask(0);
        textView.setLinksClickable(true);
        textView.setMovementMethod(new TouchAwareLinkMovementMethod(linkHandler));
        setMessageText(s);
        linkifyText();

        // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and
        // View.IMPORTANT_FOR_ACCESSIBILITY_NO. A body with links stays exposed and gets
        // clickable-span support. A body without links is hidden from accessibility, and the
        // item's combined text speaks it instead.
        int importantForAccessibilityLocal = hasLinks(messageTextView) ? 1 : 2;
        if(importantForAccessibilityLocal == 2){
            importantForAccessibility = false;
        }
        else {
            importantForAccessibility = true;
            ViewCompat.enableAccessibleClickableSpanSupport(textView);
        }
        messageTextView.setImportantForAccessibility(importantForAccessibilityLocal);


        if (FeatureFlags.getBoolean(R.bool.is_emoji_as_text)) {
            // Type 1 uses the five-emoji size, type 2 uses the one-emoji size, and anything else
            // uses the default. The dimension is cut to a whole pixel, so 42.7 becomes 42.
            switch (UiUtils.getEmojiType(s)) {
                case 1:
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textView.getContext().getResources().getDimension(R.dimen.lp_msg_text_size_five_emojis));
                    break;
                case 2:
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textView.getContext().getResources().getDimension(R.dimen.lp_msg_text_size_one_emoji));
                    break;
                default:
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textView.getContext().getResources().getDimension(R.dimen.lp_msg_text_size_default));
            }
        }
    }

    public void applyTextStyle() {
        TextView textView = messageTextView;
        // Stroke, background, text and link colors go on the body. Separate colors go on the
        // timestamp and on the status line.
        ViewStyles.applyBubbleStroke(R.color.consumer_bubble_stroke_color, R.dimen.consumer_bubble_stroke_width, textView);
        ViewStyles.applyBubbleColor(R.color.consumer_bubble_background_color, textView);
        ViewStyles.applyTextColor(textView, R.color.text_send);
        ViewStyles.applyLinkColor(textView, R.color.text_send_size);
        ViewStyles.applyTextColor(timestampTextView, R.color.text_time);
        ViewStyles.applyTextColor(messageText, R.color.text_status);
    }

    public int sendMessage(DialogMessageEvent dialogEvent, MessagingChatMessage.MessageType type) {
        MessagingComponents messaging = AppComponent.getInstance().getMessagingComponents();
        // The resend uses the active brand id and the event id. The method returns -1 whatever the
        // outcome.
        messaging.resendMessage(messaging.getActiveBrandId(), dialogEvent.eventId);
        return -1;
    }

    /**
     * Maps a state to one of five slots. Queued, pending and offline share slot 4, and any other
     * state returns an empty string.
     */
    public static String stateText(MessagingChatMessage.MessageState messageState) {
        switch (messageState) {
            case SENT:
                return sendStateTexts[0];
            case RECEIVED:
                return sendStateTexts[1];
            case READ:
                return sendStateTexts[2];
            case ERROR:
                return sendStateTexts[3];
            case QUEUED:
            case PENDING:
            case OFFLINE:
                return sendStateTexts[4];
        }
        return "";
    }

    @Override
    public void updateContentDescription() {
        Context context = itemView.getContext();
        if(context != null) {
            String messageTypeTitle = context.getResources().getString(R.string.ams_message_text_item);
            String stateDescription = stateLabel;
            // The state is left out when the state flag is off or when no state has been applied
            // yet.
            if(!FeatureFlags.getBoolean(R.bool.is_get_message_state) || stateDescription == null){
                stateDescription = "";
            }
            String errorDescription = context.getResources().getString(R.string.accessibility_error_message) + " " + context.getResources().getString(R.string.error_message_generic);
            String messageSeenByAgent = "";
            if(importantForAccessibility) {
                messageSeenByAgent = context.getResources().getString(R.string.ams_message_seen_by_agent);
                // Only bodies with links get their own content description, because only those
                // stay important for accessibility.
                messageTextView.setContentDescription(getMessageText() + ", " + messageSeenByAgent + ",  " + timestamp);
            }
            errorIcon.setContentDescription(errorDescription);

            // When there are no links, the seen phrase is empty, so the text has two commas in a
            // row, as in "title: body, , time label".
            setAccessibilityText(messageTypeTitle + ": " + messageTextView.getText().toString() + ", " + messageSeenByAgent + ", " + timestamp + " " + stateDescription);
        }
    }

    public final void setStatusVisibility(int visibility) {
        // ICON toggles only the icon and TEXT toggles only the status text. NONE always hides the
        // status text, whatever visibility is passed in.
        switch (viewHolderType) {
            case ICON:
                statusIcon.setVisibility(visibility);
                break;
            case TEXT:
                messageText.setVisibility(visibility);
                break;
            case NONE:
                messageText.setVisibility(View.GONE);
                break;
        }
    }

    public final void applyMessageState(MessagingChatMessage.MessageState messageState, MessagingChatMessage.MessageType messageType, final DialogMessageEvent dialogEvent) {
        // Queued and pending states hide the status now and show it again 2000 ms later through
        // the status view's handler. The delayed show is never cancelled, so it runs even if
        // another state has been applied in between.
        if (messageState == MessagingChatMessage.MessageState.QUEUED || messageState == MessagingChatMessage.MessageState.PENDING) {
            setStatusVisibility(View.GONE);
            messageText.postDelayed(() -> setStatusVisibility(View.VISIBLE), 2000L);
        } else {
            setStatusVisibility(View.VISIBLE);
        }
        String description = "";
        // If the description array has fewer entries than the slot needed, the exception is
        // swallowed and the label stays empty.
        try {
            switch (messageState) {
                case SENT:
                    description = sendStateDescriptions[0];
                    break;
                case RECEIVED:
                    description = sendStateDescriptions[1];
                    break;
                case READ:
                    description = sendStateDescriptions[2];
                    break;
                case ERROR:
                    description = sendStateDescriptions[3];
                    break;
                case QUEUED:
                case PENDING:
                case OFFLINE:
                    description = sendStateDescriptions[4];
                    break;
                default:
                    break;
            }
        } catch (IndexOutOfBoundsException ignored) {}
        stateLabel = description;

        //switch viewholdertype
        switch (viewHolderType) {
            // Each state shows the highest icon the variant allows. For example, with variant 2,
            // READ shows the delivered icon, RECEIVED shows delivered, SENT shows sent, and queued
            // shows pending. Variant 0 makes every icon transparent.
            case ICON:
                int resIdIcon;
                switch (messageState) {
                    case SENT:
                        if (iconVariant >= 1) {
                            resIdIcon = R.drawable.ic_message_sent;
                        } else {
                            resIdIcon = android.R.color.transparent;
                        }
                        break;
                    case RECEIVED:
                        if (iconVariant >= 2) {
                            resIdIcon = R.drawable.ic_message_delivered;
                        } else if(iconVariant == 1) {
                            resIdIcon = R.drawable.ic_message_sent;
                        } else {
                            resIdIcon = android.R.color.transparent;
                        }
                        break;
                    case READ:
                        if (iconVariant >= 3) {
                            resIdIcon = R.drawable.ic_message_read;
                        } else if(iconVariant == 2){
                            resIdIcon = R.drawable.ic_message_delivered;
                        } else if(iconVariant == 1) {
                            resIdIcon = R.drawable.ic_message_sent;
                        } else {
                            resIdIcon = android.R.color.transparent;
                        }
                        break;
                    case QUEUED:
                    case PENDING:
                    case OFFLINE:
                        if (iconVariant >= 1) {
                            resIdIcon = R.drawable.ic_message_pending;
                        } else {
                            resIdIcon = android.R.color.transparent;
                        }
                        break;
                    default:
                        resIdIcon = android.R.color.transparent;
                        break;
                }
                statusIcon.setImageResource(resIdIcon);
                // ICON mode also sets the status text, so that view has current text if it becomes
                // visible.
                messageText.setText(stateText(messageState));
                break;
            case TEXT:
                messageText.setText(stateText(messageState));
                break;
            case NONE:
                // NONE hides both views every time a state is applied.
                messageText.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                break;
        }

        if (messageState == MessagingChatMessage.MessageState.ERROR) {
            errorIcon.setVisibility(View.VISIBLE);
            // Only the error state shows the retry icon and its click handler. Focus is requested
            // after 50 ms, once the icon is visible.
            errorIcon.setOnClickListener(new ToastClickListener(this, dialogEvent, messageType));
            errorIcon.postDelayed(() -> errorIcon.requestFocus(), 50L);
        } else {
            errorIcon.setVisibility(View.GONE);
        }
        // The description is rebuilt here because stateLabel has just changed.
        updateContentDescription();
    }
}
