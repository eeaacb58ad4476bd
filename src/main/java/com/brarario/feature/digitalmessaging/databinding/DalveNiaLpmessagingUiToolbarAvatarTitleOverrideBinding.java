/*
 * Binds the toolbar avatar-and-title views: inflate adds the layout's contents straight into a
 * required parent, then bind looks up four children beneath that parent and keeps them, with the
 * parent as root. Lookups run in a fixed order, and the first one that comes back null stops the
 * chain and is reported by its resource name.
 */
package com.brarario.feature.digitalmessaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brarario.domain.digitalmessaging.view.DalveNiaEvdeDexCustomTextViewOverride;
import com.brarario.feature.digitalmessaging.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.evdedex.infra.ui.view.ui.CustomTextView;

public final class DalveNiaLpmessagingUiToolbarAvatarTitleOverrideBinding implements ViewBinding {
    public final LinearLayout lpuiAvatarLayout;
    public final ImageView lpuiToolbarAgentAvatar;
    public final DalveNiaEvdeDexCustomTextViewOverride lpuiToolbarTitle;
    public final CustomTextView lpuiToolbarTyping;
    private final View rootView;

    public static DalveNiaLpmessagingUiToolbarAvatarTitleOverrideBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id = ResourceIds.id.lpui_avatar_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ResourceIds.id.lpui_toolbar_agent_avatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ResourceIds.id.lpui_toolbar_title;
                DalveNiaEvdeDexCustomTextViewOverride dalveNiaEvdeDexCustomTextViewOverride = (DalveNiaEvdeDexCustomTextViewOverride) ViewBindings.findChildViewById(view, id);
                if (dalveNiaEvdeDexCustomTextViewOverride != null) {
                    id = ResourceIds.id.lpui_toolbar_typing;
                    CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, id);
                    if (customTextView != null) {
                        return new DalveNiaLpmessagingUiToolbarAvatarTitleOverrideBinding(view, linearLayout, imageView, dalveNiaEvdeDexCustomTextViewOverride, customTextView);
                    }
                }
            }
        }
        // id was last set just before the failed lookup, so it names the first missing view; for
        // example, if the avatar layout and agent avatar are found but the title is not, the
        // message names lpui_toolbar_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views to
     * that root, and bind is then given the parent rather than the inflated view, so getRoot
     * returns the caller's parent; a null parent is rejected before any inflation.
     */
    public static DalveNiaLpmessagingUiToolbarAvatarTitleOverrideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(ResourceIds.layout.fifth_third_lpmessaging_ui_toolbar_avatar_title_override, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Two of the view parameters are custom text view types and the rest differ in type, so bind's
     * argument order is what matches each view to its field.
     */
    private DalveNiaLpmessagingUiToolbarAvatarTitleOverrideBinding(View view, LinearLayout linearLayout, ImageView imageView, DalveNiaEvdeDexCustomTextViewOverride dalveNiaEvdeDexCustomTextViewOverride, CustomTextView customTextView) {
        this.rootView = view;
        this.lpuiAvatarLayout = linearLayout;
        this.lpuiToolbarAgentAvatar = imageView;
        this.lpuiToolbarTitle = dalveNiaEvdeDexCustomTextViewOverride;
        this.lpuiToolbarTyping = customTextView;
    }
}
