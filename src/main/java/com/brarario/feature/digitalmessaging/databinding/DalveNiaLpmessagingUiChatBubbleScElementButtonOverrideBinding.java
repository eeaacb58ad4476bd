/*
 * Wraps the chat-bubble button layout, whose root view is itself the custom button, in a view
 * binding: inflate loads the layout and hands it to bind, which casts the root and stores that one
 * view in both getRoot and buttonElement.
 */
package com.brarario.feature.digitalmessaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.brarario.domain.digitalmessaging.view.DalveNiaEvdeDexCustomButtonOverride;
import com.brarario.feature.digitalmessaging.ResourceIds;

public final class DalveNiaLpmessagingUiChatBubbleScElementButtonOverrideBinding implements ViewBinding {
    public final DalveNiaEvdeDexCustomButtonOverride buttonElement;
    private final DalveNiaEvdeDexCustomButtonOverride rootView;

    public static DalveNiaLpmessagingUiChatBubbleScElementButtonOverrideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the parent only supplies layout parameters and
     * attachment happens here on request; passing true with a null parent fails at addView with a
     * NullPointerException.
     */
    public static DalveNiaLpmessagingUiChatBubbleScElementButtonOverrideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(ResourceIds.layout.fifth_third_lpmessaging_ui_chat_bubble_sc_element_button_override, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public DalveNiaEvdeDexCustomButtonOverride getRoot() {
        return this.rootView;
    }

    /**
     * bind passes the same instance for both arguments, so rootView and buttonElement are one
     * object.
     */
    private DalveNiaLpmessagingUiChatBubbleScElementButtonOverrideBinding(DalveNiaEvdeDexCustomButtonOverride dalveNiaEvdeDexCustomButtonOverride, DalveNiaEvdeDexCustomButtonOverride dalveNiaEvdeDexCustomButtonOverride2) {
        this.rootView = dalveNiaEvdeDexCustomButtonOverride;
        this.buttonElement = dalveNiaEvdeDexCustomButtonOverride2;
    }

    /**
     * A non-null view that is not the custom button type fails the cast with a ClassCastException;
     * a null view is rejected below with the message rootView.
     */
    public static DalveNiaLpmessagingUiChatBubbleScElementButtonOverrideBinding bind(View view) {
        if (view != null) {
            // The root view is itself the button element.
            DalveNiaEvdeDexCustomButtonOverride dalveNiaEvdeDexCustomButtonOverride = (DalveNiaEvdeDexCustomButtonOverride) view;
            return new DalveNiaLpmessagingUiChatBubbleScElementButtonOverrideBinding(dalveNiaEvdeDexCustomButtonOverride, dalveNiaEvdeDexCustomButtonOverride);
        }
        throw new NullPointerException("rootView");
    }
}
