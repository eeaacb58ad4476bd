/*
 * Binds the agent-is-typing chat bubble layout, whose root is a PercentRelativeLayout, exposing
 * its avatar, animated typing indicator, message text and timestamp. inflate builds the layout and
 * passes it to bind, which finds the four children in a fixed order and only then casts the root.
 */
package com.brarario.feature.digitalmessaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.digitalmessaging.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.evdedex.infra.ui.view.ui.CustomTextView;

public final class DalveniaLpmessagingUiChatBubbleAgentIsTypingOverrideBinding implements ViewBinding {
    public final ImageView lpuiAgentBubbleAvatar;
    public final ImageView lpuiAgentIsTypingAnimatedIndicator;
    public final CustomTextView lpuiMessageText;
    public final CustomTextView lpuiMessageTimestamp;
    private final PercentRelativeLayout rootView;

    public static DalveniaLpmessagingUiChatBubbleAgentIsTypingOverrideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is told not to attach, so attachment happens here only when requested; the
     * one-argument overload passes a null parent with false, and passing true with a null parent
     * would fail at addView.
     */
    public static DalveniaLpmessagingUiChatBubbleAgentIsTypingOverrideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(ResourceIds.layout.dalvenia_lpmessaging_ui_chat_bubble_agent_is_typing_override, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public PercentRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The two ImageView and two CustomTextView parameters share types, so only the argument order
     * in bind keeps avatar before indicator and text before timestamp; swapping them would still
     * compile.
     */
    private DalveniaLpmessagingUiChatBubbleAgentIsTypingOverrideBinding(PercentRelativeLayout percentRelativeLayout, ImageView imageView, ImageView imageView2, CustomTextView customTextView, CustomTextView customTextView2) {
        this.rootView = percentRelativeLayout;
        this.lpuiAgentBubbleAvatar = imageView;
        this.lpuiAgentIsTypingAnimatedIndicator = imageView2;
        this.lpuiMessageText = customTextView;
        this.lpuiMessageTimestamp = customTextView2;
    }

    public static DalveniaLpmessagingUiChatBubbleAgentIsTypingOverrideBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id = ResourceIds.id.lpui_agent_bubbleAvatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ResourceIds.id.lpui_agent_is_typing_animated_indicator;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = ResourceIds.id.lpui_message_text;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, id);
                if (customTextView != null) {
                    id = ResourceIds.id.lpui_message_timestamp;
                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, id);
                    if (customTextView2 != null) {
                        // The root cast happens only after every child is found, so a root of the
                        // wrong type raises ClassCastException rather than the missing-view error.
                        return new DalveniaLpmessagingUiChatBubbleAgentIsTypingOverrideBinding((PercentRelativeLayout) view, imageView, imageView2, customTextView, customTextView2);
                    }
                }
            }
        }
        // Reports the first lookup that failed, since id was last set just before it; with the
        // avatar and indicator present but no message text, the message names lpui_message_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
